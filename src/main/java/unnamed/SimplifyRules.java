package unnamed;

import org.ixmerex.core.expression.LRihKl;
import org.ixmerex.core.interfaces.IAST;
import org.ixmerex.core.interfaces.IExpr;

/**
 * Fields in an interface are implicitly public, static and final, so this rule list is built once,
 * when the interface is first initialised, and then shared by every reader. Nothing here is
 * computed per call. Changing a rule means editing the nested builder calls below. Those calls are
 * plain static calls on LRihKl, evaluated in the order written.
 */
public interface SimplifyRules {

  /**
   * These two sizes match the entries that follow the header: 29 are built with Aginqs and 5 with
   * nPzVbW, 34 in total. The five nPzVbW entries form one block, with 26 Aginqs entries before it
   * and 3 after it. Adding or removing an entry, or moving one between the two builders, must be
   * matched by a change here so the header keeps agreeing with the list. The array is passed to
   * gIbQAK to form the first entry, so this is the only place the counts are written. Recount by
   * builder name, not by line, since several entries span more than one line.
   */
  int[] indexPair = new int[] {29, 5};

	// The first entry carries the index sizes; the remaining entries are the rule definitions.
	IAST rules =
			LRihKl.MzJkpD(LRihKl.gIbQAK(LRihKl.GAKhrD, indexPair),
              LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.fpnCls), LRihKl.fpnCls),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.PWJcgX(LRihKl.KbWHUB(1L, 12L),
									LRihKl.EpNZEl)), LRihKl.BtzzGs(
									LRihKl.QECVXM, LRihKl.LyVAIy(LRihKl.pLOnwn))),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.PWJcgX(LRihKl.KbWHUB(1L, 10L),
									LRihKl.EpNZEl)), LRihKl.QdgCbx(
									LRihKl.BtzzGs(LRihKl.UGOBMT,
											LRihKl.PWJcgX(LRihKl.LlfNWP,
													LRihKl.sHrDGk)))),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.PWJcgX(LRihKl.KbWHUB(1L, 8L),
									LRihKl.EpNZEl)), LRihKl.BtzzGs(LRihKl.awqxVB,
									LRihKl.hQqkBD)),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.PWJcgX(LRihKl.KbWHUB(1L, 6L),
									LRihKl.EpNZEl)), LRihKl.wiyOuY),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.PWJcgX(LRihKl.KbWHUB(1L, 5L),
									LRihKl.EpNZEl)), LRihKl.QdgCbx(
									LRihKl.BtzzGs(LRihKl.yrNlmA,
											LRihKl.PWJcgX(LRihKl.LlfNWP,
													LRihKl.aHdqvj)))),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.PWJcgX(LRihKl.UFVpUX,
									LRihKl.EpNZEl)), LRihKl.UGOBMT),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.PWJcgX(LRihKl.KbWHUB(3L, 10L),
									LRihKl.EpNZEl)), LRihKl.QdgCbx(
									LRihKl.BtzzGs(LRihKl.UGOBMT,
											LRihKl.PWJcgX(LRihKl.QECVXM,
													LRihKl.sHrDGk)))),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.PWJcgX(LRihKl.TrMUQy,
									LRihKl.EpNZEl)), LRihKl.pLOnwn),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.PWJcgX(LRihKl.KbWHUB(3L, 8L),
									LRihKl.EpNZEl)), LRihKl.BtzzGs(
									LRihKl.UGOBMT, LRihKl.hQqkBD)),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.PWJcgX(LRihKl.KbWHUB(2L, 5L),
									LRihKl.EpNZEl)), LRihKl.QdgCbx(
									LRihKl.BtzzGs(LRihKl.yrNlmA,
											LRihKl.PWJcgX(LRihKl.QECVXM,
													LRihKl.aHdqvj)))),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.PWJcgX(LRihKl.KbWHUB(5L, 12L),
									LRihKl.EpNZEl)), LRihKl.BtzzGs(
									LRihKl.QECVXM, LRihKl.pLOnwn)),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.PWJcgX(LRihKl.pRCafR,
									LRihKl.EpNZEl)), LRihKl.VfzRFo),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.PWJcgX(LRihKl.KbWHUB(7L, 12L),
									LRihKl.EpNZEl)), LRihKl.BtzzGs(
									LRihKl.LlfNWP, LRihKl.LyVAIy(LRihKl.pLOnwn))),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.PWJcgX(LRihKl.KbWHUB(3L, 5L),
									LRihKl.EpNZEl)), LRihKl.LyVAIy(
									LRihKl.QdgCbx(LRihKl.BtzzGs(LRihKl.yrNlmA,
											LRihKl.PWJcgX(LRihKl.QECVXM,
													LRihKl.aHdqvj))))),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.PWJcgX(LRihKl.KbWHUB(5L, 8L),
									LRihKl.EpNZEl)), LRihKl.BtzzGs(
									LRihKl.awqxVB, LRihKl.LyVAIy(LRihKl.hQqkBD))),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.PWJcgX(LRihKl.KbWHUB(2L, 3L),
									LRihKl.EpNZEl)), LRihKl.LyVAIy(
									LRihKl.pLOnwn)),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.PWJcgX(LRihKl.KbWHUB(7L, 10L),
									LRihKl.EpNZEl)), LRihKl.LyVAIy(
									LRihKl.QdgCbx(LRihKl.BtzzGs(LRihKl.UGOBMT, LRihKl.PWJcgX(
											LRihKl.QECVXM, LRihKl.sHrDGk))))),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.PWJcgX(LRihKl.KbWHUB(3L, 4L),
									LRihKl.EpNZEl)), LRihKl.awqxVB),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.PWJcgX(LRihKl.KbWHUB(4L, 5L),
									LRihKl.EpNZEl)), LRihKl.LyVAIy(
									LRihKl.QdgCbx(LRihKl.BtzzGs(LRihKl.yrNlmA, LRihKl.PWJcgX(
											LRihKl.LlfNWP, LRihKl.aHdqvj))))),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.PWJcgX(LRihKl.KbWHUB(5L, 6L),
									LRihKl.EpNZEl)), LRihKl.LyVAIy(
									LRihKl.wiyOuY)),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.PWJcgX(LRihKl.KbWHUB(7L, 8L),
									LRihKl.EpNZEl)), LRihKl.BtzzGs(
									LRihKl.UGOBMT, LRihKl.LyVAIy(LRihKl.hQqkBD))),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.PWJcgX(LRihKl.KbWHUB(9L, 10L),
									LRihKl.EpNZEl)),
									LRihKl.LyVAIy(LRihKl.QdgCbx(
											LRihKl.BtzzGs(LRihKl.UGOBMT, LRihKl.PWJcgX(
													LRihKl.LlfNWP, LRihKl.sHrDGk))))),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.PWJcgX(LRihKl.KbWHUB(11L, 12L),
									LRihKl.EpNZEl)), LRihKl.BtzzGs(
									LRihKl.LlfNWP, LRihKl.pLOnwn)),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.EpNZEl), LRihKl.fpnCls),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.cwvHPh),
									LRihKl.PWJcgX(LRihKl.cwvHPh,
											LRihKl.VYVuGF(LRihKl.UGOBMT))),

							LRihKl.nPzVbW(
									LRihKl
											.HAHcMR(LRihKl.NuFPnl(LRihKl.ziRMPG)),
									LRihKl.PWJcgX(LRihKl.OekdTa,
											LRihKl.XlSDKa(LRihKl.BtzzGs(LRihKl.UGOBMT,
													LRihKl.LyVAIy(LRihKl.lWNxQt(LRihKl.OekdTa))),
													LRihKl.gIbQAK((IExpr)LRihKl.pRCafR, -1L)))),

							LRihKl.nPzVbW(LRihKl
									.HAHcMR(LRihKl.PWJcgX(LRihKl.EpNZEl,
											LRihKl.gIbQAK(LRihKl.OekdTa, LRihKl.jmCspC))),
									LRihKl.tEbllJ(
											LRihKl.KnVnXt(
													LRihKl.wktJDK(LRihKl.OekdTa, LRihKl.UGOBMT),
													LRihKl.LyVAIy(
															LRihKl.HAHcMR(LRihKl.PWJcgX(LRihKl.BtzzGs(LRihKl.UGOBMT,
																	LRihKl.LyVAIy(LRihKl.OekdTa)), LRihKl.EpNZEl))),
													LRihKl.KnVnXt(
															LRihKl.wktJDK(LRihKl.OekdTa, LRihKl.QECVXM),
															LRihKl.HAHcMR(LRihKl.PWJcgX(LRihKl.BtzzGs(LRihKl.awqxVB,
																	LRihKl.OekdTa), LRihKl.EpNZEl)),
															LRihKl.HAHcMR(LRihKl.PWJcgX(LRihKl.BtzzGs(LRihKl.OekdTa,
																	LRihKl.PWJcgX(LRihKl.LlfNWP,
																			LRihKl.YxQHVM(
																					LRihKl.VMuNby(LRihKl.OekdTa),
																					LRihKl.QECVXM))),
																	LRihKl.EpNZEl)))),
											LRihKl.ODvEKD(LRihKl.OekdTa, LRihKl.pRCafR))),

									LRihKl.nPzVbW(
											LRihKl.HAHcMR(LRihKl.WtEVdV(LRihKl.ziRMPG)), LRihKl.OekdTa),

											LRihKl.nPzVbW(LRihKl.HAHcMR(LRihKl.wzwPQM(LRihKl.ziRMPG)),
													LRihKl.PWJcgX(LRihKl.QdgCbx(LRihKl.BtzzGs(LRihKl.UGOBMT,
															LRihKl.LyVAIy(LRihKl.lWNxQt(LRihKl.OekdTa)))),
															LRihKl.gIbQAK(LRihKl.OekdTa, -1L))),

											LRihKl.nPzVbW(LRihKl.HAHcMR(LRihKl.MzJkpD(LRihKl.ziRMPG)),
															LRihKl.gIbQAK(LRihKl.OekdTa, -1L)),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.coqNil(LRihKl.cwvHPh)),
									LRihKl.cwvHPh),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.coqNil(LRihKl.zpJxzy)), LRihKl.zpJxzy),

							LRihKl.Aginqs(LRihKl.HAHcMR(LRihKl.VfzRFo), LRihKl.yRroMm));
}
