/*
 * Feeds a RecyclerView with recognition results in one of two layouts fixed at construction.
 * Calorie mode shows one numbered row per item with its level and energy. Confidence mode adds a
 * things row at position 0 and shows each item's percentage. getItemCount, getItemViewType and the
 * two bind methods must agree on where the extra rows sit: calorie mode adds one footer row at the
 * end, and confidence mode adds the header plus that footer. The list is kept as passed and read
 * on each bind, and a null or empty list yields no rows.
 */
package com.st.calculator.main.photo.calorie;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import calculator.photo.math.scientific.equation.converter.R;

import java.util.List;

/**
 * @desc: 卡路里的适配器
 */
public class CalorieAdapter extends RecyclerView.Adapter {

    private List<IdentifyBean> items;
    private Context context;
    /**
     * Fixed for the adapter's life; it picks the bind path, the row count and which positions get
     * which view type.
     */
    private boolean calorieMode;

    /**
     * ARGB gradient ends for calorie rows; the confidence pair below replaces them in confidence
     * mode.
     */
    private int foodColorStart = 0xFFF1A400;
    private int foodColorEnd = 0xFFFF3333;
    private int confidenceColorStart = 0xFF01ABB6;
    private int confidenceColorEnd = 0xFF1134A7;
    /**
     * Passed as the max argument of CalorieBar.setProgress: 1 for confidence rows, whose
     * percentage is a fraction, and maxCalories (800) for calorie rows, whose energy value is
     * passed unchanged even above 800.
     */
    private int maxConfidence = 1;
    private int maxCalories = 800;

    public CalorieAdapter(Context context, boolean calorieMode,List<IdentifyBean> items) {
        this.context = context;
        this.items = items;
        this.calorieMode = calorieMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are the TYPE ordinals from getItemViewType; food gets a FoodHolder, things a
        // ThingHolder, and any other type a NothingHolder.
        if (viewType == IdentifyBean.TYPE.food.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.bp, parent,
                    false);
            return new FoodHolder(view);
        } else if (viewType == IdentifyBean.TYPE.things.ordinal()) {
            View view = LayoutInflater.from(context).inflate(R.layout.bo, parent,
                    false);
            return new ThingHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.bn, parent,
                    false);
            return new NothingHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(items == null || items.size() == 0){
            return;
        }else {
            if(calorieMode){
                bindCalorie(holder,position);
            }else {
                bindConfidence(holder,position);
            }
        }
    }

    /**
     * Position maps straight to the list index, so position 0 shows item 0 labelled "1.". The
     * FoodHolder cast holds because getItemViewType returns food for every calorie-mode position
     * before the footer.
     */
    private void bindCalorie(RecyclerView.ViewHolder holder, int position) {
        //减一，因为最后一行是空的
        if (calorieMode && position < getItemCount() - 1) { //食物名称,营养水平,卡路里
            FoodHolder calorieHolder = (FoodHolder) holder;
            IdentifyBean element = items.get(position);
            calorieHolder.nameView.setText(position + 1 + ". " + element.getName());
            calorieHolder.levelView.setText(element.getLevel());
            calorieHolder.valueView.setText(element.getEnergyCal() + "");
            calorieHolder.icon.setImageResource(R.drawable.fg);
            calorieHolder.unitView.setText(context.getResources().getString(R.string.calorie_unit));
            calorieHolder.calorieBar.setGradientColors(foodColorStart, foodColorEnd);
            calorieHolder.calorieBar.setProgress(element.getEnergyCal(), maxCalories,element.getNeedAnim());
            //动画只显示一遍
            element.setNeedAnim(false);
        }
    }

    /**
     * Rows are shifted by the header: with three items the count is 5, position 0 is the things
     * row, positions 1 to 3 show items 0 to 2 labelled "1." to "3.", and position 4 is the footer.
     * The position check skips both ends.
     */
    private void bindConfidence(RecyclerView.ViewHolder holder, int position) {
        if (position > 0 && position < getItemCount() - 1) { //食物名称,置信度,百分比
            if(items == null || items.size() <= 0)
                return;
            FoodHolder confidenceHolder = (FoodHolder) holder;
            IdentifyBean element = items.get(position - 1);
            confidenceHolder.nameView.setText(position + ". " + element.getName());
            confidenceHolder.levelView.setText(context.getResources().getString(R.string.calorie_confidence));
            // The shown number is clamped to 0..1 and truncated, so 0.876 reads 87 and 1.3 reads
            // 100. The bar below still gets the raw, unclamped percentage.
            float per = Math.min(Math.max(element.getPercentage(), 0), 1);
            confidenceHolder.valueView.setText((int) (per * 100) + "");
            confidenceHolder.icon.setImageResource(R.drawable.fl);
            confidenceHolder.unitView.setText(context.getResources().getString(R.string.calorie_percentage));
            confidenceHolder.calorieBar.setGradientColors(confidenceColorStart, confidenceColorEnd);
            confidenceHolder.calorieBar.setProgress(element.getPercentage(),maxConfidence,element.getNeedAnim());
            //动画只显示一遍
            element.setNeedAnim(false);
        }
    }

    /**
     * Calorie mode never returns things: the last position is nothing and all others are food. In
     * confidence mode only position 0 is things, so with two items positions 0 to 3 give things,
     * food, food, nothing.
     */
    @Override
    public int getItemViewType(int position) {
        if (calorieMode || position != 0) {
            if (position == getItemCount() - 1) {
                return IdentifyBean.TYPE.nothing.ordinal();
            } else {
                return IdentifyBean.TYPE.food.ordinal();
            }
        } else {
            return IdentifyBean.TYPE.things.ordinal();
        }
    }

    @Override
    public int getItemCount() {
        if(items == null || items.size() == 0){
            return 0;
        }else {
            // One extra footer in calorie mode; a header plus a footer in confidence mode.
            return calorieMode ? items.size() + 1 : items.size() + 2;
        }
    }

    //食物Holder
    public class FoodHolder extends RecyclerView.ViewHolder {
        EditText nameView;
        TextView levelView;
        TextView valueView;
        TextView unitView;
        ImageView icon;
        private CalorieBar calorieBar;

        public FoodHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.tv_calorie_name);
            icon = view.findViewById(R.id.iv_calorie);
            levelView = view.findViewById(R.id.tv_calorie_level);
            valueView = view.findViewById(R.id.tv_calorie_num);
            unitView = view.findViewById(R.id.tv_calorie_unit);
            calorieBar = view.findViewById(R.id.cb_view);
        }
    }

    //识别物品Holder
    public class ThingHolder extends RecyclerView.ViewHolder {
        /**
         * This holder and NothingHolder keep no view references, and neither bind method writes to
         * their positions, so they show their layouts as inflated.
         */
        public ThingHolder(View view) {
            super(view);
        }
    }

    //空的Holder
    public class NothingHolder extends RecyclerView.ViewHolder {
        public NothingHolder(View view) {
            super(view);
        }
    }
}
