/*
 * Picks typefaces for text views. getTypeface maps a Style to a system sans-serif typeface and
 * stores it in a static map. initTypefacedView reads the typefaceStyle XML attribute, resolves the
 * matching Roboto typeface and hands it to the view through ITextView. Style values are the
 * integers stored in that attribute, and findByValue turns them back into enum constants.
 */
package libs.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.tutorial.myrobot.R;

import java.util.HashMap;
import java.util.Map;

import libs.view.ITextView;

public class FontUtils {

    private static final String LOG_TAG = "FontUtil";

    private static final String HYPHEN_SEPARATOR = "-";
    private static final String FILE_SEPARATOR = "/";
    private static final String TTF_SUFFIX = ".ttf";

    private static final Map<String, Typeface> cache = new HashMap<>();

    private FontUtils() {}

    /**
     * The key has the form font/<id>/<id>-<style>.ttf, so ROBOTO with BOLD gives
     * font/Roboto/Roboto-Bold.ttf. It serves only as the cache key, because the typeface itself is
     * created from system families. aStyle must be non-null, since getId is called on it.
     */
    public static Typeface getTypeface(Font aFont, Style aStyle) {
        String typefaceKey = "font" + FILE_SEPARATOR + aFont.getId()
            + FILE_SEPARATOR + aFont.getId()
            + HYPHEN_SEPARATOR
            + aStyle.getId()
            + TTF_SUFFIX;
        Typeface tf = cache.get(typefaceKey);

        if (tf != null) {
            return tf;
        }

        if (tf == null) {
            // MEDIUM, BOLD and BLACK all map to bold sans-serif, and REGULAR falls to the default
            // case, normal sans-serif.
            switch (aStyle) {
                case THIN:
                    tf = Typeface.create("sans-serif-thin", Typeface.NORMAL);
                    break;
                case LIGHT:
                    tf = Typeface.create("sans-serif-light", Typeface.NORMAL);
                    break;
                case BOLD:
                    tf = Typeface.create("sans-serif", Typeface.BOLD);
                    break;
                case BLACK:
                    tf = Typeface.create("sans-serif", Typeface.BOLD);
                    break;
                case MEDIUM:
                    tf = Typeface.create("sans-serif", Typeface.BOLD);
                    break;
                default:
                    tf = Typeface.create("sans-serif", Typeface.NORMAL);
                    break;
            }
        }

        cache.put(typefaceKey, tf);
        return tf;
    }

    /**
     * aStyle should be 0 to 5; any other value, such as 7, gives a null Style from findByValue.
     */
    public static Typeface getTypeface(Font aFont, int aStyle) {
        return getTypeface(aFont, Style.findByValue(aStyle));
    }

    public static void initTypefacedView(View aView, Context aContext, AttributeSet aAttrSet) {
        // No typeface is applied in the layout editor preview.
        if (aView.isInEditMode()) {
            return;
        }

        if (!(aView instanceof ITextView)) {
            // Can't set Typeface in this case
            return;
        }

        // Reads the typefaceStyle attribute of TypefacedView. If there is no attribute set or no
        // value, it defaults to REGULAR (2).
        int style = Style.REGULAR.getValue();
        if (aAttrSet != null) {
            TypedArray array = aContext.obtainStyledAttributes(aAttrSet, R.styleable.TypefacedView);
            style = array.getInt(R.styleable.TypefacedView_typefaceStyle, Style.REGULAR.getValue());
            array.recycle();
        }

        Typeface typeface = getTypeface(Font.ROBOTO, style);
        ((ITextView)aView).setMyTypeface(typeface);
    }

    /**
     * Unlike the three-argument overload, this does not check the view type, so aView must
     * implement ITextView.
     */
    public static void initTypefacedView(View aView, int aStyle) {
        Typeface typeface = getTypeface(Font.ROBOTO, aStyle);
        ((ITextView)aView).setMyTypeface(typeface);
    }

    public static Typeface getCheckViewTypeface() {
        String typefaceKey = "font" + FILE_SEPARATOR
            +"fontawesome-webfont" + TTF_SUFFIX;
        Typeface typeface = cache.get(typefaceKey);
        if (typeface == null) {
            cache.put(typefaceKey, typeface);
        }
        return typeface;
    }

    public enum Style {

        THIN("Thin", 0),
        LIGHT("Light", 1),
        REGULAR("Regular", 2),
        MEDIUM("Medium", 3),
        BOLD("Bold", 4),
        BLACK("Black", 5);

        Style(String aId, int aValue) {
            mId = aId;
            mValue = aValue;
        }

        public String getId() {
            return mId;
        }

        public int getValue() {
            return mValue;
        }

        /**
         * Scans the six constants in order and returns null when none has the given value.
         */
        public static Style findByValue(int aValue) {
            for(Style style : values()) {
                if (style.mValue == aValue) {
                    return style;
                }
            }
            return null;
        }

        private String mId;
        private int mValue;
    }

    public enum Font {

        ROBOTO("Roboto");

        Font(String aId) {
            mId = aId;
        }

        public String getId() {
            return mId;
        }

        private String mId;
    }

}
