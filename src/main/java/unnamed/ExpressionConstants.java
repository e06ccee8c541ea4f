package unnamed;

import static org.ixmerex.core.expression.LRihKl.*;

import org.ixmerex.core.interfaces.IAST;
import org.ixmerex.core.interfaces.IExpr;

public interface ExpressionConstants {
    /**
     * Interface fields are implicitly public, static and final. The array reference is fixed, but
     * its elements can still be changed.
     */
    int[] matrixDimensions = {5, 0};

    /**
     * Built once when the interface is first initialized, and shared by every class that reads it.
     */
    IAST expression = MzJkpD(gIbQAK(nIqbJt, matrixDimensions),
            Aginqs(hqTmyV(KbWHUB(-5L, 2L)), kmqADR(new IExpr[]{
                    KbWHUB(46L, 15L),
                    LyVAIy(jueUuk),
                    LyVAIy(DpZlaZ(XhtwHb))})),
            Aginqs(hqTmyV(UGOBMT),
                    LyVAIy(jueUuk)),
            Aginqs(pXAoyt(UGOBMT, UFVpUX),
                    BtzzGs(PWJcgX(gUmVne, uPwUHJ),
                            lWNxQt(EpNZEl))),
            Aginqs(pXAoyt(UGOBMT, KbWHUB(3L, 4L)),
                    BtzzGs(PWJcgX(EPOkne, uPwUHJ),
                            lWNxQt(EpNZEl))),
            Aginqs(pXAoyt(QECVXM, KbWHUB(5L, 6L)),
                    BtzzGs(uPwUHJ(new IExpr[]{
                            XhtwHb,
                            pLOnwn,
                            gIbQAK(EpNZEl, 3L)}),
                            PWJcgX(KbWHUB(-182L), tvTdlo(etuWrb)))),
            nPzVbW(hqTmyV(gIbQAK(DlVgIt, NPJYGH)),
                    tEbllJ(BtzzGs(LyVAIy(jueUuk),
                            RuhEsq(gIbQAK(gVgBtH, -1L), MzJkpD(new IExpr[]{
                                    gVgBtH,
                                    UGOBMT,
                                    BtzzGs(awqxVB, DlVgIt)}))),
                            ODvEKD(DlVgIt, fpnCls))));
}
