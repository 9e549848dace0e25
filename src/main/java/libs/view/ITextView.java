package libs.view;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Interface to ensure that implementers can set a valid typeface
 */
public interface ITextView {

    /**
     * Applies the given typeface to the view.
     *
     * @param cf Typeface determined by {@link libs.utils.FontUtils}
     */
    void setMyTypeface(Typeface cf);

    /**
     * Set the drawables that should be on the ends of the text view from left to right for LTR or right to left for RTL.
     *
     * @param start  Left
     * @param top    Top
     * @param end    Right
     * @param bottom Bottom
     */
    void setCompoundDrawableCompat(Drawable start, Drawable top, Drawable end, Drawable bottom);
}
