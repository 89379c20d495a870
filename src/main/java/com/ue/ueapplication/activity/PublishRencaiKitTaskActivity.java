/*
 * Publishes a translation task for a whole document or for one split part of it, and pays for the
 * task when the server requires payment. onCreate loads the label list from a bundled asset,
 * builds the deadline picker and reads the project and document from the launching Intent. Text
 * watchers keep the total price and the description counter current as the user types. The
 * title-bar publish button validates the form and calls checkTaskSigned, which stores its outcome
 * in publishChecked and then calls publishTask. After a successful publish, the screen closes if
 * publishChecked is true; otherwise it opens a password dialog whose input is sent by payTask
 * together with the order data returned by the publish call.
 */
package com.ue.ueapplication.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.format.DateFormatTitleFormatter;
import com.ue.ueapplication.R;
import com.ue.ueapplication.adapter.LabelAdapter;
import com.ue.ueapplication.bean.LableBean;
import com.ue.ueapplication.bean.PayPartSuccessBean;
import com.ue.ueapplication.bean.PlatTaskPublishBean;
import com.ue.ueapplication.bean.ProjectDetailListBean;
import com.ue.ueapplication.bean.ProjectListBean;
import com.ue.ueapplication.bean.Result;
import com.ue.ueapplication.event.BoundedFlag;
import com.ue.ueapplication.util.AssetReader;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.SnackbarUtils;
import com.ue.ueapplication.util.UserPrefs;
import com.ue.ueapplication.widgets.CalendarPopupWindow;
import com.ue.ueapplication.widgets.CustomerLabelLayout;
import com.ue.ueapplication.widgets.PasswordDialog;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * The views are bound by ButterKnife in onCreate, so every bound field stays null until
 * ButterKnife.bind has run.
 */
public class PublishRencaiKitTaskActivity extends BaseActivity {
    @BindView(R.id.btn_choose_time)
    ImageView btnChooseTime;
    @BindView(R.id.tv_deadline_time)
    TextView tvDeadlineTime;
    @BindView(R.id.btn_choose_label)
    ImageView btnChooseLabel;
    @BindView(R.id.task_labels)
    CustomerLabelLayout taskLabels;

    @BindView(R.id.tv_task_type)
    TextView tvTaskType;
    @BindView(R.id.tv_task_count)
    TextView tvTaskCount;
    @BindView(R.id.et_task_per_price)
    EditText etTaskPerPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.et_task_description)
    EditText etTaskDescription;
    @BindView(R.id.tv_description_count)
    TextView tvDescriptionCount;
    @BindView(R.id.et_cancel_time)
    EditText etCancelTime;

    /**
     * Holds the yyyy-MM-dd day picked in the calendar. onTimeSelect puts it in front of the chosen
     * hour and minute. onViewClicked replaces it with an empty buffer each time the picker is
     * opened, so a second pick does not build on the first.
     */
    private StringBuffer selectedDate;
    private TimePickerView timePicker;
    /**
     * Pattern for the initial deadline text, which includes seconds. The picker later writes only
     * hours and minutes after the date.
     */
    private String dateFormatPattern = "yyyy-MM-dd HH:mm:ss";
    private SimpleDateFormat dateFormat;

    private CalendarPopupWindow labelPopup;
    private TagFlowLayout labelFlowLayout;
    /**
     * Adapter positions of the confirmed labels. After a confirm, this field and the adapter's
     * selected list refer to the same set object.
     */
    private HashSet<Integer> selectedLabelPositions;
    /**
     * Label objects shown as chips under the form. The field stays null until the first confirm or
     * reset, and the publish button treats null the same as empty.
     */
    private ArrayList<LableBean.Lable> selectedLabels;

    private ArrayList<LableBean.Lable> allLabels;
    private LabelAdapter labelAdapter;

    /**
     * Owner id of the project. checkTaskSigned sends it as teamId.
     */
    private int teamId;
    private int docId;
    /**
     * Set only when a split part is passed, and otherwise stays 0. It is carried in the
     * BoundedFlag event posted after a successful publish or payment.
     */
    private int interpreterUserId;
    private ProjectListBean.ResultBean projectBean;
    private ProjectDetailListBean.DocBean docBean;
    private ProjectDetailListBean.DocBean.SplitDocBean splitDocBean;
    private String phone;

    private HttpHelper httpRequest;

    /**
     * True only when the last signed check returned code 200. publishTask reads it to choose
     * between finishing the screen and asking for a payment password.
     */
    private boolean publishChecked = false;
    public PasswordDialog passwordDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_rencai_kit_task);
        ButterKnife.bind(this);
        // Labels must be loaded before the adapter is built, and loadTaskInfo creates httpRequest
        // and dateFormat, which later steps use.
        initLabelAdapter();
        initTimePicker();
        loadTaskInfo();

    }

    /**
     * Reads the project and document from the Intent, fills the fixed fields and attaches the
     * price and description watchers.
     */
    private void loadTaskInfo() {
        httpRequest = new HttpHelper();
        dateFormat = new SimpleDateFormat(dateFormatPattern);
        if (getIntent() != null) {
            Intent intent = getIntent();
            projectBean = (ProjectListBean.ResultBean) intent.getSerializableExtra("projectBean");
            // Falls back to -1 when no document id is passed. The value is sent unchanged as docId
            // when publishing.
            docId = intent.getIntExtra("docId",-1);
            phone = intent.getStringExtra("phone");
            // When the boolean extra named "null" is true, the whole document bean is read.
            // Otherwise the split part bean is read and its interpreter id is kept.
            if (intent.getBooleanExtra("null",false)){
                docBean = (ProjectDetailListBean.DocBean) intent.getSerializableExtra("docBean");
            }else {
                splitDocBean = (ProjectDetailListBean.DocBean.SplitDocBean) intent.getSerializableExtra("splitDocBean");
                interpreterUserId = splitDocBean.getInterpreterUserId();
            }
            teamId = projectBean.getOwner_id();
        }
        // The deadline starts at the current moment in full date-time form, so the form passes the
        // empty-deadline check even if the picker is never opened.
        tvDeadlineTime.setText(dateFormat.format(new Date()));
        tvTaskType.setText("翻译");
        // The word count shown here is parsed again by the price watcher to compute the total, so
        // it must stay a plain integer string.
        tvTaskCount.setText(splitDocBean==null?docBean.getTranWordcount()+"":splitDocBean.getTranWordcount()+"");

        etTaskPerPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only these two language pairs apply a minimum price and a live total. For any
                // other pair, typing leaves the total text as it was.
                if ("简体中文".equals(projectBean.getSourcelangname()) && "英文".equals(projectBean.getTargetlangname())){
                    try {
                        // Empty input is treated as "0". It therefore falls below the minimum and
                        // the total resets to ￥0 instead of throwing.
                        String string = TextUtils.isEmpty(s.toString()) ? "0" : s.toString();
                        // Input that is not an integer, such as "30.5", throws
                        // NumberFormatException. The outer catch logs it and the total keeps its
                        // previous text.
                        if (Integer.parseInt(string)<30){
                            etTaskPerPrice.setError(getString(R.string.per_price_at_least_30));
                            //中译英单价最低为30元
                            tvTotalPrice.setText("￥0");
                            return;
                        }

                        int perprice = Integer.parseInt(s.toString());
                        int taskCount = Integer.parseInt(tvTaskCount.getText().toString());
                        // The price is per thousand words. For example, 45 × 2300 / 1000 gives
                        // 103.5, shown as ￥103.5.
                        double total = perprice * taskCount / 1000.0;

                        try {
                            BigDecimal bigDecimal = new BigDecimal(total);
                            // The total is rounded half-up to two decimals. For example, 31 × 1234
                            // / 1000 = 38.254 becomes 38.25. Converting back to double drops
                            // trailing zeros.
                            double t = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            tvTotalPrice.setText("￥" + t);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }else if ("英文".equals(projectBean.getSourcelangname()) && "简体中文".equals(projectBean.getTargetlangname())){
                    try {
                        // Same flow as the branch above, with a minimum of 60 for the reverse
                        // language pair.
                        String string = TextUtils.isEmpty(s.toString()) ? "0" : s.toString();
                        if (Integer.parseInt(string)<60){
                            etTaskPerPrice.setError(getString(R.string.per_price_at_least_60));
                            //英译中单价最低为60元
                            tvTotalPrice.setText("￥0");
                            return;
                        }

                        int perprice = Integer.parseInt(s.toString());
                        int taskCount = Integer.parseInt(tvTaskCount.getText().toString());
                        // For example, 60 × 1500 / 1000 gives 90.0, which is shown as ￥90.0.
                        double total = perprice * taskCount / 1000.0;

                        try {
                            BigDecimal bigDecimal = new BigDecimal(total);
                            double t = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            tvTotalPrice.setText("￥" + t);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etTaskDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int len;
                if (TextUtils.isEmpty(s))
                    len = 0;
                else
                    len = s.length();
                // The counter keeps showing the real length when it passes 50, for example
                // "(53/50)". The text itself is not cut.
                tvDescriptionCount.setText("(" + len + "/" + 50 + ")");
                // Only an inline error is shown here. The publish button performs the check that
                // actually blocks a description over 50 characters.
                if (len>50){
                    etTaskDescription.setError("任务说明最多不能超过50个字！");
                    return;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds a picker whose wheels show only hours and minutes. The custom calendar layout
     * supplies the day part.
     */
    private void initTimePicker() {
        selectedDate = new StringBuffer();
        final Calendar calendar = Calendar.getInstance();
        timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Pads the hour and minute to two digits. For example, 9:05 on a stored day of
                // 2030-01-02 gives "2030-01-02 09:05".
                tvDeadlineTime.setText(selectedDate + " " + (date.getHours() >= 10 ? date.getHours() :
                        "0" + date.getHours())
                        + ":" + (date.getMinutes() >= 10 ? date.getMinutes() : "0" + date.getMinutes()));
            }
        })
                .setType(TimePickerView.Type.HOURS_MINS)
                .setContentSize(14)
                .setDividerColor(getResources().getColor(R.color.divideColor))//分割线颜色
                .setTextColorCenter(getResources().getColor(R.color.colorPrimary1))
                .setLineSpacingMultiplier(1.6f)
                .setBgColor(Color.WHITE)
                .gravity(Gravity.CENTER)
                .setDate(calendar)
                .isCyclic(false)
                .isCenterLabel(false)
                .setLayoutRes(R.layout.calendar_view, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        MaterialCalendarView calendarView = (MaterialCalendarView) v.findViewById(R.id.calendarView);
                        // Days before today cannot be chosen, and the calendar stops at the end of
                        // 2050.
                        calendarView.state().edit().setFirstDayOfWeek(Calendar.SUNDAY).setMinimumDate(calendar)
                                .setMaximumDate(CalendarDay.from(2050, 12, 31))
                                .setCalendarDisplayMode(CalendarMode.MONTHS)
                                .commit();
                        calendarView.setDateTextAppearance(R.style.CustomDayTextAppearance);
                        calendarView.setWeekDayTextAppearance(R.style.CustomWeekDayTextAppearance);
                        calendarView.setHeaderTextAppearance(R.style.CustomDayHeaderTextAppearance);
                        calendarView.setSelectedDate(Calendar.getInstance());
                        calendarView.setTitleFormatter(new DateFormatTitleFormatter(new SimpleDateFormat("yyyy年MM月")));
                        calendarView.setWeekDayLabels(new CharSequence[]{
                                "S",
                                "M",
                                "T",
                                "W",
                                "T",
                                "F",
                                "S"
                        });
                        Button btn = (Button) v.findViewById(R.id.validate_btn);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // If no day is selected, today is used, so the format call below
                                // always gets a date.
                                if (calendarView.getSelectedDate() == null)
                                    calendarView.setSelectedDate(Calendar.getInstance());
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                String date = simpleDateFormat.format(calendarView.getSelectedDate().getDate());
                                // The day is appended before returnData because returnData hands
                                // the wheel time to onTimeSelect, which reads selectedDate.
                                selectedDate.append(date);
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                    }
                })
                .build();
    }

    /**
     * Parses the JSON label asset into LableBean and appends its result list to allLabels, which
     * must already exist.
     */
    private void loadLabelsFromAsset() {
        String lables = AssetReader.readAsset(this, "alllables.txt");
        Gson gson = new Gson();
        LableBean lableBean = gson.fromJson(lables, LableBean.class);
        allLabels.addAll(lableBean.getResult());
    }

    /**
     * Opens a full-screen label selector below the deadline text and dims the window while it is
     * showing.
     */
    private void showLabelPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.label_selector, null, false);
        labelPopup = new CalendarPopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        labelPopup.setBackgroundDrawable(new BitmapDrawable());
        labelPopup.setAnimationStyle(R.style.popwin_anim_style);
        labelPopup.setFocusable(true);
        labelPopup.setOutsideTouchable(false);
        // The popup and its views are rebuilt on every open. The shared adapter keeps the
        // selection last passed to setSelectedList.
        labelPopup.showAsDropDown(tvDeadlineTime, 0, 2);
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window alpha 0.4 dims the screen behind the popup. The dismiss listener sets it back to
        // 1.
        lp.alpha = 0.4f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        labelFlowLayout = (TagFlowLayout) contentView.findViewById(R.id.gv_labels);
        final Button btn_reset_labels = (Button) contentView.findViewById(R.id.btn_reset_labels);
        final Button btn_confirm = (Button) contentView.findViewById(R.id.btn_confirm);

        // The adapter is shared between openings, so labels confirmed earlier appear preselected.
        labelFlowLayout.setAdapter(labelAdapter);

        labelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });

        //重置标签
        btn_reset_labels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset clears the adapter selection, both selection fields and the chips, then
                // closes the popup. The label check on publish then fails until labels are chosen
                // again.
                HashSet<Integer> selectIds = new HashSet<>();
                labelAdapter.setSelectedList(selectIds);
                selectedLabelPositions = new HashSet<>();
                selectedLabels = new ArrayList<>();
                taskLabels.removeAllViews();
                labelPopup.dismiss();
            }
        });

        //确认选择
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskLabels.removeAllViews();
                selectedLabels = new ArrayList<>();
                // The flow layout reports selected positions, not label ids. They are turned into
                // labels through the adapter below.
                HashSet<Integer> selectIds = (HashSet<Integer>) labelFlowLayout.getSelectedList();
                selectedLabelPositions = selectIds;
                // The adapter receives the same set, so it preselects these positions the next
                // time the popup opens.
                labelAdapter.setSelectedList(selectIds);

                //选中标签之后 在Layout中显示出来
                Iterator<Integer> iterator = selectIds.iterator();
                // The labels follow the iteration order of the HashSet, which does not match the
                // order the labels had in the layout.
                while (iterator.hasNext()) {
                    Integer id = iterator.next();
                    LableBean.Lable label = labelAdapter.getItem(id);
                    selectedLabels.add(label);
                }

                for (int i = 0; i < selectedLabels.size(); i++) {
                    final TextView labelView = (TextView) LayoutInflater.from(
                            PublishRencaiKitTaskActivity.this).inflate(R.layout.label_new1, taskLabels, false);
                    labelView.setText(selectedLabels.get(i).getLabelName());
                    // The tag holds the label name so the chip can find its entry in
                    // selectedLabels when it is tapped.
                    labelView.setTag(selectedLabels.get(i).getLabelName());
                    labelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //删除布局中选中标签
                            Iterator<Integer> it = labelFlowLayout.getSelectedList().iterator();
                            while (it.hasNext()) {
                                Integer id = it.next();
                                if (labelAdapter.getItem(id).getLabelName().equals(labelView.getText())) {
                                    selectedLabelPositions.remove(id);
                                    labelAdapter.setSelectedList(selectedLabelPositions);
                                    for (int i = 0; i < selectedLabels.size(); i++) {
                                        if (selectedLabels.get(i).getLabelName().equals(labelView.getTag())) {
                                            selectedLabels.remove(i);
                                        }
                                    }
                                    taskLabels.removeView(labelView);
                                    return;
                                }
                            }
                        }
                    });
                    taskLabels.addView(labelView);
                }

                labelPopup.dismiss();
            }
        });

    }

    private void initLabelAdapter() {
        allLabels = new ArrayList<>();
        loadLabelsFromAsset();

        // allLabels is filled before the adapter is created, so the adapter starts with the
        // complete asset list.
        labelAdapter = new LabelAdapter(this, allLabels);
    }


    @Override
    public void setupTitleBar() {
        super.setupTitleBar();
        tvTitle.setText("填写任务信息");
        btnRight.setText("发布");
        btnRight.setBackgroundResource(R.drawable.white_shadow_with_padding_btn);
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //校验发布数据
                if (TextUtils.isEmpty(tvDeadlineTime.getText().toString())) {
                    SnackbarUtils.showSnackbarWithHeightText(PublishRencaiKitTaskActivity.this
                            , rootView, "截止时间不能为空！");
                    return;
                }

                if (selectedLabels == null || selectedLabels.size() == 0) {
                    SnackbarUtils.showSnackbarWithHeightText(PublishRencaiKitTaskActivity.this
                            , rootView, "任务标签为必选项！");
                    return;
                }

                if (TextUtils.isEmpty(etTaskPerPrice.getText().toString())) {
                    SnackbarUtils.showSnackbarWithHeightText(PublishRencaiKitTaskActivity.this
                            , rootView, "单价不能为空！");
                    return;
                }

                //判断是否符合下限价格
                if ("简体中文".equals(projectBean.getSourcelangname()) && "英文".equals(projectBean.getTargetlangname())){
                    // This check parses a double, so a decimal price such as 45.5 is compared
                    // here, while the live total above accepts only whole numbers.
                    double price = Double.parseDouble(etTaskPerPrice.getText().toString());
                    if (price<30){
                        SnackbarUtils.showSnackbarWithHeightText(PublishRencaiKitTaskActivity.this
                                , rootView, "单价不能小于30！");//中译英单价最低为30元
                        return;
                    }
                }else if ("英文".equals(projectBean.getSourcelangname()) && "简体中文".equals(projectBean.getTargetlangname())){
                    double price = Double.parseDouble(etTaskPerPrice.getText().toString());
                    if (price<60){
                        SnackbarUtils.showSnackbarWithHeightText(PublishRencaiKitTaskActivity.this
                                , rootView, "单价不能小于60！");//英译中单价最低为60元
                        return;
                    }
                }

                //验证是否超过最大字符数
                if (etTaskDescription.getText().length() > 50) {
                    SnackbarUtils.showSnackbarWithHeightText(PublishRencaiKitTaskActivity.this
                            , rootView, "任务描述最多为50字！");
                    return;
                }

                // Only a form that passes every check reaches the server, starting with the signed
                // check.
                checkTaskSigned();
            }
        });

        ImageView back = (ImageView) titleBar.getView().findViewById(R.id.back);
        back.setImageResource(R.drawable.cancel1);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Posts the team id to the signed check endpoint. The path includes the "index" segment stored
     * in preferences.
     */
    private void checkTaskSigned() {
        String url = "https://www.portal.example/PortalProduct/" + UserPrefs.getInstance(this).getString("index", "")
                + "task/plattaskChecksigned";
        Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        httpRequest.postFormRequest(url, params, new HttpHelper.Callback() {
            @Override
            public void onStart() {
                // The loading dialog opened here stays open through publishTask, whose onSuccess
                // or onError dismisses it.
                loadingDialog.show();
                // Disabling the button stops a second tap from starting another check while this
                // request is running.
                btnRight.setEnabled(false);
            }

            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    Result category = gson.fromJson(result, Result.class);

                    // Any code other than 200 counts as not signed. In both cases publishTask runs
                    // next.
                    if (200 == category.getCode()) {
                        publishChecked = true;
                    } else {
                        publishChecked = false;
                    }
                    publishTask();
                } catch (Exception e) {
                    publishChecked = false;
                    loadingDialog.dismiss();
                    SnackbarUtils.showSnackbarWithHeightText(PublishRencaiKitTaskActivity.this
                            , rootView, "数据异常");

                }
                btnRight.setEnabled(true);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                SnackbarUtils.showSnackbarWithHeightText(PublishRencaiKitTaskActivity.this
                        , rootView, msg);
                btnRight.setEnabled(true);
                loadingDialog.dismiss();
                publishChecked = false;
            }

        });
    }

    /**
     * Sends the task form. The fields depend on whether a split part or a whole document was
     * passed to the screen.
     */
    private void publishTask() {
        String url = "https://www.portal.example/PortalProduct/" + UserPrefs.getInstance(this).getString("index", "")
                + "task/plattaskPublish";
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectBean.getProject_id());
        params.put("docId", docId);
        params.put("sourcelangkey", projectBean.getSourcelangkey());
        params.put("targetlangkey", projectBean.getTargetlangkey());
        // The deadline is sent exactly as displayed: either the full initial timestamp or the
        // picked day with hours and minutes.
        params.put("deadlineTime", tvDeadlineTime.getText());

        StringBuffer ids = new StringBuffer();
        for (int i = 0; i < selectedLabels.size(); i++) {
            LableBean.Lable label = selectedLabels.get(i);
            // Each label becomes "id_name,". For labels 3 "A" and 7 "B" this builds "3_A,7_B,".
            ids.append(label.getLabelId() + "_" + label.getLabelName() + ",");
        }
        // Removes the final comma, giving "3_A,7_B". This relies on the earlier check that at
        // least one label is selected.
        String labelIds = ids.substring(0, ids.length() - 1);
        params.put("labelIdnameList", labelIds);
        params.put("memo", TextUtils.isEmpty(etTaskDescription.getText().toString()) ? ""
                : etTaskDescription.getText().toString());

        params.put("price", etTaskPerPrice.getText().toString());
        params.put("vmPhone", phone);
        // A split part sends its own word count, sector and end row. A whole document sends sector
        // -1 with the document's own values.
        if (splitDocBean!=null){
            params.put("wordcount", splitDocBean.getTranWordcount());
            params.put("sectorId", splitDocBean.getSectorId());
            params.put("endRownum", splitDocBean.getEnd_rownum());
        }else {
            params.put("wordcount", docBean.getTranWordcount());
            params.put("sectorId", -1);
            params.put("endRownum", docBean.getEnd_rownum());
        }
        // These values are fixed by this screen and cannot be changed in the form.
        params.put("resultcount", 5);
        params.put("needTrail", 0);
        params.put("trailContent", "");
        // A blank cancel time is sent as an empty string, not omitted.
        params.put("publishEndAfterTime", TextUtils.isEmpty(etCancelTime.getText().toString()) ? ""
                : etCancelTime.getText().toString());
        params.put("trailEndtime", "");
        httpRequest.postFormRequest(url, params, new HttpHelper.Callback() {
            @Override
            public void onStart() {
                btnRight.setEnabled(false);
            }

            @Override
            public void onSuccess(String result) {
                // Closes the loading dialog that checkTaskSigned opened.
                loadingDialog.dismiss();
                try {
                    Gson gson = new Gson();
                    PlatTaskPublishBean taskPublishBean = gson.fromJson(result, PlatTaskPublishBean.class);
                    int code = taskPublishBean.getCode();
                    if (code == 200) {

                        // For a signed team, publishing completes the task. Otherwise the publish
                        // result carries the order that has to be paid.
                        if (publishChecked) {
                            EventBus.getDefault().post(new BoundedFlag(true, 0, interpreterUserId));
                            SnackbarUtils.showSnackbarWithHeightText(PublishRencaiKitTaskActivity.this
                                    , rootView, "任务发布成功！");
                            // The screen closes half a second later, so the snackbar above is seen first.
                            rootView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 500);
                        } else {
                            // The publish response is passed on because payTask builds its order
                            // parameters from the first entry of its result list.
                            showPasswordDialog(taskPublishBean);
                        }
                    } else {
                        // A code other than 200 shows the server's message, and the user stays on
                        // the form.
                        SnackbarUtils.showSnackbarWithHeightText(PublishRencaiKitTaskActivity.this
                                , rootView, taskPublishBean.getMessage());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                btnRight.setEnabled(true);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                btnRight.setEnabled(true);
                loadingDialog.dismiss();
            }

        });
    }

    /**
     * Both the row and its icon open the same picker or popup, and the price field click only
     * shows the cursor.
     */
    @OnClick({R.id.layout_deadline_time, R.id.btn_choose_time
            , R.id.layout_choose_label, R.id.btn_choose_label
            , R.id.layout_task_description, R.id.et_task_per_price})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_deadline_time://选择完成时间
            case R.id.btn_choose_time:
                // The buffer is reset before opening so the next confirmed day replaces the
                // previous one instead of being appended to it.
                selectedDate = new StringBuffer();
                timePicker.show();
                break;

            case R.id.layout_choose_label://选择标签
            case R.id.btn_choose_label:
                showLabelPopup();
                break;
            case R.id.layout_task_description://输入任务描述
                // The description field is made focusable and given focus before the keyboard is
                // requested, so the keyboard opens for that field.
                etTaskDescription.setFocusable(true);
                etTaskDescription.setFocusableInTouchMode(true);
                etTaskDescription.requestFocus();
                InputMethodManager inputManager =
                        (InputMethodManager) etTaskDescription.getContext().
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etTaskDescription, 0);

                break;
            case R.id.et_task_per_price://输入单价
                etTaskPerPrice.setCursorVisible(true);

                break;
        }
    }

    /**
     * A new dialog is created each time and stored in the public field. payTask uses that field to
     * close the dialog on success.
     */
    private void showPasswordDialog(PlatTaskPublishBean taskPublishBean) {
        passwordDialog = new PasswordDialog(this);
        passwordDialog.show();
        passwordDialog.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordDialog.dismiss();
            }
        });

        passwordDialog.etPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Done action sends the payment. Returning false lets the
                // default action handling continue.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // The password is read at the moment Done is pressed and sent as typed.
                    payTask(taskPublishBean, passwordDialog.etPassword.getText().toString());
                    passwordDialog.dismiss();
                }
                return false;
            }
        });
    }

    /**
     * Pays for the published task using the owner, task id, project and amount from the first
     * entry of the publish result.
     */
    private void payTask(PlatTaskPublishBean taskPublishBean, String password) {
        String url = "https://www.portal.example/PortalManage/" + UserPrefs.getInstance(this).
                getString("index", "") + "order/payPartTimeOrder";
        Map<String, Object> params = new HashMap<>();
        params.put("team_id", taskPublishBean.getResult().get(0).getOwner_id());
        params.put("order_id", taskPublishBean.getResult().get(0).getPlattask_id());
        params.put("project_id", taskPublishBean.getResult().get(0).getProject_id());
        // The amount comes from the publish response, not from the total shown on screen.
        params.put("money", taskPublishBean.getResult().get(0).getMoney_topay());
        params.put("pay_password", password);

        httpRequest.postFormRequest(url, params, new HttpHelper.Callback() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog stays open until either onSuccess or onError closes it.
                loadingDialog.show();
            }

            @Override
            public void onSuccess(String result) {
                loadingDialog.dismiss();
                try {
                    Gson gson = new Gson();
                    PayPartSuccessBean partSuccessBean = gson.fromJson(result, PayPartSuccessBean.class);
                    // A successful payment posts the same BoundedFlag event and closes the screen
                    // the same way as the signed path in publishTask.
                    if (partSuccessBean.getCode() == 200) {
                        passwordDialog.dismiss();
                        EventBus.getDefault().post(new BoundedFlag(true, 0, interpreterUserId));

                        SnackbarUtils.showSnackbarWithHeightText(PublishRencaiKitTaskActivity.this
                                , rootView, "任务发布成功！");
                        // The screen closes half a second later, so the snackbar above is seen first.
                        rootView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    } else {
                        // A failed payment shows the server's message and leaves the user on the
                        // form.
                        SnackbarUtils.showSnackbarWithHeightText(PublishRencaiKitTaskActivity.this
                                , rootView, partSuccessBean.getMessage());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(String msg) {
                super.onError(msg);
                loadingDialog.dismiss();
                // A network error shows the message passed to onError.
                SnackbarUtils.showSnackbarWithHeightText(PublishRencaiKitTaskActivity.this
                        , rootView, msg);
            }

        });
    }


}
