/*
 * Handles a tap on one item of the popup menu shown for a history entry, acting on the bean it was
 * built with. The items copy the result, copy the whole formula, send the expression back to the
 * calculator, or delete the entry. Whatever the id, the adapter's popup window is dismissed
 * afterwards.
 */
package com.st.calculator.history;

import android.view.View;

import calculator.photo.math.scientific.equation.converter.R;

import com.st.calculator.db.HistoryBean;
import com.st.calculator.main.MainActivity;

import unnamed.Analytics;
import unnamed.ClipboardUtils;

class PopupMenuClickListener implements View.OnClickListener {
    final HistoryAdapter owner;
    final HistoryBean bean;

    PopupMenuClickListener(HistoryAdapter owner, HistoryBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.copy_result) {
            ClipboardUtils.copyToClipboard(view.getContext(), this.bean.getResult());
            Analytics.logCopy("his", "res");
        } else if(view.getId() == R.id.copy_all) {
            String expr = this.bean.getExpression();
            String result = this.bean.getResult();
            // Null parts become empty strings, so the copied text reads like "=5" instead of
            // containing the word null.
            if(expr == null) {
                expr = "";
            }

            if(result == null) {
                result = "";
            }

            ClipboardUtils.copyToClipboard(view.getContext(), expr + "=" + result, R.string.copied);
            Analytics.logCopy("his", "form");
        } else if(view.getId() == R.id.recalculator) {
            MainActivity.showExpression(this.bean.isScience(), this.bean.getExpression());
        } else if(view.getId() == R.id.delete) {
            // Removes the entry from storage first, then from the adapter's list, then refreshes
            // so the row disappears.
            HistoryManager.removeHistory(this.bean);
            this.owner.items.remove(this.bean);
            this.owner.notifyDataSetChanged();
        }

        // Runs for every clicked id, including ids that match no branch above.
        this.owner.popupWindow.dismiss();
    }
}
