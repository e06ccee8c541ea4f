/*
 * Pairs one result bean with a calculation item and answers validity, correctness and LaTeX by
 * asking that item, passing the bean where needed.
 */
package com.st.calculator.solver;

import com.st.calculator.solver.model.SolveCalculateItem;

public class ResultItem {
    ResultBean bean;
    SolveCalculateItem item;

    public ResultItem(ResultBean bean, SolveCalculateItem item) {
        this.bean = bean;
        this.item = item;
    }

    public boolean isValid() {
        return item.isChanged();
    }

    public boolean isCorrect() {
        return item.isAcceptable(bean);
    }

    public String getLatex() {
        return item.toLatex(bean).toString();
    }

}
