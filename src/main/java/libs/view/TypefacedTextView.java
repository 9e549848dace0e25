/*
 * A TextView that applies the typeface chosen by FontUtils on construction and can switch it later
 * through a FontUtils.Style. Helper setters format text through StringUtils before display, and
 * setLabel also drives visibility so that an empty label hides the view entirely.
 */
package libs.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import libs.utils.FontUtils;
import libs.utils.StringUtils;
import libs.utils.Utils;

/**
 * TextView using the typeface set up by {@link FontUtils}
 */
public class TypefacedTextView extends AppCompatTextView implements ITextView {

    public TypefacedTextView(Context context) {
        super(context);
        FontUtils.initTypefacedView(this, context, null);
    }

    public TypefacedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontUtils.initTypefacedView(this, context, attrs);
    }

    public TypefacedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FontUtils.initTypefacedView(this, context, attrs);
    }

    /**
     * Reapplies the font using the value carried by the given style.
     */
    public void setFont(FontUtils.Style style) {
        FontUtils.initTypefacedView(this, style.getValue());
    }

    @Override
    public void setMyTypeface(Typeface cf) {
        setTypeface(cf);
    }

    @Override
    public void setCompoundDrawableCompat(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        // Uses start/end placement when Utils.hasJellyBeanMR1 is true; otherwise start maps to
        // left and end maps to right.
        if (Utils.hasJellyBeanMR1()) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
        }
    }

    public void setTextWithSpaces(String... strings) {
        setText(StringUtils.spaceOut(strings));
    }

    /**
     * A null or empty label hides the view with GONE, which frees its layout space; any other
     * label makes the view VISIBLE again before its text is set.
     */
    public void setLabel(CharSequence label) {
        if (TextUtils.isEmpty(label)) {
            setVisibility(GONE);
        } else {

            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }

            setText(label);
        }
    }

    /**
     * Set camelized text; empty text is ignored.
     *
     * @param text text to camelize
     */
    public void setCamelText(String text) {
        if (TextUtils.isEmpty(text))
            return;
        setText(StringUtils.camelize(text));
    }
}
