package unnamed;

import org.ixmerex.core.expression.LRihKl;
import org.ixmerex.core.interfaces.IAST;
import org.ixmerex.core.interfaces.IExpr;

/**
 * Rule list built with the expression factory.
 */
public interface MatrixRules {
/**
 * Interface fields are implicitly final, so this reference cannot be reassigned, though its
 * elements can change. It must stay declared above rulePattern: static fields initialize in
 * textual order, so a later declaration would still be null when rulePattern reads it.
 */
public static int[] dimensions = {4, 10};
	
/**
 * Built once, when the interface is initialized. The first two nPzVbW entries are identical except
 * that the second wraps its pattern in BtzzGs with ziRMPG. The last six entries form mirrored
 * pairs (HAHcMR/jQQXns, bdbmTC/sjUClr, ZsXpnW/nTTzca). Each head in a pair appears on the right
 * side of its partner's rule, so an edit to one usually needs the matching edit in the other.
 */
public static IAST rulePattern = LRihKl.MzJkpD
(
 LRihKl.gIbQAK(LRihKl.qiMEac, MatrixRules.dimensions),
 LRihKl.Aginqs(
  LRihKl.XlSDKa(
   LRihKl.WtEVdV,
   LRihKl.PWJcgX(
    LRihKl.gIbQAK(0L, 1L, 3L, 2L), 
    LRihKl.EpNZEl)
   ),
  LRihKl.zpJxzy
  ),
 LRihKl.nPzVbW(
  LRihKl.XlSDKa(
   LRihKl.WtEVdV,
   LRihKl.PWJcgX(
    LRihKl.EpNZEl,
    LRihKl.gIbQAK(
     LRihKl.xfSHyz,
     LRihKl.dsXOsS
     )
    )
   ),
  LRihKl.khkssn(
   LRihKl.MzJkpD(new IExpr[]{
    LRihKl.iiFjZG(LRihKl.Wbkesp, LRihKl.mhEPJi(LRihKl.xfSHyz)),
    LRihKl.iiFjZG(LRihKl.NlodEf, LRihKl.dTsmJx(LRihKl.xfSHyz))
    }),
   LRihKl.tEbllJ(
    LRihKl.KnVnXt(
     LRihKl.Aginqs(LRihKl.NlodEf),
     LRihKl.UGOBMT,
     LRihKl.awqxVB
     ),
    LRihKl.KbWHUB(
     LRihKl.semEiV(LRihKl.Wbkesp, LRihKl.fpnCls),
     LRihKl.XlSDKa(
      LRihKl.NlodEf
      )
     )
    )
   )
  ),
 LRihKl.nPzVbW(
  LRihKl.XlSDKa(
   LRihKl.WtEVdV,
   LRihKl.BtzzGs(
    LRihKl.PWJcgX(
     LRihKl.EpNZEl,
     LRihKl.gIbQAK(
      LRihKl.xfSHyz,
      LRihKl.dsXOsS
      )
     ),
    LRihKl.ziRMPG
    )
   ),
  LRihKl.khkssn(
   LRihKl.MzJkpD(new IExpr[]{
    LRihKl.iiFjZG(LRihKl.Wbkesp, LRihKl.mhEPJi(LRihKl.xfSHyz)),
    LRihKl.iiFjZG(LRihKl.NlodEf, LRihKl.dTsmJx(LRihKl.xfSHyz))
    }),
   LRihKl.tEbllJ(
    LRihKl.KnVnXt(
     LRihKl.Aginqs(LRihKl.NlodEf),
     LRihKl.XlSDKa(
      LRihKl.WtEVdV,
      LRihKl.OekdTa
      ),
     LRihKl.LyVAIy(
      LRihKl.XlSDKa(
       LRihKl.WtEVdV,
       LRihKl.OekdTa
       )
      )
     ),
    LRihKl.KbWHUB(
     LRihKl.semEiV(LRihKl.Wbkesp, LRihKl.fpnCls),
     LRihKl.XlSDKa(
      LRihKl.NlodEf
      )
     )
    )
   )
  ),
 
 
 LRihKl.Aginqs(
  LRihKl.XlSDKa(
   LRihKl.WtEVdV,
   LRihKl.coqNil(LRihKl.cwvHPh)
   ),
  LRihKl.yRroMm
  ),
 
 LRihKl.Aginqs(
  LRihKl.XlSDKa(
   LRihKl.WtEVdV,
   LRihKl.coqNil(LRihKl.zpJxzy)
   ),
  LRihKl.yRroMm
  ),
 
 LRihKl.Aginqs(
  LRihKl.XlSDKa(
   LRihKl.WtEVdV,
   LRihKl.VfzRFo
   ),
  LRihKl.yRroMm
  ),
 
 LRihKl.nPzVbW(
  LRihKl.XlSDKa(
   LRihKl.WtEVdV,
   LRihKl.DpZlaZ(
    LRihKl.ziRMPG
    )
   ),
  LRihKl.OekdTa
  ),
 
 LRihKl.nPzVbW(
  LRihKl.XlSDKa(
   LRihKl.WtEVdV,
   LRihKl.PWJcgX(
    LRihKl.jCwrWc,
    LRihKl.DpZlaZ(
     LRihKl.ziRMPG
     )
    )
   ),
  LRihKl.tEbllJ(
   LRihKl.XlSDKa(
    LRihKl.OekdTa,
    LRihKl.wqcinQ
    ),
   LRihKl.jAnAyh(
    LRihKl.wqcinQ,
    LRihKl.OekdTa
    )
   )
  ),
 
 LRihKl.nPzVbW(
  LRihKl.XlSDKa(
   LRihKl.HAHcMR(
    LRihKl.ziRMPG
    ),
   LRihKl.gIbQAK(
    LRihKl.wtUaLS,
    LRihKl.NPJYGH
    )
   ),
  LRihKl.tEbllJ(
   LRihKl.XlSDKa(
    LRihKl.jQQXns(
     LRihKl.OekdTa
     ),
    LRihKl.LyVAIy(
     LRihKl.wtUaLS
     )
    ),
   LRihKl.wktJDK(
    LRihKl.wtUaLS,
    LRihKl.fpnCls
    )
   )
  ),

 LRihKl.nPzVbW(
  LRihKl.XlSDKa(
   LRihKl.jQQXns(
    LRihKl.ziRMPG
    ),
   LRihKl.gIbQAK(
    LRihKl.wtUaLS,
    LRihKl.NPJYGH
    )
   ),
  LRihKl.tEbllJ(
   LRihKl.XlSDKa(
    LRihKl.HAHcMR(
     LRihKl.OekdTa
     ),
    LRihKl.LyVAIy(
     LRihKl.wtUaLS
     )
    ),
   LRihKl.wktJDK(
    LRihKl.wtUaLS,
    LRihKl.fpnCls
    )
   )
  ),
 

 LRihKl.nPzVbW(
  LRihKl.XlSDKa(
   LRihKl.bdbmTC(
    LRihKl.ziRMPG
    ),
   LRihKl.gIbQAK(
    LRihKl.wtUaLS,
    LRihKl.NPJYGH
    )
   ),
  LRihKl.tEbllJ(
   LRihKl.XlSDKa(
    LRihKl.sjUClr(
     LRihKl.OekdTa
     ),
    LRihKl.LyVAIy(
     LRihKl.wtUaLS
     )
    ),
   LRihKl.wktJDK(
    LRihKl.wtUaLS,
    LRihKl.fpnCls
    )
   )
  ),
 

 LRihKl.nPzVbW(
  LRihKl.XlSDKa(
   LRihKl.sjUClr(
    LRihKl.ziRMPG
    ),
   LRihKl.gIbQAK(
    LRihKl.wtUaLS,
    LRihKl.NPJYGH
    )
   ),
  LRihKl.tEbllJ(
   LRihKl.XlSDKa(
    LRihKl.bdbmTC(
     LRihKl.OekdTa
     ),
    LRihKl.LyVAIy(
     LRihKl.wtUaLS
     )
    ),
   LRihKl.wktJDK(
    LRihKl.wtUaLS,
    LRihKl.fpnCls
    )
   )
  ),


 LRihKl.nPzVbW(
  LRihKl.XlSDKa(
   LRihKl.ZsXpnW(
    LRihKl.ziRMPG
    ),
   LRihKl.gIbQAK(
    LRihKl.wtUaLS,
    LRihKl.NPJYGH
    )
   ),
  LRihKl.tEbllJ(
   LRihKl.XlSDKa(
    LRihKl.nTTzca(
     LRihKl.OekdTa
     ),
    LRihKl.LyVAIy(
     LRihKl.wtUaLS
     )
    ),
   LRihKl.wktJDK(
    LRihKl.wtUaLS,
    LRihKl.fpnCls
    )
   )
  ),

 

 LRihKl.nPzVbW(
  LRihKl.XlSDKa(
   LRihKl.nTTzca(
    LRihKl.ziRMPG
    ),
   LRihKl.gIbQAK(
    LRihKl.wtUaLS,
    LRihKl.NPJYGH
    )
   ),
  LRihKl.tEbllJ(
   LRihKl.XlSDKa(
    LRihKl.ZsXpnW(
     LRihKl.OekdTa
     ),
    LRihKl.LyVAIy(
     LRihKl.wtUaLS
     )
    ),
   LRihKl.wktJDK(
    LRihKl.wtUaLS,
    LRihKl.fpnCls
    )
   )
  )


 
 
 );
}
