package unnamed;

import org.ixmerex.core.interfaces.IAST;

public interface SymbolicRules {
	/**
	 * Interface fields are implicitly public static final, so indices cannot be reassigned, but
	 * its elements can still be written.
	 */
	static int[] indices = new int[] { 9, 0 };
	/**
	 * Built once, when the interface is first initialized. The first argument pairs wlFjmy with
	 * indices. Each later entry is an Aginqs call whose first part is wrapped in KnVnXt. The
	 * entries stay in the order written here.
	 */
	static final IAST ruleSet = org.ixmerex.core.expression.LRihKl.MzJkpD(org.ixmerex.core.expression.LRihKl.gIbQAK(org.ixmerex.core.expression.LRihKl.wlFjmy, indices),
			org.ixmerex.core.expression.LRihKl.Aginqs(org.ixmerex.core.expression.LRihKl.KnVnXt(org.ixmerex.core.expression.LRihKl.fpnCls), org.ixmerex.core.expression.LRihKl.VfzRFo),
			org.ixmerex.core.expression.LRihKl.Aginqs(org.ixmerex.core.expression.LRihKl.KnVnXt(org.ixmerex.core.expression.LRihKl.cwvHPh),
					org.ixmerex.core.expression.LRihKl.PWJcgX(org.ixmerex.core.expression.LRihKl.gIbQAK(0L, 1L, -1L, 2L), org.ixmerex.core.expression.LRihKl.EpNZEl)),
			org.ixmerex.core.expression.LRihKl.Aginqs(
					org.ixmerex.core.expression.LRihKl.KnVnXt(org.ixmerex.core.expression.LRihKl
							.PWJcgX(org.ixmerex.core.expression.LRihKl.gIbQAK(0L, 1L, 2L, 1L), org.ixmerex.core.expression.LRihKl.wiyOuY)),
					org.ixmerex.core.expression.LRihKl.PWJcgX(org.ixmerex.core.expression.LRihKl.gIbQAK(0L, 1L, -1L, 3L), org.ixmerex.core.expression.LRihKl.EpNZEl)),
			org.ixmerex.core.expression.LRihKl.Aginqs(
					org.ixmerex.core.expression.LRihKl.KnVnXt(org.ixmerex.core.expression.LRihKl.PWJcgX(org.ixmerex.core.expression.LRihKl.cwvHPh, org.ixmerex.core.expression.LRihKl.hQqkBD)),
					org.ixmerex.core.expression.LRihKl.PWJcgX(org.ixmerex.core.expression.LRihKl.gIbQAK(0L, 1L, -1L, 4L), org.ixmerex.core.expression.LRihKl.EpNZEl)),
			org.ixmerex.core.expression.LRihKl.Aginqs(org.ixmerex.core.expression.LRihKl.KnVnXt(org.ixmerex.core.expression.LRihKl.gIbQAK(0L, 1L, 2L, 1L)),
					org.ixmerex.core.expression.LRihKl.PWJcgX(org.ixmerex.core.expression.LRihKl.gIbQAK(0L, 1L, -1L, 6L), org.ixmerex.core.expression.LRihKl.EpNZEl)),
			org.ixmerex.core.expression.LRihKl.Aginqs(org.ixmerex.core.expression.LRihKl.KnVnXt(org.ixmerex.core.expression.LRihKl.UGOBMT),
					org.ixmerex.core.expression.LRihKl.DpZlaZ(org.ixmerex.core.expression.LRihKl.BtzzGs(org.ixmerex.core.expression.LRihKl.UGOBMT, org.ixmerex.core.expression.LRihKl.hQqkBD))),
			org.ixmerex.core.expression.LRihKl.Aginqs(org.ixmerex.core.expression.LRihKl.KnVnXt(org.ixmerex.core.expression.LRihKl.xNpIFk), org.ixmerex.core.expression.LRihKl.fpnCls),
			org.ixmerex.core.expression.LRihKl.Aginqs(org.ixmerex.core.expression.LRihKl.KnVnXt(org.ixmerex.core.expression.LRihKl.coqNil(org.ixmerex.core.expression.LRihKl.cwvHPh)),
					org.ixmerex.core.expression.LRihKl.fpnCls),
			org.ixmerex.core.expression.LRihKl.Aginqs(org.ixmerex.core.expression.LRihKl.KnVnXt(org.ixmerex.core.expression.LRihKl.VfzRFo),
					org.ixmerex.core.expression.LRihKl.fpnCls));
}
