/*
 * Reads strings, colours, drawables and string arrays by resource id through the static
 * App.context, so every call needs that context set first. ContextCompat chooses the colour and
 * drawable lookup that suits the platform version running.
 */
package libs.utils;

import android.graphics.drawable.Drawable;
import android.support.annotation.ArrayRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;

import com.tutorial.myrobot.global.App;

/**
 * The app's resources by id, read through the application context.
 */
public class Resource {

    public static String toString(@StringRes int id) {
        return App.context.getString(id);
    }

    public static int toColor(@ColorRes int id) {
        return ContextCompat.getColor(App.context, id);
    }

    public static Drawable toDrawable(@DrawableRes int id) {
        return ContextCompat.getDrawable(App.context, id);
    }

    public static String[] toStringArray(@ArrayRes int id) {
        return App.context.getResources().getStringArray(id);
    }
}
