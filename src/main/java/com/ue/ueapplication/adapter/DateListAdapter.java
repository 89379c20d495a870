/*
 * Shows a scrolling list of months, each a title over a grid of day cells, and lets the user tap
 * out a start and end date no later than today. The outer adapter gives one row per CalendarBean;
 * each row's ViewHolder builds its own grid adapter whose cells read and write the start, end and
 * picked flags on the shared CalendarDateBean objects. Clicks move through three states held in
 * startDate and endDate: pick a start, pick an end and mark the days between, or clear the old
 * range and treat the tap as a new start. Every change goes back into calendars and then into a
 * refresh, so drawing reads only those flags, and the listener hears of each step.
 */
package com.ue.ueapplication.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.CalendarBean;
import com.ue.ueapplication.util.DateUtil;
import com.ue.ueapplication.widgets.CustomerGridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateListAdapter extends BaseAdapter {

    private Context context;
    /**
     * An empty startDate or endDate means that end of the range is not chosen yet; the click
     * handler's branch depends only on which one is empty.
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Positions are cell indexes within a month's day list and rows are indexes into calendars; -1
     * means unset.
     */
    private int startPosition = -1, endPosition = -1;
    private int startRow = -1, endRow = -1;
    private List<CalendarBean> calendars;
    private DateSelectionListener listener;
    /**
     * Dates are rebuilt as the month label plus the day number plus "日" and parsed with this
     * pattern; day 7 is appended as "7", which the dd field still accepts.
     */
    final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日");

    public DateListAdapter(Context context, List<CalendarBean> calendars) {
        this.context = context;
        this.calendars = calendars;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setListener(DateSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return calendars.size();
    }

    @Override
    public Object getItem(int i) {
        return calendars.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on each call and convertView is not reused, so every refresh
        // rebuilds the holder and the grid adapter from calendars.
        view = LayoutInflater.from(context).inflate(R.layout.adapter_calendar, null, false);
        ViewHolder holder = new ViewHolder(view);
        holder.bind(i);
        return view;
    }

    class ViewHolder {

        @BindView(R.id.gv_month_day) CustomerGridView gvMonthDay;
        @BindView(R.id.tv_year_month) TextView tvYearMonth;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * The grid adapter captures row, so each cell's click handler knows which month it belongs
         * to without a lookup.
         */
        public void bind(final int row) {
            final CalendarBean calendarBean = calendars.get(row);
            tvYearMonth.setText(calendarBean.getMyearMonth());
            gvMonthDay.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return calendarBean.getCalendarDateBean().size();
                }

                @Override
                public Object getItem(int i) {
                    return calendarBean.getCalendarDateBean().get(i);
                }

                @Override
                public long getItemId(int i) {
                    return i;
                }

                @Override
                public View getView(final int position, View view, ViewGroup viewGroup) {
                    view = LayoutInflater.from(context).inflate(R.layout.adapter_calendar_gridview_item, null, false);
                    LinearLayout layout = view.findViewById(R.id.ll_calendar);
                    TextView tvDay = view.findViewById(R.id.tv_calendar_day);
                    TextView tvPick = view.findViewById(R.id.tv_calendar_pick);
                    CalendarBean.CalendarDateBean calendarDateBean = calendarBean.getCalendarDateBean().get(position);
                    // Cells whose day is 0 or below are blank padding: they get no text and are
                    // disabled.
                    if (calendarDateBean.getDay() > 0) {
                        try {
                            tvDay.setText(calendarDateBean.getDay() + "");
                            Date date = dateFormat.parse(calendarBean.getMyearMonth() + calendarDateBean.getDay() + "日");
                            // Days that DateUtil.isAfterDay reports as after today are grayed out;
                            // other real days are enabled.
                            if (DateUtil.isAfterDay(date, Calendar.getInstance())) {
                                tvDay.setTextColor(context.getResources().getColor(R.color.grayLightWhite));
                            } else {
                                layout.setEnabled(true);
                                tvDay.setTextColor(context.getResources().getColor(R.color.blackText1));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        layout.setEnabled(false);
                        tvDay.setText("");
                        tvDay.setTextColor(context.getResources().getColor(R.color.blackText1));
                    }
                    // Start and end styling overrides the colours set above; a cell that is both
                    // start and end shows the start label.
                    if (calendarDateBean.isStart() || calendarDateBean.isEnd()) {
                        layout.setBackgroundResource(R.drawable.blue_shadow);
                        tvDay.setTextColor(context.getResources().getColor(R.color.white));
                        if (calendarDateBean.isStart()) {
                            tvPick.setText("开始");
                        } else if (calendarDateBean.isEnd()) {
                            tvPick.setText("结束");
                        }
                        tvPick.setVisibility(View.VISIBLE);
                    } else {
                        try {
                            // Picked marks the days strictly between start and end, so this tint
                            // never covers the endpoints.
                            if (calendarDateBean.isPicked()) {
                                //选中的中间部分日期
                                layout.setBackgroundColor(context.getResources().getColor(R.color.datePickBg1));
                                tvDay.setTextColor(context.getResources().getColor(R.color.blackText1));
                            } else if (DateUtil.isSameDay(dateFormat.parse(calendarBean.getMyearMonth() + calendarDateBean.getDay() + "日"), Calendar.getInstance())) {
                                layout.setBackgroundResource(R.drawable.gray_white_shadow);
                                tvDay.setTextColor(context.getResources().getColor(R.color.blackText1));
                            } else if (DateUtil.isAfterDay(dateFormat.parse(calendarBean.getMyearMonth() + calendarDateBean.getDay() + "日"), Calendar.getInstance())) {
                                // Future days are disabled here as well, so they show plain white
                                // and cannot take clicks.
                                layout.setEnabled(false);
                                layout.setBackgroundColor(context.getResources().getColor(R.color.white));
                                tvDay.setTextColor(context.getResources().getColor(R.color.grayLightWhite));
                            } else {
                                tvDay.setTextColor(context.getResources().getColor(R.color.blackText1));
                                layout.setBackgroundColor(context.getResources().getColor(R.color.white));
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tvPick.setVisibility(View.GONE);
                    }
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The date is rebuilt from calendars rather than taken from the
                                // drawn text, so it uses the same string form that startDate and
                                // endDate store.
                                String date = calendars.get(row).getMyearMonth() + calendars.get(row).getCalendarDateBean().get(position).getDay() + "日";
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTime(dateFormat.parse(date));
                                // The parsed date is midnight, so today is still allowed; if today
                                // is the 15th, tapping the 16th gives midnight of the 16th, which
                                // is after now, and the tap is rejected.
                                if (calendar.getTime().after(Calendar.getInstance().getTime())) {
                                    Toast.makeText(context, "选择日期不能大于今天！", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // With no start, the tap becomes the start; with a start but no
                                // end, it becomes the end; with both set, the old range is cleared
                                // and the tap starts a new one.
                                if (startDate.isEmpty()) {
                                    //选择开始时间
                                    startDate = calendars.get(row).getMyearMonth() + calendars.get(row).getCalendarDateBean().get(position).getDay() + "日";
                                    startPosition = position;
                                    startRow = row;
                                    listener.onStartSelected(startRow, startPosition);
                                    calendars.get(row).getCalendarDateBean().get(position).setStart(true);
                                    // This unqualified call refreshes only this month's grid
                                    // adapter; the start flag on the shared bean is already set,
                                    // so that grid redraws with it.
                                    notifyDataSetChanged();
                                } else if (endDate.isEmpty()) {
                                    //选择结束时间
                                    if (dateFormat.parse(startDate).after(dateFormat.parse(date))) {
                                        // Reached only when the start is strictly after the tapped
                                        // date; an equal date passes, so start and end can be the
                                        // same cell and that cell gets both flags.
                                        Toast.makeText(context, "结束日期不能小于开始日期！", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    endDate = calendars.get(row).getMyearMonth() + calendars.get(row).getCalendarDateBean().get(position).getDay() + "日";
                                    endRow = row;
                                    endPosition = position;
                                    // Within one month, only the cells strictly between the two
                                    // positions are marked; start 3 and end 7 mark positions 4, 5
                                    // and 6, and equal positions mark nothing.
                                    if (startRow == endRow) {
                                        //开始和结束在同一个月
                                        for (int jj = startPosition + 1; jj < endPosition; jj++) {
                                            calendars.get(startRow).getCalendarDateBean().get(jj).setPicked(true);
                                        }
                                    } else {
                                        //开始和结束不在同一个月
                                        for (int j = startRow; j <= endRow; j++) {
                                            for (int k = 0; k < calendars.get(j).getCalendarDateBean().size(); k++) {
                                                if (j == startRow && k > startPosition && (calendars.get(j).getCalendarDateBean().get(k).getDay() != -1)) {
                                                    calendars.get(j).getCalendarDateBean().get(k).setPicked(true);
                                                } else if (j == endRow && k < endPosition && (calendars.get(j).getCalendarDateBean().get(k).getDay() != -1)) {
                                                    calendars.get(j).getCalendarDateBean().get(k).setPicked(true);
                                                } else if (j > startRow && j < endRow && (calendars.get(j).getCalendarDateBean().get(k).getDay() != -1)) {
                                                    calendars.get(j).getCalendarDateBean().get(k).setPicked(true);
                                                }
                                            }
                                        }
                                    }
                                    calendars.get(row).getCalendarDateBean().get(position).setEnd(true);
                                    notifyDataSetChanged();
                                    // The grid refresh covers only the tapped month, so the outer
                                    // refresh is needed to rebuild the other months whose picked
                                    // flags changed.
                                    DateListAdapter.this.notifyDataSetChanged();
                                    listener.onEndSelected(endRow, endPosition);
                                } else if (!endDate.isEmpty() && !startDate.isEmpty()) {
                                    //清除之前的选择，重新选择开始时间
                                    startDate = "";
                                    endDate = "";
                                    // Clearing uses inclusive bounds, unlike marking, so the start
                                    // and end cells lose their flags along with the picked days.
                                    if (startRow == endRow) {
                                        //开始和结束在同一个月
                                        for (int jj = startPosition; jj <= endPosition; jj++) {
                                            calendars.get(startRow).getCalendarDateBean().get(jj).setPicked(false);
                                            calendars.get(startRow).getCalendarDateBean().get(jj).setEnd(false);
                                            calendars.get(startRow).getCalendarDateBean().get(jj).setStart(false);
                                        }
                                    } else {
                                        //开始和结束不在同一个月
                                        for (int j = startRow; j <= endRow; j++) {
                                            for (int k = 0; k < calendars.get(j).getCalendarDateBean().size(); k++) {
                                                // The start row clears from startPosition on and the
                                                // end row up to endPosition, with months between
                                                // cleared in full; -1 cells are skipped as in
                                                // marking.
                                                if (j == startRow && k >= startPosition && (calendars.get(j).getCalendarDateBean().get(k).getDay() != -1)) {
                                                    calendars.get(j).getCalendarDateBean().get(k).setPicked(false);
                                                    calendars.get(j).getCalendarDateBean().get(k).setEnd(false);
                                                    calendars.get(j).getCalendarDateBean().get(k).setStart(false);
                                                } else if (j == endRow && k <= endPosition && (calendars.get(j).getCalendarDateBean().get(k).getDay() != -1)) {
                                                    calendars.get(j).getCalendarDateBean().get(k).setPicked(false);
                                                    calendars.get(j).getCalendarDateBean().get(k).setEnd(false);
                                                    calendars.get(j).getCalendarDateBean().get(k).setStart(false);
                                                } else if (j > startRow && j < endRow && (calendars.get(j).getCalendarDateBean().get(k).getDay() != -1)) {
                                                    calendars.get(j).getCalendarDateBean().get(k).setPicked(false);
                                                    calendars.get(j).getCalendarDateBean().get(k).setEnd(false);
                                                    calendars.get(j).getCalendarDateBean().get(k).setStart(false);
                                                }
                                            }
                                        }
                                    }
                                    // All four indexes go back to -1; start row and position are
                                    // then set again from the tapped cell, while end row and
                                    // position stay -1 until the next end pick.
                                    startPosition = -1;
                                    endPosition = -1;
                                    startRow = -1;
                                    endRow = -1;
                                    // The tapped cell becomes the new start even if it lies before
                                    // the old range, since this branch does no ordering check.
                                    startDate = calendars.get(row).getMyearMonth() + calendars.get(row).getCalendarDateBean().get(position).getDay() + "日";
                                    startPosition = position;
                                    startRow = row;
                                    // The listener gets onSelectionReset rather than
                                    // onStartSelected here, so callers can tell a fresh start from
                                    // one that replaced a full range.
                                    listener.onSelectionReset(startRow, startPosition);
                                    calendars.get(row).getCalendarDateBean().get(position).setStart(true);
                                    notifyDataSetChanged();
                                    DateListAdapter.this.notifyDataSetChanged();
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    return view;
                }
            });
        }
    }

    /**
     * Each callback gets the month's index in calendars and the cell's index in that month's day
     * list, matching the values stored in the row and position fields.
     */
    public interface DateSelectionListener {

        void onStartSelected(int row, int position);

        void onEndSelected(int row, int position);

        void onSelectionReset(int row, int position);
    }
}
