package katex.hourglass.in.mathlib;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for the KaTeX LaTeX view (katex.hourglass.in.mathlib.MathView, a WebView). No LaTeX
 * engine: it shows the text it is given as plain HTML in the chosen colour and size, and keeps the
 * text as the view's content description.
 */
public class MathView extends WebView {
    private String displayText = "";
    private int textColor = 0xFF000000;
    private int textSize = 16;

    public MathView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /** Text colour. */
    public void setTextColor(int color) {
        textColor = color;
        render();
    }

    /** Text size in pixels of CSS. */
    public void setTextSize(int size) {
        textSize = size;
        render();
    }

    /** Clickable. */
    public MathView clickable(boolean clickable) {
        setClickable(clickable);
        return this;
    }

    /** Display text (LaTeX source). */
    public void setDisplayText(String text) {
        displayText = text == null ? "" : text;
        setContentDescription(displayText);
        render();
    }

    private void render() {
        String html = "<html><body style=\"margin:0;background:transparent;color:#"
                + String.format("%06X", textColor & 0xFFFFFF) + ";font-size:" + textSize + "px\">"
                + Html.escapeHtml(displayText) + "</body></html>";
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
