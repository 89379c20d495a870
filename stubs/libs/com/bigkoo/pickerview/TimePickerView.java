// Stand-in for Android-PickerView 3.2.5 (com.contrarywind:Android-PickerView), written from the app's calls.
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Overlay holding the custom layout; its LinearLayout @id/timepicker gets one NumberPicker per field of
 * the type, starting at setDate. returnData reports setDate with the picked fields replaced.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 0, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 11, 31, 23, 59, 59};
    private static final String LABELS = "年月日时分秒";
    private final Builder builder;
    private final FrameLayout overlay;
    private final View content;
    private final List<NumberPicker> wheels = new ArrayList<>();

    public enum Type {
        ALL(0, 1, 2, 3, 4, 5), YEAR_MONTH_DAY(0, 1, 2), HOURS_MINS(3, 4), MONTH_DAY_HOUR_MIN(1, 2, 3, 4),
        YEAR_MONTH(0, 1), YEAR_MONTH_DAY_HOUR_MIN(0, 1, 2, 3, 4);
        final int[] fields;

        Type(int... fields) {
            this.fields = fields;
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private TimePickerView(Builder b) {
        builder = b;
        Context context = b.context;
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        overlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content = LayoutInflater.from(context).inflate(b.layoutRes, overlay, false);
        content.setClickable(true);
        if (content.getBackground() == null) content.setBackgroundColor(b.bgColor);
        ((FrameLayout.LayoutParams) content.getLayoutParams()).gravity = b.gravity;
        overlay.addView(content);
        LinearLayout box = (LinearLayout) content.findViewById(R.id.timepicker);
        if (box != null) addWheels(box);
        if (b.customListener != null) b.customListener.customLayout(content);
    }

    private void addWheels(LinearLayout box) {
        Context context = box.getContext();
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        float textPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentSize,
                context.getResources().getDisplayMetrics());
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(builder.dividerColor);
        divider.setSize(Math.max(1, (int) (textPx / 14)), 1);
        box.setDividerDrawable(divider);
        box.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        for (final int k : builder.type.fields) {
            final String label = LABELS.substring(k, k + 1);
            NumberPicker wheel = new NumberPicker(context);
            // The day wheel always runs from 1 to 31, whatever the month. returnData clamps the
            // day afterwards, so 31 with February picked gives 28 or 29. The library instead
            // shortens the day wheel to fit the chosen month and year.
            wheel.setMinValue(MIN[k]);
            wheel.setMaxValue(MAX[k]);
            wheel.setValue(Math.max(MIN[k], Math.min(MAX[k], date.get(FIELDS[k]))));
            wheel.setWrapSelectorWheel(builder.cyclic);
            wheel.setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return String.format(Locale.getDefault(), "%02d", k == 1 ? value + 1 : value) + (builder.centerLabel ? "" : label);
                }
            });
            // NumberPicker gets text size and colour setters only from API 29. Below that,
            // setContentSize and setTextColorCenter do not change the wheels here, while the
            // library's own wheels use them on every version.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextSize(textPx);
                wheel.setTextColor(builder.textColorCenter);
            }
            LinearLayout cell = new LinearLayout(context);
            cell.setGravity(Gravity.CENTER_VERTICAL);
            cell.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) (5 * textPx * builder.lineSpacingMultiplier)));
            if (builder.centerLabel) {
                TextView unit = new TextView(context);
                unit.setText(label);
                unit.setTextColor(builder.textColorCenter);
                cell.addView(unit);
            }
            box.addView(cell);
            wheels.add(wheel);
        }
    }

    public void show() {
        if (overlay.getParent() != null) return;
        ViewGroup root = (ViewGroup) ((Activity) builder.context).findViewById(android.R.id.content);
        root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (overlay.getParent() != null) ((ViewGroup) overlay.getParent()).removeView(overlay);
    }

    public void returnData() {
        if (builder.listener == null) return;
        Calendar chosen = (Calendar) (builder.date != null ? builder.date : Calendar.getInstance()).clone();
        chosen.set(Calendar.MILLISECOND, 0);
        int day = chosen.get(Calendar.DAY_OF_MONTH);
        chosen.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < wheels.size(); i++) {
            int k = builder.type.fields[i];
            if (k == 2) day = wheels.get(i).getValue();
            else chosen.set(FIELDS[k], wheels.get(i).getValue());
        }
        chosen.set(Calendar.DAY_OF_MONTH, Math.min(day, chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
        builder.listener.onTimeSelect(chosen.getTime(), content);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.ALL;
        private int contentSize = 18, dividerColor = 0xffd5d5d5, textColorCenter = 0xff2a2a2a, bgColor = Color.WHITE;
        private int gravity = Gravity.BOTTOM, layoutRes;
        private float lineSpacingMultiplier = 1.6f;
        private Calendar date;
        private boolean cyclic, centerLabel = true;
        private CustomListener customListener;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setContentSize(int contentSize) {
            this.contentSize = contentSize;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setLayoutRes(int res, CustomListener customListener) {
            layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
