/*
 * Builds a CalorieRv with a vertical LinearLayoutManager and a CalorieAdapter, whose boolean picks
 * food rows or thing rows, then reads the texts of the laid-out rows. Two labels kept as things
 * give four rows with a header first. One food gives two rows with the food first. The result
 * screen keeps its four items after a new intent.
 */
package com.st.calculator.main.photo.calorie;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import calculator.photo.math.scientific.equation.converter.R;

import com.st.calculator.main.photo.PhotoResultManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CalorieAdapterTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static CalorieRv show(Activity activity, boolean food, List<IdentifyBean> items) {
        CalorieRv list = new CalorieRv(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new CalorieAdapter(activity, food, items));
        activity.setContentView(list);
        return list;
    }

    @Test
    public void labelsKeptAsThingsShowTheirConfidenceInPercentUnderAHeader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<IdentifyBean> things = FoodCatalog.getInstance().toThingBeans(FoodCatalogTest.labels("Table", "Chair"));
        CalorieRv list = show(activity, false, things);
        // Row 0 has no name field, so the two labels sit at rows 1 and 2, numbered from 1.
        assertEquals(4, list.getChildCount());
        assertEquals(null, list.getChildAt(0).findViewById(R.id.tv_calorie_name));
        View second = list.getChildAt(2);
        assertEquals("2. Chair", text(second, R.id.tv_calorie_name));
        assertEquals(activity.getString(R.string.calorie_confidence), text(second, R.id.tv_calorie_level));
        // The labels' confidence of 0.873 shows as 87 under the percent unit.
        assertEquals("87", text(second, R.id.tv_calorie_num));
        assertEquals(activity.getString(R.string.calorie_percentage), text(second, R.id.tv_calorie_unit));
    }

    @Test
    public void resultScreenKeepsItsRowsOnANewIntent() {
        // The manager is reset and given the two labels before the screen is built, and the
        // screen's title then names identified things.
        PhotoResultManager.getInstance().reset();
        PhotoResultManager.getInstance().setRecognitionItems(FoodCatalogTest.labels("Table", "Chair"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalorieResultActivity.class);
        ActivityController<CalorieResultActivity> screen = Robolectric.buildActivity(CalorieResultActivity.class, intent).setup();
        // Delivering the same intent again must leave all four items in place.
        CalorieResultActivity activity = screen.newIntent(intent).get();
        RecyclerView list = activity.findViewById(R.id.rv_identifyed);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.calorie_identified_things),
                ((TextView) activity.findViewById(R.id.tv_identified_title)).getText().toString());
    }

    @Test
    public void foodsShowTheirCaloriesAndLevel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A food built with 52 calories and level Low shows both values under the calorie unit.
        IdentifyBean apple = new IdentifyBean.IdentifyBeanBuilder(IdentifyBean.TYPE.food, "Apple")
                .setEnergyCal(52).setLevel("Low").build();
        CalorieRv list = show(activity, true, java.util.Collections.singletonList(apple));
        // One food gives two rows, with the food itself first and numbered 1.
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("1. Apple", text(first, R.id.tv_calorie_name));
        assertEquals("Low", text(first, R.id.tv_calorie_level));
        assertEquals("52", text(first, R.id.tv_calorie_num));
        assertEquals(activity.getString(R.string.calorie_unit), text(first, R.id.tv_calorie_unit));
    }
}
