/*
 * Feeds history entries into a RecyclerView and groups rows by day: a row shows a date title only
 * when it starts a day, and picks one of two icons depending on whether it ends a day. Each row
 * holder keeps its entry and position. Tapping the row or its clickable area opens one shared
 * popup menu below the expression text, and all four menu actions use one listener built for the
 * tapped entry. Taps on the expression or result text go to a separate listener. setItems replaces
 * the whole list and redraws every row.
 */
package com.st.calculator.history;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import calculator.photo.math.scientific.equation.converter.R;

import com.st.calculator.db.HistoryBean;
import com.st.calculator.typeface.AppFont;
import com.st.calculator.typeface.FontApplier;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter {
    /**
     * A null list is treated as empty: getItemCount returns 0 and binding hides the row.
     */
    List<HistoryBean> items;
    /**
     * Created lazily on the first menu request and then reused for every row.
     */
    PopupWindow popupWindow = null;
    private Context context;
    /**
     * Read once at construction and handed to each entry when its day title is formatted.
     */
    private String todayLabel;
    private String yesterdayLabel;

    HistoryAdapter(Context context) {
        this.context = context;
        todayLabel = context.getString(R.string.history_today);
        yesterdayLabel = context.getString(R.string.history_yesterday);
    }

    public void setItems(List<HistoryBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's XML layout params are not resolved against
        // the list.
        View view = LayoutInflater.from(context).inflate(R.layout.bk, null);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder historyHolder = (HistoryViewHolder) holder;
        // A missing list or an out-of-range position binds an empty holder, which hides the row
        // instead of failing.
        if (items == null || items.size() <= position) {
            historyHolder.bind(-1, null, false, false);
            return;
        }
        HistoryBean item = items.get(position);
        // With days [5, 5, 6], row 0 is first of its day only, row 1 is last only, and row 2 is
        // both. The position checks come first so that position - 1 and position + 1 are never
        // read out of range.
        boolean firstOfDay = position == 0 || items.get(position - 1).getDay() != item.getDay();
        boolean lastOfDay = position == getItemCount() - 1 || items.get(position + 1).getDay() != item.getDay();
        historyHolder.bind(position, item, firstOfDay, lastOfDay);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * The height is 4.5 times one menu item's height, e.g. 48 px items give 216 px. The listeners
     * are rebound on every call, so the menu acts on the newest entry. A menu that is already
     * showing stays where it is, but from then on it acts on that newest entry.
     */
    private void showPopupMenu(TextView anchor, HistoryBean historyBean, int position) {
        if (popupWindow == null) {
            View view = LayoutInflater.from(anchor.getContext()).inflate(R.layout.bm, null, false);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, (int) (4.5 * ((int) anchor.getContext().getResources().getDimension(R.dimen.history_popu_item_h))), true);
            // Transparent background drawable, so only the inflated content is visible.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setTouchable(true);
            popupWindow.setClippingEnabled(true);
            popupWindow.update();
        }
        PopupMenuClickListener listener = new PopupMenuClickListener(this, historyBean);
        popupWindow.getContentView().findViewById(R.id.copy_result).setOnClickListener(listener);
        popupWindow.getContentView().findViewById(R.id.copy_all).setOnClickListener(listener);
        popupWindow.getContentView().findViewById(R.id.recalculator).setOnClickListener(listener);
        popupWindow.getContentView().findViewById(R.id.delete).setOnClickListener(listener);
        if (popupWindow.isShowing()) {
            return;
        }
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * Keeps the entry and position from the last bind so that a tap can open the menu for that
     * exact entry.
     */
    class HistoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleText;
        TextView inText, outText;
        ImageView iconView;
        int position;
        HistoryBean bean;
        View clickableArea;

        HistoryViewHolder(View view) {
            super(view);
            inText = (TextView) view.findViewById(R.id.in_tx);
            outText = (TextView) view.findViewById(R.id.out_tx);
            titleText = (TextView) view.findViewById(R.id.item_title);
            iconView = (ImageView) view.findViewById(R.id.item_icon);
            clickableArea = view.findViewById(R.id.item_clickable);

            // One listener per holder is shared by both text views, so tapping the expression or
            // result does not open the popup.
            EmptyItemClickListener historyItemClickListener = new EmptyItemClickListener(this, HistoryAdapter.this);
            clickableArea.setOnClickListener(this);
            inText.setOnClickListener(historyItemClickListener);
            outText.setOnClickListener(historyItemClickListener);
            view.setOnClickListener(this);
            // Applies the RU font to the expression and result text views.
            FontApplier.applyFont(AppFont.RU, inText, outText);
        }

        @SuppressLint("SetTextI18n")
        void bind(int position, HistoryBean bean, boolean firstOfDay, boolean lastOfDay) {
            // An empty bind hides the whole item and clears the stored entry.
            if (bean == null) {
                itemView.setVisibility(View.GONE);
                this.bean = null;
                this.position = position;
                return;
            }
            this.bean = bean;
            this.position = position;
            itemView.setVisibility(View.VISIBLE);

            if (firstOfDay) {
                titleText.setVisibility(View.VISIBLE);
                titleText.setText(bean.getDateLabel(todayLabel, yesterdayLabel));
            } else {
                titleText.setVisibility(View.GONE);
            }
            // The icon depends only on whether this row ends its day's group.
            iconView.setImageResource(lastOfDay ? R.drawable.g_ : R.drawable.ga);

            // A null or empty expression or result is shown as an empty string.
            String input = TextUtils.isEmpty(bean.getExpression()) ? "" : bean.getExpression();
            String result = TextUtils.isEmpty(bean.getResult()) ? "" : bean.getResult();
            inText.setText(input);
            outText.setText(result);
        }

        @Override
        public void onClick(View v) {
            showPopupMenu(inText, bean, position);
        }

    }
}
