package libs.utils;

import android.text.TextUtils;

import com.tutorial.myrobot.R;

/**
 * A string utils.
 */
public class StringUtils {

    /**
     * Checks if is empty.
     *
     * @param str the str
     * @return true, if is empty
     */
    public static boolean isEmpty(String str) {
        // A string of only whitespace also counts as empty.
        return TextUtils.isEmpty(str) || str.trim().isEmpty();
    }

    /**
     * Checks if is empty or null.
     *
     * @param str the str
     * @return true, if is empty or null
     */
    public static boolean isEmptyOrNull(String str) {
        // Also treats the literal text "null", in any case and with surrounding spaces, as empty.
        return TextUtils.isEmpty(str) || str.trim().isEmpty() || str.trim().equalsIgnoreCase("null");
    }

    /**
     * Camelize.
     *
     * @param str the str
     * @return the string
     */
    public static String camelize(String str) {
        if (StringUtils.isEmpty(str)) {
            return str;
        }
        // The whole string is lower-cased first, so "hELLO wORLD" becomes "Hello World".
        String[] words = str.toLowerCase().split(" ");
        StringBuilder builder = new StringBuilder();
        for (String word : words) {
            if (word.length() > 1) {
                builder.append(word.substring(0, 1).toUpperCase() + word.substring(1) + " ");
            } else {
                builder.append(word.toUpperCase() + " ");
            }

        }
        // trim drops the space added after the last word.
        return builder.toString().trim();
    }

    /**
     * Space out.
     *
     * @param list the list
     * @return the string
     */
    public static String spaceOut(String... list) {
        StringBuilder builder = new StringBuilder();
        // A null list gives an empty string.
        if (list == null) {
            return builder.toString();
        }
        for (int i = 0; i < list.length; i++) {
            builder.append(list[i]);
            // The separator goes only between items, so ("a", "b", "c") has two separators.
            if (i < list.length - 1) {
                builder.append(Resource.toString(R.string.space));
            }
        }
        return builder.toString();
    }
}
