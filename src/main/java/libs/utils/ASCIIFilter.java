/*
 * An InputFilter that drops characters outside printable ASCII from entered text, except the rupee
 * and bullet signs. A SpannableStringBuilder source is edited in place and returned; any other
 * source is copied with the rejected characters left out.
 */
package libs.utils;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

public class ASCIIFilter implements InputFilter {

    private static final String LOG_TAG = "ASCIIFilter";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        if (source instanceof SpannableStringBuilder) {
            SpannableStringBuilder sourceAsSpannableBuilder = (SpannableStringBuilder) source;
            // Walks backwards so each deletion shifts only characters already checked, keeping the
            // remaining indices valid.
            for (int i = end - 1; i >= start; i--) {
                char currentChar = source.charAt(i);
                if (!isASCII(currentChar)) {
                    sourceAsSpannableBuilder.delete(i, i + 1);
                }
            }
            return source;
        } else {
            StringBuilder filteredStringBuilder = new StringBuilder();
            boolean modified = false;
            
            for (int i = start; i < end; i++) {
                char currentChar = source.charAt(i);
                if (isASCII(currentChar)) {
                    filteredStringBuilder.append(currentChar);
                } else {
                    modified = true;
                }
            }
            if(modified) {
                return filteredStringBuilder.toString();
            } else {
                // Null tells the framework to accept the source unchanged, which is why a copy is
                // returned only when something was dropped.
                return null;
            }
        }
    }

    private boolean isASCII(char c) {
        // Codes below 0x20, including tab and newline, and anything past '~' are rejected unless
        // they are one of the two signs below.
        if (c < 0x20 || c > 0x7e) {
            if(c == '\u20B9'){//rupees sign
                return true;
            } else if( c == '\u2022') { //bullet sign
                return true;
            } else {
                return false;
            }
        }
        return true;
    }
}
