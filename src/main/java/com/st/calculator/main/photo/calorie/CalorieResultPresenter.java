/*
 * Pulls the scan results from PhotoResultManager, decides from the first item whether the list
 * holds foods or objects, and pushes the matching title to the view.
 */
package com.st.calculator.main.photo.calorie;

import android.content.Context;

import calculator.photo.math.scientific.equation.converter.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import com.st.calculator.convert.base.BasePresenter;
import com.st.calculator.main.photo.PhotoResultManager;

public class CalorieResultPresenter extends BasePresenter {

    private Context context;
    private ResultView view;

    public List<IdentifyBean> results = new ArrayList<>();
    public boolean isFood = true;

    public CalorieResultPresenter(Context context, ResultView view) {
        this.context = context;
        this.view = view;
    }

    public void loadResults() {
        // Replaces the list reference. The new list may be null, and with null or empty input,
        // isFood and the title stay as they were.
        results = PhotoResultManager.getInstance().getIdentifyBeans();

        if (results != null && results.size() > 0) {
            isFood = results.get(0).getType() == IdentifyBean.TYPE.food;
            String title;
            if (isFood) {
                title = context.getResources().getString(R.string.calorie_identified_food);
            } else {
                title = context.getResources().getString(R.string.calorie_identified_things);
            }
            view.showTitle(title);

            // Reports the category and the item count, for example "food" and 3 for three matched
            // foods.
            Analytics.logIdentified(isFood?"food":"things", results.size());

        }
    }
}
