/*
 * Factories for GradientDrawable backgrounds with a shape, a fill colour and an optional stroke
 * and corner radius, plus a random opaque colour.
 */
package libs.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import java.util.Random;

public class DrawableUtils {

    public static GradientDrawable getDrawable(int shape, int solidColor, int stroke, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(solidColor);
        drawable.setStroke(strokeWidth, stroke);

        return drawable;
    }

    /**
     * The stroke colour comes before strokeWidth here, while setStroke takes the width first. For
     * example, (RECTANGLE, c, c, 2, 5) gives a 2 px border and 5 px corners.
     */
    public static GradientDrawable getDrawable(int shape, int solidColor, int stroke, int strokeWidth, int corner) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(solidColor);
        drawable.setCornerRadius(corner);
        drawable.setStroke(strokeWidth, stroke);

        return drawable;
    }

    public static GradientDrawable getDrawable(int shape, int solidColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(solidColor);
        return drawable;
    }

    /**
     * Alpha is fixed at 255, and each channel is drawn from 0 to 255 inclusive because the bound
     * of nextInt is exclusive.
     */
    public static int generateRandomColor() {
        Random random = new Random();
        return Color.argb(
            255,
            random.nextInt(256),
            random.nextInt(256),
            random.nextInt(256)
        );
    }
}
