/*
 * Static helpers that turn system and theme dimensions into pixel sizes, and convert between dp
 * and px. The status bar and navigation bar heights share one lookup of a platform dimen by name,
 * which gives 0 when the platform has no such dimen. The title bar height comes from the theme's
 * action bar size attribute instead. measureSize turns an onMeasure spec into a length, and
 * floatFormatPattern builds a String.format pattern.
 */
package com.ue.ueapplication.util;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View.MeasureSpec;

public class DisplayUtils {

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    /**
     * Returns 0 when the current theme does not resolve actionBarSize. Otherwise the complex value
     * is converted with the display metrics of the same resources.
     */
    public static int getTitleBarHeight(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    /**
     * getIdentifier returns 0 for an unknown name, so a device without that dimen yields 0 and no
     * resource lookup is attempted.
     */
    private static int getSystemDimen(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 根据onMeasure中提供的MeasureSpec,计算出最终的长度(高度)
     */
    public static int measureSize(int measureSpec, int defaultValue) {
        int retVal = defaultValue;

        int mode = MeasureSpec.getMode(measureSpec);
        int val = MeasureSpec.getSize(measureSpec);

        // Example with default 200: EXACTLY 150 gives 150, AT_MOST 150 gives 150, AT_MOST 300
        // gives 200, and UNSPECIFIED gives 200.
        switch (mode) {
            case MeasureSpec.EXACTLY: {
                //具体尺寸
                retVal = val;
                break;
            }

            case MeasureSpec.AT_MOST: {
                //wrap_content的情况
                retVal = Math.min(defaultValue, val);
                break;
            }

            case MeasureSpec.UNSPECIFIED: {
                //没指定
                retVal = defaultValue;
                break;
            }
        }

        return retVal;
    }

    /**
     * dp转px
     *
     * @param context 上下文
     * @param dpVal   dp值
     * @return 对应的px值
     */
    public static int dpToPx(Context context, float dpVal) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds half away from zero. At density 2.0, 1.3dp gives 3px and -1.3dp gives -3px.
        return (int) (dpVal * density + (dpVal >= 0 ? 1 : -1) * 0.5f);
    }

    public static int pxToDp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        Log.i("CustomerProgressBar", "px2dip: density" + density);
        // Adds 0.5 and truncates. At density 2.0, 5px gives 3dp.
        return (int) (px / density + 0.5f);
    }

    public static String floatFormatPattern(int digits) {
        // For example, 2 gives "%.2f" for use with String.format.
        return "%." + digits + "f";
    }
}
