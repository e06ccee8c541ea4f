/*
 * Static helpers for the share sheet, the clipboard, view settings and a number check.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.widget.EditText;
import android.widget.ImageView;

import java.math.BigDecimal;

/**
 * Sharing and copying a text, tinting an icon, and a plain number check.
 */
public class TextShareUtil {

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start the
        // chooser.
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    public static void tintImage(ImageView view, int color) {
        view.setImageTintList(ColorStateList.valueOf(color));
    }

    /** The field keeps its cursor but no soft keyboard opens for it. */
    public static void disableSoftInput(EditText editText) {
        editText.setShowSoftInputOnFocus(false);
    }

    public static boolean isNumber(String text) {
        try {
            // BigDecimal accepts plain and exponent forms such as -0.5 or 1e3. It rejects
            // surrounding whitespace and empty text. Its NumberFormatException, and the
            // NullPointerException for null, both land in the catch and give false.
            new BigDecimal(text);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
