/*
 * An EditText that applies the FontUtils typeface during construction and always keeps a set of
 * default input filters installed. Every setFilters call goes through prependDefaultFilters, which
 * puts the caller's filters ahead of the lazily built defaults from getDefaultFilters, so
 * replacing the filters never drops the defaults. Compound drawables switch between start/end and
 * left/right placement according to Utils.hasJellyBeanMR1.
 */
package libs.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;

import libs.utils.ASCIIFilter;
import libs.utils.FontUtils;
import libs.utils.Utils;

// Limits input to ASCII by default
public class TypefacedEditText extends EditText implements ITextView {

    /**
     * Null until getDefaultFilters first builds it; after that the same list is reused for the
     * life of the view.
     */
    protected ArrayList<InputFilter> mDefaultFilters = null;

    public TypefacedEditText(Context context) {
        super(context);
        FontUtils.initTypefacedView(this, context, null);
        // Installs the defaults only when no filters are present yet, so filters already set
        // during super construction are not overwritten.
        if (getFilters() == null || getFilters().length == 0) {
            prependDefaultFilters(null);
        }
    }

    public TypefacedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        FontUtils.initTypefacedView(this, context, attrs);
        if (getFilters() == null || getFilters().length == 0) {
            prependDefaultFilters(null);
        }
    }

    public TypefacedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        FontUtils.initTypefacedView(this, context, attrs);
        if (getFilters() == null || getFilters().length == 0) {
            prependDefaultFilters(null);
        }
    }

    @Override
    public void setMyTypeface(Typeface cf) {
        setTypeface(cf);
    }

    @Override
    public void setCompoundDrawableCompat(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        if (Utils.hasJellyBeanMR1()) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
        }
    }

    /**
     * Every filter array passed in, including an empty one, ends up with the defaults after it;
     * for example [LengthFilter] becomes [LengthFilter, ASCIIFilter], and null installs the
     * defaults alone.
     */
    @Override
    public void setFilters(InputFilter[] filters) {
        prependDefaultFilters(filters);
    }

    /**
     * Synchronized lazy creation of a one-element default list; a subclass can override this to
     * supply different defaults.
     */
    protected synchronized ArrayList<InputFilter> getDefaultFilters() {

        if (mDefaultFilters == null) {
            mDefaultFilters = new ArrayList<>(1);
            mDefaultFilters.add(new ASCIIFilter());
        }

        return mDefaultFilters;
    }

    protected void prependDefaultFilters(InputFilter[] filters) {

        ArrayList<InputFilter> defaultFilters = getDefaultFilters();

        if (filters == null) {

            super.setFilters(defaultFilters.toArray(new InputFilter[defaultFilters.size()]));

        } else {
            // given filters first, then the default filters
            ArrayList<InputFilter> list = new ArrayList<>(defaultFilters.size() + filters.length);
            for (InputFilter f : filters) {
                list.add(f);
            }
            for (InputFilter f : defaultFilters) {
                list.add(f);
            }
            super.setFilters(list.toArray(new InputFilter[list.size()]));
        }
    }

    /**
     * A null or empty label is ignored, so the current text stays unchanged.
     */
    public void setLabel(String label) {
        if (TextUtils.isEmpty(label)) {
            return;
        }
        setText(label);
    }
}
