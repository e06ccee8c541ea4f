/*
 * Ranks history beans by time bucket. A bean from today compares greater than one that is not, and
 * a bean from yesterday compares greater than an older one. Beans in the same bucket compare by
 * raw timestamp.
 */
package com.st.calculator.history;

import com.snail.utilsdk.DateUtil;
import com.st.calculator.db.HistoryBean;

import java.util.Comparator;

class HistoryBeanComparator implements Comparator {
    final HistoryLayout layout;

    HistoryBeanComparator(HistoryLayout layout) {
        this.layout = layout;
    }

    @Override
    public int compare(Object o, Object t1) {
        // Both arguments are cast to HistoryBean, so anything else throws ClassCastException.
        return this.compareBeans((HistoryBean)o, (HistoryBean)t1);
    }

    /**
     * Equal times give 0, so two beans with the same time compare alike in either
     * argument order.
     */
    public int compareBeans(HistoryBean bean1, HistoryBean bean2) {
        boolean today1 = DateUtil.isToday(bean1.getTime());
        boolean today2 = DateUtil.isToday(bean2.getTime());
        if(today1 != today2) {
            // Example: bean1 from today and bean2 from last week gives 1, so an ascending sort
            // puts today's entries last.
            return today1?1:-1;
        } else {
            boolean yesterday1 = DateUtil.isYesterday(bean1.getTime());
            boolean yesterday2 = DateUtil.isYesterday(bean2.getTime());
            return yesterday1 != yesterday2?(yesterday1?1:-1):Long.compare(bean1.getTime(), bean2.getTime());
        }
    }
}
