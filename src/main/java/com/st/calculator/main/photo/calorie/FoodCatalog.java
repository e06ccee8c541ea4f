package com.st.calculator.main.photo.calorie;

import android.content.Context;
import android.text.TextUtils;

import calculator.photo.math.scientific.equation.converter.R;

import com.snail.utilsdk.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageLabel;

/**
 * Holds the food table and matches image labels against it.
 * <p>
 * The table is read from the obfuscated asset "n", a JSON array whose entries have
 * "name", "calorie" and "gradeType".
 * Use {@link #loadFoods(Context, ResultCallback)} to load the table.
 */
public class FoodCatalog {
    /**
     * Volatile so that the double-checked locking in getInstance hands out a fully built object.
     */
    private static volatile FoodCatalog instance;

    /**
     * Keys are lowercase food names. When two names are equal in lowercase, the map keeps the last
     * entry, while the list keeps both.
     */
    private static HashMap<String, IdentifyBean> foodsByName = new HashMap<>();
    private static List<IdentifyBean> foods;
    /**
     * Indexed by gradeType, from 0 for very low up to 7 for extremely high.
     */
    private int[] levelNameIds = {
            R.string.calorie_very_low,
            R.string.calorie_low,
            R.string.calorie_low_medium,
            R.string.calorie_medium,
            R.string.calorie_medium_high,
            R.string.calorie_high,
            R.string.calorie_very_high,
            R.string.calorie_extremely_high};

    private FoodCatalog() {
    }

    public static FoodCatalog getInstance() {
        if (instance == null) {
            synchronized (FoodCatalog.class) {
                if (instance == null) {
                    instance = new FoodCatalog();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the table if it is not loaded yet and reports the outcome to the callback.
     *
     * @param context used to read the asset and the level names
     * @param cb      called with a boolean param which tells the status of the operation: true=success, false=failure
     */
    public void loadFoods(Context context, final ResultCallback cb) {
        // Runs on the caller's thread and calls back before returning.
        boolean ok = ensureLoaded(context);
        cb.onResult(ok);
    }

    public List<IdentifyBean> matchFoodLabels(List<ImageLabel> labels) {
        List<IdentifyBean> foods = new ArrayList<>();
        for (ImageLabel label : labels) {
            LogUtil.d("Calorie", "searchFood  FirebaseVisionImageLabel text:" + label.getText() + " --> confidence:" + label.getConfidence());
            // The exact match runs first, so a label equal to a food name lists that food ahead of
            // any word matches.
            addExactMatch(label.getText(), foods);
            addFuzzyMatch(label.getText(), foods);
        }
        return foods;
    }

    private void addExactMatch(String label, List<IdentifyBean> foods) {
        // The label is lowercased to meet the lowercase keys.
        IdentifyBean match = foodsByName.get(label.toLowerCase());
        if (match != null && !isDuplicate(match, foods)) {
            foods.add(match);
            LogUtil.i("Calorie", "match exactly food name:" + label + "  match food:" + match.toString());
        }
    }

    private void addFuzzyMatch(String label, List<IdentifyBean> foods) {
        for (Map.Entry<String, IdentifyBean> entry : foodsByName.entrySet()) {
            // Drops the bracketed tail. For example, "apple pie (slice)" becomes "apple pie ",
            // which splits into "apple" and "pie", so a label "Pie" then matches.
            String str = entry.getKey().substring(0, entry.getKey().indexOf("(") == -1 ? entry.getKey().length()
                : entry.getKey().indexOf("("));
            String[] splits = str.split(" ");

            for (String word : splits) {
                // Entries come in HashMap iteration order, so fuzzy results have no fixed order.
                if (word.toLowerCase().equals(label.toLowerCase())) {
                    IdentifyBean match = entry.getValue();
                    if (!isDuplicate(match, foods)) {
                        foods.add(match);
                        LogUtil.i("Calorie", "match fuzzy food name:" + label + "  match food:" + match.toString());
                    }
                }
            }
        }
    }

    private boolean isDuplicate(IdentifyBean match, List<IdentifyBean> foods) {
        for (IdentifyBean item : foods) {
            // Duplicates are judged by name, not by identity.
            if (item.getName().equals(match.getName())) {
                return true;
            }
        }
        return false;
    }

    public List<IdentifyBean> toThingBeans(List<ImageLabel> labels) {
        List<IdentifyBean> things = new ArrayList<>();
        for (ImageLabel label : labels) {
            IdentifyBean thing = new IdentifyBean.IdentifyBeanBuilder(IdentifyBean.TYPE.things, label.getText())
                .setPercentage(label.getConfidence()).build();
            things.add(thing);
        }
        return things;
    }

    private boolean ensureLoaded(Context context) {
        // Checks the map, not the list, so entries parsed before a JSON error count as loaded on
        // later calls.
        if (isLoaded()) {
            return true;
        }
        String jsonFoods = AssetLoader.readDecryptedAsset(context, "n");
        if (TextUtils.isEmpty(jsonFoods)) {
            return false;
        }
        foods = parseFoods(context, jsonFoods);
        // Returns false when the asset held no valid entries, even though parseFoods still
        // returned a list.
        return foods != null && foods.size() != 0;
    }

    private List<IdentifyBean> parseFoods(Context context, String json) {
        List<IdentifyBean> foods = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                // A missing calorie or gradeType defaults to -1, which the check below skips.
                int calorie = obj.optInt("calorie", -1);
                int lvl = obj.optInt("gradeType", -1);
                // Caps the grade. For example, gradeType 9 becomes 7 and shows as extremely high,
                // while negatives stay negative and are skipped.
                lvl = Math.min(lvl, levelNameIds.length - 1);
                String name = obj.optString("name", null);
                if (TextUtils.isEmpty(name) || calorie < 0 || lvl < 0) {
                    continue;
                }
                IdentifyBean bean = new IdentifyBean.IdentifyBeanBuilder(IdentifyBean.TYPE.food, name)
                    .setEnergyCal(calorie)
                    .setLevel(context.getResources().getString(levelNameIds[lvl])).build();
                foods.add(bean);
                foodsByName.put(name.toLowerCase(), bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return foods;
    }

    public boolean isLoaded() {
        return foodsByName != null && foodsByName.size() > 0;
    }

    public interface ResultCallback {
        void onResult(boolean success);
    }
}
