/*
 * Shows red error messages with TSnackbar. Each method makes a short-lived bar on the given view,
 * with white 14-size text and a close icon on the right, and a tap anywhere on the bar dismisses
 * it. Two methods take a string resource and two take raw text. The pair named WithHeight sets the
 * bar's height to the status bar plus the title bar. The context is used only for the red color
 * and, in that pair, the height lookups.
 */
package com.ue.ueapplication.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.ue.ueapplication.R;

public class SnackbarUtils {
    /**
     * 文本+drawableRight
     * @param context
     * @param view
     * @param textResID
     */
    public static void showErrorSnackbar(final Context context, View view, int textResID) {
        // TSnackbar.make attaches the bar using the given view; LENGTH_SHORT makes it go away by
        // itself.
        TSnackbar snackbar = TSnackbar.make(view, textResID, TSnackbar.LENGTH_SHORT);
        snackbar.setActionTextColor(Color.WHITE);
        // The close icon is size 18 with 15 padding; it is only drawn, and the tap handler on the
        // whole bar does the dismissing.
        snackbar.setIconRight(R.drawable.close, 18);
        snackbar.setIconPadding(15);
        snackbar.setMaxWidth(3000);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(context.getResources().getColor(R.color.red));
        // The message view is found by the library's snackbar_text id so its color and size can be
        // changed.
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        final TSnackbar finalSnackbar = snackbar;
        // A tap anywhere on the bar closes it before its short timeout runs out.
        snackbarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalSnackbar.dismiss();
            }
        });
        snackbar.show();
    }
    /**
     * 文本+drawableRight
     * @param context
     * @param view
     * @param error
     */
    public static void showErrorSnackbarText(final Context context, View view, String error) {
        // Same as showErrorSnackbar, but for text such as a server message or an HttpHelper error.
        TSnackbar snackbar = TSnackbar.make(view, error, TSnackbar.LENGTH_SHORT);
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.setIconRight(R.drawable.close, 18);
        snackbar.setIconPadding(15);
        snackbar.setMaxWidth(3000);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(context.getResources().getColor(R.color.red));
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        // Unlike showErrorSnackbar, the text is aligned to the bottom of its view.
        textView.setGravity(Gravity.BOTTOM);
        final TSnackbar finalSnackbar = snackbar;
        snackbarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalSnackbar.dismiss();
            }
        });
        snackbar.show();
    }

    /**
     * 文本+drawableRight+设置固定高度
     * @param context
     * @param view
     * @param textResID
     */
    public static void showSnackbarWithHeight(final Context context, View view, int textResID) {
        TSnackbar snackbar = TSnackbar.make(view, textResID, TSnackbar.LENGTH_SHORT);
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.setIconRight(R.drawable.close, 18);
        snackbar.setIconPadding(15);
        snackbar.setMaxWidth(3000);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(context.getResources().getColor(R.color.red));
        // For example, a 24 px status bar and a 56 px title bar give a bar 80 px tall.
        int height = DisplayUtils.getStatusBarHeight(context) + DisplayUtils.getTitleBarHeight(context);
        // The new LayoutParams replace the bar's current ones, with full width and the computed
        // height.
        snackbarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        final TSnackbar finalSnackbar = snackbar;
        snackbarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalSnackbar.dismiss();
            }
        });
        snackbar.show();
    }

    /**
     * 文本+drawableRight+设置固定高度
     * @param context
     * @param view
     * @param error
     */
    public static void showSnackbarWithHeightText(final Context context, View view, String error) {
        // The text form of showSnackbarWithHeight; it also leaves the text gravity unchanged.
        TSnackbar snackbar = TSnackbar.make(view, error, TSnackbar.LENGTH_SHORT);
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.setIconRight(R.drawable.close, 18);
        snackbar.setIconPadding(15);
        snackbar.setMaxWidth(3000);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(context.getResources().getColor(R.color.red));
        int height = DisplayUtils.getStatusBarHeight(context) + DisplayUtils.getTitleBarHeight(context);
        snackbarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(14);
        final TSnackbar finalSnackbar = snackbar;
        snackbarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalSnackbar.dismiss();
            }
        });
        snackbar.show();
    }

}
