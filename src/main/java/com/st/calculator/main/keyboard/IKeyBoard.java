package com.st.calculator.main.keyboard;

import android.content.Context;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.View;

import com.st.calculator.MainApp;

import unnamed.DataManager;
import unnamed.KeyboardPrefs;

/**
 * A keyboard view: it hands its keys' clicks and long clicks to a KeyPressListener and shows the
 * state of the input on its keys.
 */
public interface IKeyBoard extends View.OnClickListener, View.OnLongClickListener {

    void setKeyPressListener(KeyPressListener listener);

    /** Whether the scientific layout is the one typed on. */
    default boolean isScientific() {
        return false;
    }

    /** The layout an input was typed on, kept by CalcInput: true for the scientific one. */
    default boolean getLayout() {
        return isScientific();
    }

    default boolean isDegreeMode() {
        return false;
    }

    /** Whether a final result is shown, so the next key starts a new input. */
    default boolean isResultShowing() {
        return false;
    }

    /** Back to typing: the back key deletes again. */
    default void resetKeyboard() {
    }

    /** A final result is shown: the back key clears. */
    default void showEvaluatedState() {
    }

    default void clearInput() {
    }

    default boolean isInputEmpty() {
        return false;
    }

    default void refresh() {
    }

    default boolean isEditing() {
        return false;
    }

    enum Event {
        click, longClick;

        public boolean isClick() {
            return this == click;
        }

        public boolean isLongClick() {
            return this == longClick;
        }
    }

    /**
     * A key: outText is what it types ("" for an action key), keyText its label and analytics
     * name; textId and drawableId, when not 0, give its label and icon from resources.
     */
    enum Key {
        num_0("0"), num_1("1"), num_2("2"), num_3("3"), num_4("4"),
        num_5("5"), num_6("6"), num_7("7"), num_8("8"), num_9("9"),
        point("."), plus("+"), minus("-"), multiply("×"), division("÷"), equal("="),
        percent("%"), brackets_l("("), brackets_r(")"), pi("π"), e("e"),
        /**
         * Function keys type their name with an open bracket, e.g. sin types "sin(" while its
         * label reads sin.
         */
        sin("sin(", "sin"), cos("cos(", "cos"), tan("tan(", "tan"),
        asin("asin(", "asin"), acos("acos(", "acos"), atan("atan(", "atan"),
        log("log(", "log"), lg("lg(", "lg"), ln("ln(", "ln"),
        /**
         * The power keys type a postfix after the operand, e.g. x2 types ² and xn types ^.
         */
        x2("²", "x²"), x3("³", "x³"), x_1("⁻¹", "x⁻¹"), xn("^", "xⁿ"), un("!", "n!"),
        gen("√", "√"), gen3("³√", "³√"),
        /**
         * Action keys type nothing. The listener acts on the key itself.
         */
        rad("", "rad"), deg("", "deg"), back("", "⌫"), clr("", "C"), open("", "⇅"),
        exchange("", "⇄"), pos_or_neg("", "±"), share("", "share"), copy("", "copy"),
        x("x"), y("y"),
        enter("", "↵"), solve("", "solve"), loading("", "…");

        public final String outText;
        public final String keyText;
        public final int textId;
        public final int drawableId;

        Key(String outText) {
            // A key whose label is what it types, e.g. num_7 shows and types 7.
            this(outText, outText);
        }

        Key(String outText, String keyText) {
            this.outText = outText;
            this.keyText = keyText;
            // Every key passes 0 here, so hasStringRes and hasDrawableRes return false for all
            // keys.
            this.textId = 0;
            this.drawableId = 0;
        }

        public boolean hasStringRes() {
            return textId != 0;
        }

        public boolean hasDrawableRes() {
            return drawableId != 0;
        }

        public boolean isBack() {
            return this == back;
        }

        /** The key click sound and vibration, each as the keyboard settings ask. */
        public void onEffect() {
            // The settings are read again on every press instead of being cached here.
            KeyboardPrefs prefs = DataManager.getInstance().getKeyboardPrefs();
            // This relies on MainApp.onCreate having set appContext.
            Context context = MainApp.getAppContext();
            if (prefs.isSound()) {
                ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).playSoundEffect(AudioManager.FX_KEY_CLICK);
            }
            if (prefs.isVibrate()) {
                ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);
            }
        }

        /** The key view bound to this key under the keyboard (a KeyItemView's tag is its key). */
        public KeyItemView getKeyItemView(View keyboard) {
            // Returns null when no view under keyboard is tagged with this key.
            return (KeyItemView) keyboard.findViewWithTag(this);
        }
    }
}
