/*
 * Shows two number fields, each with a unit, plus a result line for the unit type given in the
 * unit_type_bean extra. Keys from the custom keyboard view go to the presenter together with
 * whichever field has focus. Tapping a unit area or the title's right button opens
 * SearchUnitActivity with a request code. onActivityResult then routes the chosen unit back to the
 * presenter by that code. Each focus change of a field goes through a focus listener that informs
 * the presenter and reapplies disableSoftInput.
 */
package com.st.calculator.convert.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import calculator.photo.math.scientific.equation.converter.R;

import com.snail.utilsdk.LogUtil;
import com.st.calculator.convert.base.BaseActivity;
import com.st.calculator.convert.bean.UnitBean;
import com.st.calculator.convert.bean.UnitTypeBean;
import com.st.calculator.main.MainActivity;
import com.st.calculator.main.keyboard.IKeyBoard;
import com.st.calculator.main.keyboard.KeyPressListener;
import com.st.calculator.view.ConvertkeyboardView;
import com.st.calculator.view.TitleBarView;

import unnamed.Analytics;
import unnamed.UnitConverterPresenter;
import unnamed.ConverterView;
import unnamed.TextShareUtil;

/**
 * Two-field unit converter screen; the presenter holds the numbers and calls back into the set
 * methods to redraw.
 */
public class CaluculateUnitActivity extends BaseActivity<ConverterView, UnitConverterPresenter> implements ConverterView,
        View.OnClickListener,
        KeyPressListener,
        TitleBarView.TitleBarListener {

    private TitleBarView titleBar;
    private TextView upUnitName;
    private FrameLayout upUnitChooseLayout;
    private EditText upNumInput;
    private TextView upUnitSplName;
    private View upLine;
    private TextView downUnitName;
    private FrameLayout downUnitChooseLayout;
    private EditText downNumInput;
    private TextView downUnitSplName;
    private View downLine;
    private TextView equalResultText;
    private ConvertkeyboardView keyboard;
    /**
     * Same object as the inherited presenter field, assigned in createPresenter; kept
     * package-visible so the focus listeners can call setInputFocus on it.
     */
    UnitConverterPresenter converterPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the presenter already exists and initViews has bound every
        // view before the unit type is handed to it.
        loadIntentUnit();
    }


    @Override
    protected void setupWindow() {
        // Flags and mask are both FLAG_ALT_FOCUSABLE_IM, so only that bit is set and other window
        // flags stay as they are; BaseActivity calls this before setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a3;
    }

    @Override
    protected void initViews() {
        titleBar = (TitleBarView) findViewById(R.id.action_title_view);
        keyboard = (ConvertkeyboardView) findViewById(R.id.keyboard);
        upUnitName = (TextView) findViewById(R.id.tv_unit_name_up);
        upUnitChooseLayout = (FrameLayout) findViewById(R.id.fl_unit_choose_up);
        upNumInput = (EditText) findViewById(R.id.et_num_up);
        upUnitSplName = (TextView) findViewById(R.id.tv_unit_spl_name_up);
        upLine = findViewById(R.id.line_up);
        downUnitName = (TextView) findViewById(R.id.tv_unit_name_down);
        downUnitChooseLayout = (FrameLayout) findViewById(R.id.fl_unit_choose_down);
        downNumInput = (EditText) findViewById(R.id.et_num_down);
        downUnitSplName = (TextView) findViewById(R.id.tv_unit_spl_name_down);
        downLine = findViewById(R.id.line_down);
        equalResultText = (TextView) findViewById(R.id.tv_equal_result_str);
        TextShareUtil.tintImage(titleBar.getRightButton(), 0xff426fa6);
        TextShareUtil.tintImage(titleBar.getTitleIcon(), 0xff426fa6);
        // Back, right button and title icon all share onClick, which tells them apart by view id.
        titleBar.getBackButton().setOnClickListener(this);
        titleBar.getRightButton().setOnClickListener(this);
        titleBar.getTitleIcon().setOnClickListener(this);
        keyboard.setKeyPressListener(this);
        upUnitChooseLayout.setOnClickListener(this);
        downUnitChooseLayout.setOnClickListener(this);
        upNumInput.setOnFocusChangeListener(new UpFocusListener(this));
        downNumInput.setOnFocusChangeListener(new DownFocusListener(this));
        // Long press and text selection are turned off on both fields, so no selection handles or
        // paste menu appear and the text changes only through the presenter.
        upNumInput.setLongClickable(false);
        upNumInput.setTextIsSelectable(false);
        downNumInput.setLongClickable(false);
        downNumInput.setTextIsSelectable(false);
    }

    /**
     * Left empty because the title bar's buttons are handled by the onClick listeners set in
     * initViews.
     */
    @Override
    public void onItemClick(TitleBarView.Items item) {
    }

    private void loadIntentUnit() {
        if (getIntent() != null) {
            // The extra may be absent, in which case null is passed to changeUnitType as is.
            UnitTypeBean unitTypeBean = getIntent().getParcelableExtra("unit_type_bean");
            presenter.changeUnitType(unitTypeBean);
        } else {
            Toast.makeText(CaluculateUnitActivity.this, "unit is empty", Toast.LENGTH_SHORT).show();
            finish();//THE TARGET UNIT QUERY  TYPE BEAN IS EMPTY,NOTHING TO DO OF THIS ACTIVITY
        }
    }


    @Override
    protected UnitConverterPresenter createPresenter() {
        converterPresenter = new UnitConverterPresenter(this, this);
        return converterPresenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Request codes pair with onActivityResult: 101 searches all units from the right
            // title button, 102 replaces the upper unit and 103 the lower one.
            case R.id.btn_l:
                finish();
                break;
            case R.id.btn_r:
                startSearchUnit(101, true);
                Analytics.logSearchAll();
                break;
            case R.id.fl_unit_choose_up:
                startSearchUnit(102, false);
                // The logged label is the text of that side's spl view, read before a new unit is
                // picked.
                Analytics.logUnitChange(upUnitSplName.getText().toString());
                break;
            case R.id.fl_unit_choose_down:
                startSearchUnit(103, false);
                Analytics.logUnitChange(downUnitSplName.getText().toString());
                break;
            case R.id.title_icon:
                MainActivity.startScience(this);
                finish();
                Analytics.logCalcHotkey();
            default:
                break;
        }
    }

    private void startSearchUnit(int reqCode, boolean isChooseAllUnit) {
        Intent intent = new Intent(this, SearchUnitActivity.class);
        intent.putExtra("search_all", isChooseAllUnit);
        // The presenter's current type goes along with the search_all flag, which
        // SearchUnitActivity hands to its presenter's initSearch.
        intent.putExtra("unit_type_bean", presenter.unitType);
        startActivityForResult(intent, reqCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, a null intent and a missing unit extra all leave the current units
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (null == data) {
                return;
            }
            UnitBean selectNewUnitBean = data.getParcelableExtra("select_new_unit_bean");
            LogUtil.d("UnitConvert", "reqCode:" + requestCode + "  select new unit :" + selectNewUnitBean);
            if (null != selectNewUnitBean) {
                switch (requestCode) {
                    case 101:
                        // The type id is used directly as an index into names, so every id must be
                        // within that array's bounds.
                        Analytics.logUnitSelect(Analytics.UnitNames.names[selectNewUnitBean.getUnitTypeBean().getTypeId()], "search");
                        // A unit found by searching all units may belong to another type, so after
                        // saveUnit and reset the screen switches to that unit's type.
                        presenter.saveUnit(selectNewUnitBean, true);
                        presenter.reset();
                        presenter.changeUnitType(selectNewUnitBean.getUnitTypeBean());
                        break;
                    case 102:
                        // true targets the upper field, false the lower one.
                        presenter.updateUnit(selectNewUnitBean, true);
                        break;
                    case 103:
                        presenter.updateUnit(selectNewUnitBean, false);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Returns true only for long clicks on text keys, copy, share, sign and exchange. A long click
     * on back clears all input but still returns false, and every short click returns false.
     * Analytics are logged only for short clicks on copy, share and exchange.
     */
    @Override
    public boolean onKeyEvent(View view, IKeyBoard.Event eventType, IKeyBoard.Key key) {
        // Keys with non-empty output text are typed into the upper field when it has focus,
        // otherwise into the lower one.
        if (key.outText != null && !"".equals(key.outText)) {
            if (eventType.isLongClick()) {
                presenter.inputDigit(key.outText, upNumInput.isFocused(), upNumInput.isFocused() ? upNumInput : downNumInput);
                return true;
            }
            presenter.inputDigit(key.outText, upNumInput.isFocused(), upNumInput.isFocused() ? upNumInput : downNumInput);
        } else {
            if (key == IKeyBoard.Key.copy) {
                if (eventType.isLongClick()) {
                    presenter.copyExpression();
                    return true;
                } else {
                    presenter.copyExpression();
                    Analytics.logCopyIcon();
                }
            } else if (key == IKeyBoard.Key.share) {
                if (eventType.isLongClick()) {
                    presenter.shareExpression();
                    return true;
                } else {
                    presenter.shareExpression();
                    Analytics.logShareIcon();
                }
            } else if (key == IKeyBoard.Key.back) {
                if (eventType.isLongClick()) {
                    // Long press on back clears all input; a short press deletes one character
                    // from the focused field.
                    presenter.clearAll();
                } else {
                    presenter.deleteChar(upNumInput.isFocused() ? upNumInput : downNumInput);
                }
            } else if (key == IKeyBoard.Key.pos_or_neg) {
                if (eventType.isLongClick()) {
                    // The sign key goes through the same inputDigit path as digits, with "-" as
                    // its text.
                    presenter.inputDigit("-", upNumInput.isFocused(), upNumInput.isFocused() ? upNumInput : downNumInput);
                    return true;
                }
                presenter.inputDigit("-", upNumInput.isFocused(), upNumInput.isFocused() ? upNumInput : downNumInput);
            } else if (key == IKeyBoard.Key.exchange) {
                if (eventType.isLongClick()) {
                    presenter.toggleSides();
                    return true;
                }
                presenter.toggleSides();
                Analytics.logExchangeIcon();
            }
        }
        return false;
    }

    @Override
    public void setUnitType(UnitTypeBean unitTypeBean) {
        if (null != unitTypeBean) {
            // A null type leaves the title unchanged.
            titleBar.getTitleText().setText(unitTypeBean.getTypeName());
        }
    }

    @Override
    public void setFirstUnit(UnitBean unitBean) {
        if (null != unitBean) {
            upUnitName.setText(unitBean.getUnitLanStr());
            upUnitSplName.setText(unitBean.getUnitSplStr());
        }
    }

    @Override
    public void setFirstInput(String stringInput, boolean focused, int cursorPos) {
        LogUtil.d("UnitConvert", "-----updateUpInputNum index:" + cursorPos);
        // Empty text clears the field without moving the cursor. Otherwise the cursor is clamped
        // into the text: for "12.5", a cursorPos of 7 gives 4 and a cursorPos of -1 gives 0.
        if (stringInput.length() < 1) {
            upNumInput.setText("");
        } else {
            upNumInput.setText(stringInput);
            if (cursorPos < 0) {
                cursorPos = 0;
            }
            int cursorSet = cursorPos;
            if (cursorPos > upNumInput.getText().toString().length()) {
                cursorSet = upNumInput.getText().toString().length();
            }
            upNumInput.setSelection(cursorSet);
        }
        // The underline colour marks the focused field. When the field is unfocused, the cursor
        // moves to the end, for example 4 for "12.5", replacing the clamped position.
        if (focused) {
            upLine.setBackgroundColor(getResources().getColor(R.color.b7));
        } else {
            upLine.setBackgroundColor(getResources().getColor(R.color.b8));
            upNumInput.setSelection(stringInput.length());
        }
    }

    @Override
    public void setSecondUnit(UnitBean unitBean) {
        // Unlike setFirstUnit there is no null check, so a null unit throws here.
        downUnitName.setText(unitBean.getUnitLanStr());
        downUnitSplName.setText(unitBean.getUnitSplStr());
    }

    @Override
    public void setSecondInput(String stringInput, boolean focused, int cursorPos) {

        // Mirrors setFirstInput for the lower field: empty clears the text, otherwise cursorPos is
        // clamped into 0..text length before setSelection.
        if (stringInput.length() < 1) {
            downNumInput.setText("");
        } else {
            downNumInput.setText(stringInput);
            if (cursorPos < 0) {
                cursorPos = 0;
            }
            int cursorSet = cursorPos;
            if (cursorPos > downNumInput.getText().toString().length()) {
                cursorSet = downNumInput.getText().toString().length();
            }
            downNumInput.setSelection(cursorSet);
        }
        if (focused) {
            downLine.setBackgroundColor(getResources().getColor(R.color.b7));

        } else {
            // An unfocused lower field gets the b8 underline and its cursor at the end of the
            // text.
            downLine.setBackgroundColor(getResources().getColor(R.color.b8));
            downNumInput.setSelection(stringInput.length());
        }
    }

    @Override
    public void setResult(String equalResultStr) {
        equalResultText.setText(equalResultStr);
    }

    @Override
    public void setFirstActive(boolean isUp) {
        // When focus actually moves, requestFocus fires that field's focus listener, which reports
        // the change to the presenter.
        if (isUp) {
            upNumInput.requestFocus();
        } else
            downNumInput.requestFocus();
    }

    @Override
    public void shareText(String resultText) {
        // Only null is rejected, with a toast; any other string goes to TextShareUtil.
        if (resultText == null) {
            Toast.makeText(this, "empty result", Toast.LENGTH_SHORT).show();
            return;
        }
        TextShareUtil.shareText(this, resultText);
    }

    @Override
    public void copyText(String resultText) {
        if (resultText == null) {
            Toast.makeText(this, "empty result", Toast.LENGTH_SHORT).show();
            return;
        }
        // The success toast follows the copy call, so it shows whenever a non-null text was
        // passed.
        TextShareUtil.copyText(this, resultText);
        Toast.makeText(this, "copy result success", Toast.LENGTH_SHORT).show();
    }

    /**
     * Called from the focus listeners on each focus change, and covers both fields whichever one
     * changed.
     */
    final void disableSoftInput() {
        TextShareUtil.disableSoftInput(upNumInput);
        TextShareUtil.disableSoftInput(downNumInput);
    }

}
