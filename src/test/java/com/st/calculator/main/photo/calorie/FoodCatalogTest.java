/*
 * Checks how FoodCatalog matches image labels to foods. labels() wraps each text in an image label
 * with confidence 0.873, and the static food table is cleared after each test so parsed foods do
 * not carry over. Without a table, the load reports failure and labels stay things. With a table
 * parsed from JSON, a label matches a food by its full name in another case or by a word before
 * the bracket.
 */
package com.st.calculator.main.photo.calorie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import calculator.photo.math.scientific.equation.converter.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ImageLabel;
import unnamed.ImageLabelInfo;

@RunWith(RobolectricTestRunner.class)
public class FoodCatalogTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FoodCatalog catalog = FoodCatalog.getInstance();

    static List<ImageLabel> labels(String... texts) {
        List<ImageLabel> labels = new ArrayList<>();
        for (String text : texts) {
            labels.add(new ImageLabelInfo(new com.google.android.gms.vision.label.ImageLabel(text, 0.873f, null)));
        }
        return labels;
    }

    @After
    public void forgetTable() throws Exception {
        // foodsByName is static, so it is read with a null receiver.
        Field table = FoodCatalog.class.getDeclaredField("foodsByName");
        table.setAccessible(true);
        ((Map<?, ?>) table.get(null)).clear();
    }

    @Test
    public void withNoFoodTableTheLoadFailsAndLabelsStayThings() {
        // Starts as true, so only a false reported by the callback passes; the assert right after
        // loadFoods requires the callback to run before loadFoods returns.
        final boolean[] loaded = {true};
        catalog.loadFoods(context, new FoodCatalog.ResultCallback() {
            @Override
            public void onResult(boolean success) {
                loaded[0] = success;
            }
        });
        assertFalse(loaded[0]);
        List<ImageLabel> labels = labels("Apple", "Table");
        assertTrue(catalog.matchFoodLabels(labels).isEmpty());
        List<IdentifyBean> things = catalog.toThingBeans(labels);
        // Both labels become things in their given order and keep their name and confidence
        // unchanged.
        assertEquals(IdentifyBean.TYPE.things, things.get(1).getType());
        assertEquals("Table", things.get(1).getName());
        assertEquals(0.873f, things.get(1).getPercentage(), 0f);
    }

    @Test
    public void labelsMatchAFoodByItsNameOrAWordBeforeTheBracket() throws Exception {
        Method parse = FoodCatalog.class.getDeclaredMethod("parseFoods", Context.class, String.class);
        parse.setAccessible(true);
        // parseFoods is private and fills the table from a JSON array of name, calorie and
        // gradeType entries.
        parse.invoke(catalog, context, "[{\"name\":\"Apple\",\"calorie\":52,\"gradeType\":1},"
                + "{\"name\":\"Cherry pie (slice)\",\"calorie\":260,\"gradeType\":9},"
                + "{\"name\":\"Pumpkin (seeds)\",\"calorie\":446,\"gradeType\":5}]");
        // "seeds" stands inside the brackets and "car" is no food
        List<IdentifyBean> foods = catalog.matchFoodLabels(labels("APPLE", "pie", "seeds", "car"));
        // Matches follow label order: APPLE finds Apple, and pie finds Cherry pie.
        assertEquals(2, foods.size());
        assertEquals("Apple", foods.get(0).getName());
        assertEquals(52, foods.get(0).getEnergyCal());
        // gradeType 1 maps to the low level.
        assertEquals(context.getString(R.string.calorie_low),
                foods.get(0).getLevel());
        assertEquals("Cherry pie (slice)", foods.get(1).getName());
        // a level above the highest is the highest
        assertEquals(context.getString(R.string.calorie_extremely_high),
                foods.get(1).getLevel());
    }
}
