/*
 * Shows a list of operation reports for a date range, chosen either from a radio group of preset
 * ranges or as a start and end date picked in a full-screen calendar popup. onCreateView binds the
 * views, builds the month list, creates the HTTP helper, the list adapter and the date adapter,
 * and then checks the today button, which fires the first request through onCheckedChanged. Both
 * paths update the header date texts and call requestReportsByDate, which clears the shared
 * reportList and refills it from the JSON response before notifying the adapter. firstIn hides
 * error snackbars until the first response arrives.
 */
package com.ue.ueapplication.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.ue.ueapplication.R;
import com.ue.ueapplication.adapter.DateListAdapter;
import com.ue.ueapplication.adapter.ReportListAdapter;
import com.ue.ueapplication.bean.CalendarBean;
import com.ue.ueapplication.bean.ReportBean;
import com.ue.ueapplication.util.DateUtil;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.NetworkUtil;
import com.ue.ueapplication.util.SnackbarUtils;
import com.ue.ueapplication.util.UserPrefs;
import com.ue.ueapplication.widgets.CustomerListView;
import com.ue.ueapplication.widgets.CalendarPopupWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OperationReportsFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {

    private static final String TAG = OperationReportsFragment.class.getName();
    /**
     * format gives the yyyy-MM-dd form sent as begintime and endtime, format2 is the form the date
     * adapter returns and is parsed before reformatting, and format1 is the short month-day form
     * shown in the header.
     */
    private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat format2 = new SimpleDateFormat("yyyy年MM月dd日");
    private static SimpleDateFormat format1 = new SimpleDateFormat("MM月dd日");
    /**
     * Parses the year-month labels built in setCalendarList back into a Date.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");

    @BindView(R.id.start_date)
    TextView startDate;
    @BindView(R.id.start_weekday)
    TextView startWeekday;
    @BindView(R.id.end_date)
    TextView endDate;
    @BindView(R.id.end_weekday)
    TextView endWeekday;
    @BindView(R.id.list_reports)
    CustomerListView listReports;
    @BindView(R.id.rg_date)
    RadioGroup rgDate;
    @BindView(R.id.today)
    RadioButton today;
    @BindView(R.id.snack_view)
    LinearLayout snackView;
    @BindView(R.id.avi)
    LinearLayout loading;

    /**
     * Single shared instance handed out by instance(); it outlives each onCreateView, so view
     * fields are rebound every time while this reference stays.
     */
    private static OperationReportsFragment fragment;
    private ReportListAdapter adapter;
    private List<ReportBean.ResultBean> reportList;
    private HttpHelper httpUtil;
    private List<CalendarBean> calendarList;
    /**
     * Read from UserPrefs in initDataAndView; it stays 0 when no userId is stored, and 0 is then
     * sent as owner_id.
     */
    private int ownerId = 0;
    /**
     * True until the first response of any kind arrives; while true, failures update the views but
     * show no snackbar, so the automatic first load for today fails silently.
     */
    private boolean firstIn;
    Unbinder unbinder;
    private ListView dateList;
    private TextView cancelPick;
    private TextView tvPickShowStartDate;
    private TextView tvPickShowEndDate;
    private DateListAdapter dateListAdapter;
    private TextView tvStart;
    private TextView tvEnd;
    private View viewStart;
    private View viewEnd;
    /**
     * Built on first show and dropped in onDestroyView, so it is rebuilt against the current view
     * hierarchy after the view is recreated.
     */
    private CalendarPopupWindow popupWindow;

    /**
     * Synchronized so that concurrent first calls create only one fragment.
     */
    public static synchronized OperationReportsFragment instance() {
        if (fragment == null) {
            fragment = new OperationReportsFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_operation_reports, container, false);
        // Order matters: calendarList must exist before initDataAndView hands it to
        // DateListAdapter, and httpUtil and the adapters must exist before setRadioDateCheck
        // triggers the first request.
        unbinder = ButterKnife.bind(this, view);
        setCalendarList();
        initDataAndView();
        setRadioDateCheck();
        return view;
    }

    /**
     * 初始化数据，及加载到View上
     */
    private void initDataAndView() {
        httpUtil = new HttpHelper();
        reportList = new ArrayList<>();
        // Reset here so that each new view suppresses the snackbar for its first load again.
        firstIn = true;
        ownerId = UserPrefs.getInstance(getActivity()).getInt("userId", 0);
        adapter = new ReportListAdapter(getActivity(), reportList);
        listReports.setAdapter(adapter);
        dateListAdapter = new DateListAdapter(getActivity(), calendarList);
    }

    /**
     * 设置日期单选监听，并默认选中今天
     */
    private void setRadioDateCheck() {
        rgDate.setOnCheckedChangeListener(this);
        // The listener is attached first so that this check reaches onCheckedChanged with the
        // today id and loads today's reports.
        today.setChecked(true);
    }

    /**
     * 创建并显示日期选择的 PopupWindow
     */
    private void showPopupwindow() {
        // The popup and its child views are created once; later calls only set the listeners again
        // and show it.
        if (popupWindow == null) {
            View dateView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_calendar_picker, null, false);
            cancelPick = (TextView) dateView.findViewById(R.id.cancel_pick);
            viewStart = dateView.findViewById(R.id.view_start);
            tvPickShowStartDate = (TextView) dateView.findViewById(R.id.tv_pick_start_date);
            tvStart = (TextView) dateView.findViewById(R.id.tv_start);
            viewEnd = dateView.findViewById(R.id.view_end);
            tvPickShowEndDate = (TextView) dateView.findViewById(R.id.tv_pick_end_date);
            tvEnd = (TextView) dateView.findViewById(R.id.tv_end);
            dateList = (ListView) dateView.findViewById(R.id.date_list);
            popupWindow = new CalendarPopupWindow(dateView,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setAnimationStyle(R.style.popwin_anim_style1);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(false);
            dateList.setAdapter(dateListAdapter);
            // calendarList ends at the current month, so selecting the last row opens the picker
            // on the present month.
            dateList.setSelection(dateListAdapter.getCount() - 1);
        }
        // These listeners are set on every show and replace the previous ones rather than adding
        // to them.
        cancelPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // The adapter reports picks in order: the start date first, then the end date, with
        // onSelectionReset when the pick starts over.
        dateListAdapter.setListener(new DateListAdapter.DateSelectionListener() {

            @Override
            public void onStartSelected(int position, int monthDate) {
                // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the label shrinks to 11sp once a picked
                // date shows beside it.
                tvStart.setTextSize(2, 11);
                tvPickShowStartDate.setText(dateListAdapter.getStartDate());
                tvPickShowStartDate.setVisibility(View.VISIBLE);
                viewStart.setVisibility(View.GONE);
                viewEnd.setVisibility(View.VISIBLE);
                // The adapter's dates follow format2, since onEndSelected parses them with it, so
                // substring(5) drops the four-digit year and its suffix and leaves the same
                // month-day form as format1.
                startDate.setText(dateListAdapter.getStartDate().substring(5));
                startWeekday.setText(DateUtil.getWeekdayName(dateListAdapter.getStartDate()));
            }

            @Override
            public void onEndSelected(int position, int monthDate) {
                tvEnd.setTextSize(2, 11);
                tvPickShowEndDate.setText(dateListAdapter.getEndDate());
                tvPickShowEndDate.setVisibility(View.VISIBLE);
                viewEnd.setVisibility(View.GONE);
                endDate.setText(dateListAdapter.getEndDate().substring(5));
                endWeekday.setText(DateUtil.getWeekdayName(dateListAdapter.getEndDate()));
                // 发起网络请求
                try {
                    // The picked dates are converted from format2 to format before the request; a
                    // date the parser rejects skips both the request and the radio reset below.
                    requestReportsByDate(ownerId,
                            format.format(format2.parse(dateListAdapter.getStartDate())),
                            format.format(format2.parse(dateListAdapter.getEndDate())));
                    // The listener is detached so that clearCheck does not reach onCheckedChanged,
                    // then reattached so later radio taps still load data; clearing shows that no
                    // preset range applies.
                    rgDate.setOnCheckedChangeListener(null);
                    rgDate.clearCheck();
                    rgDate.setOnCheckedChangeListener(OperationReportsFragment.this);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // 过 800ms 后隐藏 popupWindow
                tvEnd.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        popupWindow.dismiss();
                    }
                }, 800);
            }

            @Override
            public void onSelectionReset(int position, int monthDate) {
                // Returns the end label to its 15sp placeholder size, and only the new start date
                // is shown again.
                tvEnd.setTextSize(2, 15);
                tvPickShowEndDate.setVisibility(View.GONE);
                viewEnd.setVisibility(View.VISIBLE);
                tvPickShowStartDate.setText(dateListAdapter.getStartDate());
                startDate.setText(dateListAdapter.getStartDate().substring(5));
                startWeekday.setText(DateUtil.getWeekdayName(dateListAdapter.getStartDate()));
            }
        });
        // Restores full opacity however the popup closes, undoing the 0.5 dim applied right after
        // showing.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // startDate serves only as the anchor that supplies the window; with NO_GRAVITY, zero
        // offsets and MATCH_PARENT size, the popup covers the screen.
        popupWindow.showAtLocation(startDate, Gravity.NO_GRAVITY, 0, 0);
        backgroundAlpha(0.5F);
    }

    /**
     * 生成展示的日历数据
     */
    private void setCalendarList() {
        // 显示的月份从 2015 年 8 月到当前月份
        calendarList = new ArrayList<>();
        try {
            // A month is kept if it is in 2015 from month 8 on, in any full year in between, or in
            // the current year up to the current month, with Calendar.MONTH made 1-based by adding
            // 1; for example, when the current month is 3, the current year adds months 1 to 3.
            for (int year = 2015; year <= Calendar.getInstance().get(Calendar.YEAR); year++) {
                for (int month = 1; month <= 12; month++) {
                    if ((year == 2015 && month >= 8)
                            || (year > 2015 && year < Calendar.getInstance().get(Calendar.YEAR))
                            || (year == Calendar.getInstance().get(Calendar.YEAR)
                            && month <= (Calendar.getInstance().get(Calendar.MONTH) + 1))) {
                        CalendarBean bean = new CalendarBean();
                        String yearMonth = year + "年" + month + "月";
                        bean.setMyearMonth(yearMonth);
                        // The label is parsed back with sdf to get its year and zero-based month
                        // for getDaysInMonth.
                        Date date = sdf.parse(yearMonth);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        // 该月份有多少天
                        int daysOfMonth = DateUtil.getDaysInMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
                        // 该月份第一天是星期几
                        int indexInWeek = DateUtil.getFirstWeekdayOfMonth(yearMonth + "1日");
                        // Cells before the first weekday are padding marked with day -1; for
                        // example, a 30-day month with indexInWeek 3 gives 33 cells: three cells
                        // of -1, then days 1 to 30, since cell 3 holds 3 + 1 - 3 = 1.
                        int xCount = daysOfMonth + indexInWeek;
                        List<CalendarBean.CalendarDateBean> dateList = new ArrayList<>();
                        for (int day = 0; day < xCount; day++) {
                            CalendarBean.CalendarDateBean dateBean = new CalendarBean.CalendarDateBean();
                            if (day < indexInWeek) {
                                dateBean.setDay(-1);
                            } else {
                                dateBean.setDay(day + 1 - indexInWeek);
                            }
                            dateBean.setPicked(false);
                            dateList.add(dateBean);
                        }
                        bean.setCalendarDateBean(dateList);
                        calendarList.add(bean);
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置头部显示时间的文字
     */
    private void setDateAndWeekdayText(String startDateText, String startWeekdayText, String endDateText, String endWeekdayText) {
        startDate.setText(startDateText);
        startWeekday.setText(startWeekdayText);
        endDate.setText(endDateText);
        endWeekday.setText(endWeekdayText);
    }

    /**
     * 根据日期请求运营报表
     */
    private void requestReportsByDate(int ownerId, String beginTime, String endTime) {
        Log.i(TAG, beginTime + "    " + endTime);
        // The list is emptied before the request, but the adapter is notified only in the
        // callbacks, so the old rows stay drawn until a response arrives.
        reportList.clear();
        // The stored index value is placed into the path directly before team/productreport.
        String index = UserPrefs.getInstance(getActivity()).getString("index", new String[]{""});
        String path = "http://www.portal.example/PortalManage/" + index + "team/productreport";
        httpUtil.get(path + "?owner_id=" + ownerId + "&begintime=" + beginTime + "&endtime=" + endTime, new HttpHelper.Callback() {
            @Override
            public void onStart() {
                loading.setVisibility(View.VISIBLE);
                listReports.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    Gson gson = new Gson();
                    ReportBean bean = gson.fromJson(response, ReportBean.class);
                    // Only code 200 counts as success; result rows are appended, and a null or
                    // empty result leaves the list empty.
                    if (bean != null && bean.getCode() == 200) { // 获取成功
                        loading.setVisibility(View.GONE);
                        listReports.setVisibility(View.VISIBLE);
                        if (bean.getResult() != null && bean.getResult().size() > 0) {
                            reportList.addAll(bean.getResult());
                        }
                    } else {
                        loading.setVisibility(View.GONE);
                        listReports.setVisibility(View.VISIBLE);
                        // The server's message is shown only after the first load, and only when
                        // it is not empty.
                        if (!firstIn && bean != null && !TextUtils.isEmpty(bean.getMessage())) {
                            SnackbarUtils.showErrorSnackbarText(getActivity(), snackView, bean.getMessage());
                        }
                    }
                    firstIn = false;
                    adapter.notifyDataSetChanged();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Log.d("=======", ex.toString());
                    if (loading != null) {
                        loading.setVisibility(View.GONE);
                        listReports.setVisibility(View.VISIBLE);
                        if (!firstIn && getActivity() != null) {
                            SnackbarUtils.showErrorSnackbar(getActivity(), snackView, R.string.load_error);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    firstIn = false;
                }
            }

            @Override
            public void onError(String error) {
                // A null loading means the view was unbound before the reply arrived; nothing is
                // touched then, and firstIn is left as it was.
                if (loading == null) {
                    return;
                }
                loading.setVisibility(View.GONE);
                listReports.setVisibility(View.VISIBLE);
                if (getActivity() != null) {
                    // Connectivity is checked when the reply arrives, to choose between the
                    // no-network text and the generic load error.
                    if (!NetworkUtil.isNetworkAvailable(getActivity())) { // 网络不可用
                        if (!firstIn) {
                            SnackbarUtils.showErrorSnackbar(getActivity(), snackView, R.string.network_diss);
                        }
                    } else {
                        if (!firstIn)
                            SnackbarUtils.showErrorSnackbar(getActivity(), snackView, R.string.load_error);
                    }
                }
                firstIn = false;
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 设置背景不透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // lp.alpha sets the opacity of the whole activity window; FLAG_DIM_BEHIND is added on
        // every call and is not cleared here.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the popup makes the next showPopupwindow rebuild it against the new views;
        // unbind then nulls the bound fields, which the response callbacks check.
        popupWindow = null;
        unbinder.unbind();
    }

    @OnClick({R.id.start_date, R.id.end_date})
    public void onViewClicked(View view) {
        // Both header dates open the same picker, and the picker tells start from end by the order
        // of the selections.
        switch (view.getId()) {
            case R.id.start_date:
                showPopupwindow();
                break;
            case R.id.end_date:
                showPopupwindow();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        Date date;
        // Each case sets the header texts and requests its range; an id with no case, such as -1
        // from clearCheck, does nothing.
        switch (id) {
            case R.id.today:
                date = DateUtil.getDateOffset(0);
                setDateAndWeekdayText(format1.format(date), DateUtil.getWeekdayName(date),
                        format1.format(date), DateUtil.getWeekdayName(date));
                requestReportsByDate(ownerId, format.format(date), format.format(date));
                break;
            case R.id.yesterday:
                date = DateUtil.getDateOffset(-1);
                setDateAndWeekdayText(format1.format(date), DateUtil.getWeekdayName(date),
                        format1.format(date), DateUtil.getWeekdayName(date));
                requestReportsByDate(ownerId, format.format(date), format.format(date));
                break;
            case R.id.this_week:
                // The range starts dayOfWeek - 1 days back and ends today; an index of 3 gives an
                // offset of -2, two days before today.
                int dayOfWeek = DateUtil.getDayOfWeekIndex(DateUtil.getDateOffset(0));
                date = DateUtil.getDateOffset(-(dayOfWeek - 1));
                Date data2 = DateUtil.getDateOffset(0);
                setDateAndWeekdayText(format1.format(date), DateUtil.getWeekdayName(date),
                        format1.format(data2), DateUtil.getWeekdayName(data2));
                requestReportsByDate(ownerId, format.format(date), format.format(data2));
                break;
            case R.id.lastday:
                // This case covers the single day two days before today.
                date = DateUtil.getDateOffset(-2);
                setDateAndWeekdayText(format1.format(date), DateUtil.getWeekdayName(date),
                        format1.format(date), DateUtil.getWeekdayName(date));
                requestReportsByDate(ownerId, format.format(date), format.format(date));
                break;
            case R.id.this_month:
                // 1 - DAY_OF_MONTH rewinds to the first of the month; on day 15 the offset is -14.
                date = DateUtil.getDateOffset(1 - Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                data2 = DateUtil.getDateOffset(0);
                setDateAndWeekdayText(format1.format(date), DateUtil.getWeekdayName(date),
                        format1.format(data2), DateUtil.getWeekdayName(data2));
                requestReportsByDate(ownerId, format.format(date), format.format(data2));
                break;
        }
    }
}
