/*
 * Presenter for a two-field unit converter. It holds the text and cursor position of each field,
 * which field is active, and the unit chosen for each side. Keypad calls such as inputDigit,
 * deleteChar, updateUnit and changeUnitType edit the active field and then run calculate.
 * calculate converts the active value into the other side's unit, redraws both fields through
 * refreshDisplay, and writes the value in up to two related units to the result line through
 * showResult. changeUnitType must run before any input, because it sets unitType, typeConverter
 * and the units that calculate reads.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

import calculator.photo.math.scientific.equation.converter.R;

import com.snail.utilsdk.LogUtil;
import com.st.calculator.convert.base.BasePresenter;
import com.st.calculator.convert.bean.UnitBean;
import com.st.calculator.convert.bean.UnitTypeBean;

import java.util.List;

public class UnitConverterPresenter extends BasePresenter<ConverterView> {

    private Context context;
    private ConverterView view;

    /**
     * Chooses which field receives input and serves as the conversion source; the other field is
     * always derived from it.
     */
    private boolean isFirstActive = true;
    private UnitBean firstUnit;
    private UnitBean secondUnit;

    /**
     * Passed to calculate on every type change, so a new type opens by converting 1 of the active
     * unit.
     */
    private String defaultInput = "1";
    private String firstInput = "";
    private int firstCursor = 1;    // Index where new character will be added.
    private String secondInput = "";
    private int secondCursor = 0;   // Index where new character will be added.

    private String secondResult;
    private String firstResult;
    private String resultText;
    /**
     * Filled by loadRelatedUnits; showResult uses at most its first two entries.
     */
    private List<UnitBean> relatedUnits;
    private Converter typeConverter;
    private List<UnitBean> typeUnits;

    /**
     * Picks the default units, persists unit choices, lists related units and performs every
     * conversion.
     */
    private UnitConvertHandler converter;
    public UnitTypeBean unitType;

    public final String minusSign = "-";
    public final String emptyText = "";
    public final String zeroText = "0";
    public final String decimalPoint = ".";
    public final String exponentUpper = "E";
    public final String exponentLower = "e";

    /**
     * Cleared in changeUnitType and set in calculate, so the event fires once per type selection.
     */
    private boolean analyticsLogged = false;

    public UnitConverterPresenter(Context context, ConverterView view) {
        this.context = context;
        this.view = view;
        converter = new UnitSearcher();
    }

    public void changeUnitType(UnitTypeBean unitTypeBean) {
        analyticsLogged = false;
        unitType = unitTypeBean;
        view.setUnitType(unitType);
        // The converter and units have to be loaded before calculate() runs, because the conversion
        // reads typeConverter.
        loadConverter();
        loadUnits();
        loadRelatedUnits();
        // The active field's cursor is set to 1, just after the default "1"; the other field's
        // cursor is set to 0.
        if (isFirstActive) {
            firstCursor = 1;
            secondCursor = 0;
        } else {
            firstCursor = 0;
            secondCursor = 1;
        }
        // Stores "1" in the active field and its converted value in the other field.
        calculate(defaultInput);
    }

    public void reset() {
        clearInputs();
    }

    private void loadConverter() {
        if (UnitTypeRegistry.unitTypes == null) {
            UnitTypeRegistry.init(context);
        }

        typeConverter = UnitTypeRegistry.unitTypes.get(unitType.getTypeId()).converter;
        typeUnits = UnitTypeRegistry.unitTypes.get(unitType.getTypeId()).getUnits();
    }

    private void loadUnits() {
        // The boolean selects the default unit for the first (true) or second (false) field.
        firstUnit = converter.defaultUnit(context, unitType, true);
        secondUnit = converter.defaultUnit(context, unitType, false);
        view.setFirstUnit(firstUnit);
        view.setSecondUnit(secondUnit);
    }

    /**
     * Persists the choice, then converts the active field's text again, so the active value stays
     * and the other side is recomputed.
     */
    public void updateUnit(UnitBean unit, boolean isFirst) {
        converter.setUnit(context, unitType, unit, isFirst);
        if (isFirst) {
            firstUnit = unit;
            view.setFirstUnit(firstUnit);
        } else {
            secondUnit = unit;
            view.setSecondUnit(secondUnit);
        }
        // Related units depend on both chosen units, so they are rebuilt before converting.
        loadRelatedUnits();
        if (isFirstActive) {
            calculate(firstInput);
        } else {
            calculate(secondInput);
        }
    }

    /**
     * Only persists the choice and does not update the view; it uses the unit's own type rather
     * than unitType.
     */
    public void saveUnit(UnitBean unit, boolean isFirst) {
        converter.setUnit(context, unit.getUnitTypeBean(), unit, isFirst);
    }

    public void inputDigit(String num, boolean isFirst ,EditText editText) {
        LogUtil.debug("CalculateUnit", "---input num:" + num);
        isFirstActive = isFirst;
        if (isFirstActive) {
            // Each field holds at most 200 characters; further input is ignored.
            if (firstInput.length() >= 200) {
                LogUtil.debug("CalculateUnit", "200 num at most---");
                return;
            }
        } else {
            if (secondInput.length() >= 200) {
                LogUtil.debug("CalculateUnit", "200 num at most---");
                return;
            }
        }
        String str = editText.getText().toString();
        // When the active field holds just "0", another "0" is ignored, and any key except "."
        // clears the field first, so "0" then "5" gives "5", while "." keeps the zero to form
        // "0.".
        if (isFirstActive && "0".equals(firstInput)) {
            if ("0".equals(num)) {
                return;
            }
            if (!".".equals(num)) {
                editText.setText(emptyText);
                firstInput = emptyText;
            }
        } else if (!isFirstActive && "0".equals(secondInput)) {
            if ("0".equals(num)) {
                return;
            }
            if (!".".equals(num)) {
                editText.setText(emptyText);
                secondInput = emptyText;
            }
        }
        // A second decimal point is rejected; str is the text read before the clear above.
        if (".".equals(num) && str != null && str.contains(decimalPoint)) {
            return;
        }

        Editable editable = editText.getText();
        // Handle negative
        if (minusSign.equals(num)) {
            if (isEmpty(str)) {
                // if it's empty, add a '-' for the first position
                editable.insert(0, minusSign);
                return;
            }
            else if (str.contains(minusSign)) {
                // if contains -, remove it
                editable.delete(0, 1);
                moveCursorBack();
            }
            else {
                // if not contains -, add it
                editable.insert(0, minusSign);
            }
            num = "";
        }

        int start = editText.getSelectionStart();
        // A "0" is refused when the text before the cursor is "0" or "-0", which blocks leading
        // zeros like "00".
        if ("0".equals(num)) {
            String tmp = str.substring(0, start);
            if ((str != null && zeroText.equals(tmp)) || ("-0".equals(tmp))) {
                return;
            }
        }
        // Nothing is inserted ahead of a leading minus sign.
        if ((str != null && str.startsWith(minusSign)) && start == 0) {
            LogUtil.debug("CalculateUnit", "start with -,can;t input char");
            return;
        }
        // The field text is read back and the cursor moves past the new character, e.g. "5" at
        // position 2 of "12" gives "125" with cursor 3.
        editable.insert(start, num);
        if (isFirstActive) {
            this.firstInput = editText.getText().toString();
            firstCursor = start + 1;
            this.calculate(firstInput);
        } else {
            this.secondInput = editText.getText().toString();
            secondCursor = start + 1;
            this.calculate(secondInput);
        }

        LogUtil.debug("CalculateUnit", "---mUpNum :" + firstInput + "  index:" + firstCursor);
    }

    /**
     * The stored active flag becomes true only when both arguments are true, while the branch uses
     * the argument alone; the chosen field's cursor moves to its end.
     */
    public void setInputFocus(boolean isFirstActive, boolean animate) {
        this.isFirstActive = isFirstActive && animate;
        if (isFirstActive) {
            firstCursor = firstInput.length();
            view.setFirstInput(firstInput, animate, firstCursor);
        }
        else {
            secondCursor = secondInput.length();
            view.setSecondInput(secondInput, animate, secondCursor);
        }
    }

    /**
     * Units and texts swap together, so each value stays with its unit; no conversion runs, only a
     * redraw.
     */
    public void toggleSides() {
        isFirstActive = !isFirstActive;
        swapUnits();
        view.setFirstActive(isFirstActive);
    }

    private void swapUnits() {
        UnitBean tempUnit = firstUnit;
        firstUnit = secondUnit;
        secondUnit = tempUnit;
        view.setFirstUnit(firstUnit);
        view.setSecondUnit(secondUnit);
        String tempInput = firstInput;
        firstInput = secondInput;
        secondInput = tempInput;
        // The cursor is placed at the end. For example, a swapped-in "12.5" gives cursor
        // 4.
        firstCursor = firstInput.length();
        secondCursor = secondInput.length();

        // Related units depend on which unit is active, so they are rebuilt after the swap.
        loadRelatedUnits();
        refreshDisplay();
    }

    public void copyExpression() {
        view.copyText(buildExpression());
    }

    public void shareExpression() {
        view.shareText(buildExpression());
    }

    /**
     * Joins each value with its unit's language string around " = "; it is null when either side
     * is empty, and that null is handed to copyText or shareText.
     */
    private String buildExpression() {
        if (isEmpty(firstInput) || isEmpty(secondInput)) {
            return null;
        }
        return firstInput + firstUnit.getUnitLanStr() + " = " + secondInput + secondUnit.getUnitLanStr();
    }

    public void deleteChar(EditText editText) {
        // Don't delete if num is empty
        if (isFirstActive && isEmpty(firstInput)
            || !isFirstActive && isEmpty(secondInput)) {
            return;
        }
        // Deletes the character before the cursor; at position 0 nothing changes.
        int position = editText.getSelectionStart();
        if (position == 0) {
            return;
        }
        Editable editable = editText.getText();
        editable.delete(position - 1, position);
        if (isFirstActive) {
            // The cursor now sits where the deleted character was.
            firstCursor = position - 1;
            firstInput = editText.getText().toString();
            // calculate returns early on empty text and would leave the other field stale, so both
            // fields and the result are cleared instead.
            if (isEmpty(firstInput)) {
                clearInputs();
                return;
            }
            calculate(firstInput);
        } else {
            secondCursor = position - 1;
            secondInput = editText.getText().toString();
            if (isEmpty(secondInput)) {
                clearInputs();
                return;
            }
            calculate(secondInput);
        }
    }

    public void clearAll() {
        clearInputs();
    }

    /**
     * True for null or zero-length text.
     */
    private boolean isEmpty(String str) {
        return str == null || "".equals(str) || str.length() == 0;
    }

    private void calculate(String num) {
        LogUtil.debug("CalculateUnit", "-----calculate origin num:" + num);
        if (isEmpty(num)) {
            return;
        }
        // A lone "." is converted as "0.", and the cursor advances one to cover the added zero,
        // e.g. from 1 to 2. The view shows "0." at once.
        if (".".equals(num)) {
            num = "0.";
            moveCursorForward();
            if (isFirstActive) {
                view.setFirstInput("0.", true, firstCursor);
            } else {
                view.setSecondInput("0.", true, secondCursor);
            }
        }

        // A lone minus sign is converted as 0, and that 0 is what gets stored in the active field
        // below.
        if ("-".equals(num)) {
            num = "0";
        }
        // Text that TextShareUtil.isNumber rejects leaves both fields and the result unchanged.
        if (!TextShareUtil.isNumber(num)) {
            LogUtil.debug("CalculateUnit", "not a number--:" + num);
            return;
        }
        LogUtil.debug("CalculateUnit", "-----calculate fixed num:" + num);

        // Sent once per unit type.
        if(!analyticsLogged){
            // The type id indexes names directly, so every type id must have an entry.
            Analytics.logEvent(Analytics.UnitNames.names[unitType.getTypeId()]);
            analyticsLogged = true;
        }

        // The active text is stored and the other field is set to convert from the active unit to
        // the other; this call passes false as the last flag, while showResult passes true.
        if (isFirstActive) {
            firstInput = num;
            secondInput = converter.convert(firstUnit, secondUnit, num, typeConverter, false);
        } else {
            secondInput = num;
            firstInput = converter.convert(secondUnit, firstUnit, num, typeConverter, false);
        }
        refreshDisplay();
        // Related values are computed from the active unit and the active value.
        showResult(isFirstActive ? firstUnit : secondUnit, relatedUnits, num, typeConverter);

    }

    /**
     * Advances the active field's cursor by one.
     */
    private void moveCursorForward() {
        if (isFirstActive) {
            firstCursor++;
        } else {
            secondCursor++;
        }
    }

    private void moveCursorBack() {
        if (isFirstActive) {
            firstCursor = Math.max(0, firstCursor--);
        } else {
            secondCursor = Math.max(0, secondCursor--);
        }
    }

    private void loadRelatedUnits() {
        // Passes the inactive unit first and the active unit second.
        relatedUnits = converter.relatedUnits(unitType, isFirstActive ? secondUnit : firstUnit, isFirstActive ? firstUnit : secondUnit);
    }

    /**
     * The result line is cleared first, so it stays blank when there are no related units or both
     * conversions come back empty.
     */
    private void showResult(UnitBean unitBean, List<UnitBean> unitEntities, String num, Converter typeConverter) {
        view.setResult(emptyText);
        resultText = emptyText;
        if (unitEntities == null || unitEntities.size() == 0) {
            return;
        }
        int len = unitEntities.size();
        UnitBean firstEqualUnit = null;
        if (len >= 1) {
            firstEqualUnit = unitEntities.get(0);
        }
        UnitBean secondEqualUnit = null;
        if (unitEntities.size() >= 2) {
            secondEqualUnit = unitEntities.get(1);
        }

        if (firstEqualUnit != null) {
            firstResult = converter.convert(
                    unitBean,
                    unitEntities.get(0),
                    num,
                    typeConverter,
                    true);
            LogUtil.debug("CalculateEngine", "calculateClosedUnitResult mFirstEqualNum result:" + firstResult + "  unit:" + unitEntities
                    .get(0));
        }

        if (secondEqualUnit != null) {
            secondResult = converter.convert(
                    unitBean,
                    unitEntities.get(1),
                    num,
                    typeConverter,
                    true);
            LogUtil.debug("CalculateEngine", "calculateClosedUnitResult mSecondEqualNum result:" + secondResult + "  unit:" + unitEntities
                    .get(1));
        }

        // Output takes the form "2.5 a   3 b" after the equa_to text. If only the second result is
        // non-empty, the text begins with the three spaces.
        if (firstEqualUnit != null && !isEmpty(firstResult)) {
            firstResult = lowerExponent(firstResult);
            resultText = firstResult + " " + firstEqualUnit.getUnitSplStr();
        }

        if (secondEqualUnit != null && !isEmpty(secondResult)) {
            secondResult = lowerExponent(secondResult);
            resultText = resultText + "   " + secondResult + " " + secondEqualUnit.getUnitSplStr();
        }

        if (!isEmpty(resultText)) {
            view.setResult(context.getResources().getString(R.string.equa_to) + "   " + resultText);
            // resultText is reset so the next call starts from empty.
            resultText = "";
        }
    }

    /**
     * Replaces every uppercase E with e, e.g. "1.5E3" becomes "1.5e3".
     */
    private String lowerExponent(String result) {
        if (result.contains(exponentUpper)) {
            result = result.replace(exponentUpper, exponentLower);
        }
        return result;
    }

    private void refreshDisplay() {
        updateDisplays(firstInput, secondInput);
    }

    /**
     * Empties both fields and the result line and sets both cursors to 0; the units and the active
     * side are kept.
     */
    private void clearInputs() {
        view.setResult("");
        firstInput = emptyText;
        secondInput = emptyText;
        secondCursor = 0;
        firstCursor = 0;
        refreshDisplay();
    }

    /**
     * The active field gets true as its flag and the other false; each is drawn at its own stored
     * cursor.
     */
    private void updateDisplays(String upNum, String downNum) {
        LogUtil.debug("CalculateUnit", "upNum:" + upNum + " cursorIndex:" + firstCursor);
        LogUtil.debug("CalculateUnit", "downNum:" + downNum + " cursorIndex:" + secondCursor);
        view.setFirstInput(upNum, isFirstActive, firstCursor);
        view.setSecondInput(downNum, !isFirstActive, secondCursor);
    }
}
