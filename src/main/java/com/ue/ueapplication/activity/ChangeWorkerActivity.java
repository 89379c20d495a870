/*
 * An Android screen for choosing the team member who fills one role of a translation task, picking
 * a deadline, and sending the change to the server. onCreate reads the project and document from
 * the Intent. loadData seeds the filter option lists and filterParams, and loadTeamMembers fetches
 * the team into allMembers. filterWorkers narrows allMembers into filteredMembers using
 * filterParams, and searchWorkers narrows filteredMembers further by a query. displayedMembers
 * holds the first pageNumber × 8 entries of filteredMembers and is the list the adapter shows;
 * onLoadmore extends it. The time picker writes the deadline into tvEndTime, selectCurrentWorker
 * sets the submit button's text and enabled state, and submitTask posts the choice, then on code
 * 200 posts a BoundedFlag event and finishes.
 */
package com.ue.ueapplication.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.format.DateFormatTitleFormatter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ue.ueapplication.R;
import com.ue.ueapplication.adapter.ChangeWorkerListAdapter;
import com.ue.ueapplication.adapter.PopListAdater;
import com.ue.ueapplication.adapter.LabelAdapter;
import com.ue.ueapplication.event.BoundedFlag;
import com.ue.ueapplication.bean.CheckModel;
import com.ue.ueapplication.bean.CompeteBean;
import com.ue.ueapplication.bean.LableBean;
import com.ue.ueapplication.bean.ProjectDetailListBean;
import com.ue.ueapplication.bean.ProjectListBean;
import com.ue.ueapplication.bean.ProjectTeamMemberBean;
import com.ue.ueapplication.bean.TeamGroupBean;
import com.ue.ueapplication.util.AssetReader;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.NetworkUtil;
import com.ue.ueapplication.util.SnackbarUtils;
import com.ue.ueapplication.util.UserPrefs;
import com.ue.ueapplication.widgets.CalendarPopupWindow;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChangeWorkerActivity extends BaseActivity implements com.scwang.smartrefresh.layout.listener.OnLoadmoreListener, OnRefreshListener {

    @BindView(R.id.focus)
    LinearLayout focus;
    @BindView(R.id.btn_select_time)
    RelativeLayout btnSelectTime;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.choosed_datas_list)
    ListView choosedDatasList;
    @BindView(R.id.refresh_worker)
    SmartRefreshLayout refresh_worker;
    @BindView(R.id.choose_labels)
    TextView chooseLabels;
    @BindView(R.id.choose_language)
    LinearLayout chooseLanguage;
    @BindView(R.id.choose_star)
    LinearLayout chooseStar;
    @BindView(R.id.choose_type)
    LinearLayout chooseType;
    @BindView(R.id.choose_group)
    LinearLayout chooseGroup;
    @BindView(R.id.choose_language_text)
    TextView chooseLanguageText;
    @BindView(R.id.choose_star_text)
    TextView chooseStarText;
    @BindView(R.id.choose_type_text)
    TextView chooseTypeText;
    @BindView(R.id.choose_group_text)
    TextView chooseGroupText;
    /**
     * Not bound by ButterKnife; initLabelPopup assigns it from the popup's own inflated layout, so
     * it is null until that method runs.
     */
    TagFlowLayout labelFlowLayout;
    Button resetLabelsButton;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.avi)
    LinearLayout avi;
    @BindView(R.id.time_tip)
    TextView timeTip;
    @BindView(R.id.time_tip1)
    TextView timeTip1;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.ll_popupWindow)
    LinearLayout ll_popupWindow;
    /**
     * Assigned in initLabelPopup from the label popup layout, like labelFlowLayout and
     * resetLabelsButton.
     */
    public Button confirmLabelsButton;
    /**
     * Filled synchronously by loadLabels from a bundled asset before labelAdapter is built over
     * this same list.
     */
    private List<LableBean.Lable> labelList;
    /**
     * Read from the Intent; onCreate dereferences it without a null check to build langPair and
     * teamId, so callers must always supply the "projectBean" extra.
     */
    private ProjectListBean.ResultBean projectBean;
    /**
     * These five constants are the keys of filterParams; filterWorkers reads each one and casts it
     * to the type loadData first stored (Integer, String, or List of String).
     */
    private final String keyType = "type";
    private final String keyLang = "lang";
    private final String keyStar = "star";
    private final String keyGroup = "group";
    private final String keyLabels = "labels";
    /**
     * Entry 0 is a placeholder with id -1, which filterWorkers treats as "any group";
     * loadTeamGroups appends server groups asynchronously, so the group popup can open before they
     * have arrived.
     */
    private List<TeamGroupBean.ResultBean> groupOptions = new ArrayList<>();
    private List<CheckModel> langOptions = new ArrayList<>();
    private List<CheckModel> starOptions = new ArrayList<>();
    private List<CheckModel> typeOptions = new ArrayList<>();
    private CalendarPopupWindow labelPopup;
    /**
     * Sent as transDocId; it is -1 when the extra is missing.
     */
    private int docId;
    /**
     * Exactly one of splitDoc and doc is set in onCreate, chosen by the boolean "null" extra;
     * submitTask uses doc when it is non-null and otherwise dereferences splitDoc.
     */
    private ProjectDetailListBean.DocBean.SplitDocBean splitDoc;
    private ProjectDetailListBean.DocBean doc;
    /**
     * Selects the role: 1, 2 and 3 read the interpreter, edit and proofread fields of splitDoc in
     * fillEndTimeByWorkType, selectCurrentWorker and submitTask, and the value is sent as
     * userType.
     */
    private int workType;
    private ChangeWorkerListAdapter workerAdapter;
    private LabelAdapter labelAdapter;
    /**
     * The full team as returned by the server; highlightWorker records the assignee's position as
     * an index into this list.
     */
    private List<ProjectTeamMemberBean.MemberBean> allMembers;
    /**
     * The members that pass the current filterParams, possibly narrowed further by searchWorkers;
     * it is always cleared and refilled in place.
     */
    private ArrayList<ProjectTeamMemberBean.MemberBean> filteredMembers;
    /**
     * Copy of filteredMembers taken at the start of each search.
     */
    private ArrayList<ProjectTeamMemberBean.MemberBean> previousMembers;
    /**
     * This exact instance is handed to the adapter in initList, so it is only cleared and
     * refilled, never reassigned; it holds at most pageNumber × 8 entries of filteredMembers.
     */
    private ArrayList<ProjectTeamMemberBean.MemberBean> displayedMembers;
    /**
     * True after a submitted search and false after the clear button; while it is true,
     * updateSubmitButton does not remap the selected position from allMembers onto
     * filteredMembers.
     */
    private boolean searchActive;
    /**
     * The role's existing assignee, taken from splitDoc in fillEndTimeByWorkType and sent in
     * BoundedFlag as the previous user after a successful submit.
     */
    private int currentUserId;
    /**
     * Set by any filter-popup pick or label confirm; once true, updateSubmitButton treats the
     * adapter's selected position as already relative to filteredMembers.
     */
    private boolean filterChanged = false;

    private int teamId;
    private com.bigkoo.pickerview.TimePickerView timePicker;
    /**
     * Holds the "yyyy-MM-dd" date from the calendar. onClick replaces it with an empty buffer
     * before each picker show, and the time callback puts it in front of the picked hour and
     * minute.
     */
    private StringBuffer selectedDate;
    private Map<String, Object> filterParams;
    /**
     * Built as source key + "_" + target key, so "en" and "zh" give "en_zh"; filterWorkers keeps a
     * member only if this text occurs as a substring of getLanguageTrain.
     */
    private String langPair;
    /**
     * One-based page counter with a page size of 8. filterWorkers, searchWorkers and onRefresh
     * reset it to 1, and onLoadmore raises it.
     */
    private int pageNumber = 1;

    private SearchView searchView;
    private ImageView clearSearchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_worker);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            Intent intent = getIntent();
            // Every later request and the language filter depend on these extras, so they are read
            // before loadData and the network calls.
            projectBean = (ProjectListBean.ResultBean) intent.getSerializableExtra("projectBean");
            docId = intent.getIntExtra("docId", -1);
            // The document and the split section share the "docBean" key; this flag decides which
            // type the value is cast to.
            if (intent.getBooleanExtra("null", false)) {
                doc = (ProjectDetailListBean.DocBean) intent.getSerializableExtra("docBean");
            } else {
                splitDoc = (ProjectDetailListBean.DocBean.SplitDocBean) intent.getSerializableExtra("docBean");
            }
            workType = intent.getIntExtra("workType", -1);
            // Example: source key "en" and target key "zh" give langPair "en_zh".
            langPair = projectBean.getSourcelangkey() + "_" + projectBean.getTargetlangkey();
            teamId = projectBean.getOwner_id();
        }

        // Intent values must be read first, because loadTeamGroups and loadTeamMembers send
        // teamId. loadData must also run before initList and initLabelPopup, whose handlers read
        // filterParams.
        loadData();
        initTimePicker();
        initList();
        initLabelPopup();
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        // The custom search view replaces the action bar title. searchView and clearSearchButton
        // must be assigned before setupSearchView, which reads both fields.
        actionBarView = LayoutInflater.from(this).inflate(R.layout.actionbar_searchview, null, false);
        searchView = (SearchView) actionBarView.findViewById(R.id.searchView);
        clearSearchButton = (ImageView) actionBarView.findViewById(R.id.del);
        actionBar = getSupportActionBar();
        actionBar.setCustomView(actionBarView);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setDisplayHomeAsUpEnabled(true);
        setupSearchView(searchView);
    }

    /**
     * Reads the searchView field for the icon and listener, but uses the parameter for the hint
     * and text view; when called from initActionBar both are the same object.
     */
    public void setupSearchView(SearchView searchView) {
        searchView.setIconifiedByDefault(false);
        ImageView icon = (ImageView) ChangeWorkerActivity.this.searchView.findViewById(R.id.search_button);
        icon.setImageResource(R.drawable.search);
        SpannableString wrappedHint = new SpannableString("搜索译员(团队昵称)");
        // The true flag makes 13 a dip size; both spans cover the whole hint so that all of it is
        // small and white.
        wrappedHint.setSpan(new AbsoluteSizeSpan(13, true), 0, wrappedHint.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        wrappedHint.setSpan(new ForegroundColorSpan(Color.WHITE), 0, wrappedHint.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        searchView.setQueryHint(wrappedHint);
        TextView textView = (TextView) searchView.findViewById(R.id.search_src_text);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(layoutParams);
        textView.setTextSize(14);
        textView.setTextColor(Color.WHITE);
        textView.setHeight(30);
        textView.setGravity(Gravity.CENTER_VERTICAL);

        ChangeWorkerActivity.this.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (ChangeWorkerActivity.this.searchView != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(ChangeWorkerActivity.this.searchView.getWindowToken(), 0);
                    }
                    ChangeWorkerActivity.this.searchView.clearFocus();
                    // Set before searchWorkers so that later updateSubmitButton calls know the
                    // adapter positions refer to the searched list.
                    searchActive = true;
                    searchWorkers(query);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The clear icon is visible only while the query text is non-empty.
                if (newText.length() == 0) {
                    clearSearchButton.setVisibility(View.GONE);
                } else {
                    clearSearchButton.setVisibility(View.VISIBLE);
                }
                return true;
            }
        });
        clearSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting searchActive false and then calling filterWorkers rebuilds
                // filteredMembers from allMembers, which discards the narrowing from every earlier
                // search.
                ChangeWorkerActivity.this.searchView.setQuery("", true);
                ChangeWorkerActivity.this.searchView.clearFocus();
                searchActive = false;
                filterWorkers(false);
            }
        });
    }

    /**
     * Builds the label popup once. It is shown and hidden by the choose_labels click, and its two
     * buttons write filterParams[keyLabels] and refilter.
     */
    private void initLabelPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.label_selector, null, false);
        // Full-screen, focusable popup; the empty BitmapDrawable background is set together with
        // the touch settings.
        labelPopup = new CalendarPopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        labelPopup.setBackgroundDrawable(new BitmapDrawable());
        labelPopup.setAnimationStyle(R.style.popwin_anim_style);
        labelPopup.setFocusable(true);
        labelPopup.setOutsideTouchable(false);
        labelFlowLayout = (TagFlowLayout) view.findViewById(R.id.gv_labels);
        resetLabelsButton = (Button) view.findViewById(R.id.btn_reset_labels);
        confirmLabelsButton = (Button) view.findViewById(R.id.btn_confirm);
        labelList = new ArrayList<>();
        // Must run before the adapter is created so that the adapter starts with every label.
        loadLabels();
        labelAdapter = new LabelAdapter(this, labelList);
        labelFlowLayout.setAdapter(labelAdapter);
        // No label starts out checked, which matches the empty list that loadData stores under
        // keyLabels.
        labelAdapter.setSelectedList(new int[0]);
        labelPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity after onClick dimmed the window to 0.4 when it showed this
                // popup.
                WindowManager.LayoutParams params = ChangeWorkerActivity.this.getWindow().getAttributes();
                params.alpha = 1f;
                ChangeWorkerActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                ChangeWorkerActivity.this.getWindow().setAttributes(params);
            }
        });

        resetLabelsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                labelPopup.dismiss();
                // An empty selection together with an empty keyLabels list makes filterWorkers
                // skip the label test, because labelSelected.size() == 0 lets every member pass.
                HashSet<Integer> set = new HashSet<>();
                labelAdapter.setSelectedList(set);
                filterParams.put(keyLabels, new ArrayList<>());
                filterWorkers(false);
            }
        });

        confirmLabelsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filterChanged = true;
                labelPopup.dismiss();
                // Checked positions are turned into label names, since filterWorkers compares
                // names against each member's comma-separated label string.
                Set<Integer> checkedPositions = labelFlowLayout.getSelectedList();
                List<String> selectedData = new ArrayList<>();
                for (int pos : checkedPositions) {
                    String label = ((LableBean.Lable) labelAdapter.getItem(pos)).getLabelName();
                    selectedData.add(label);
                }
                filterParams.put(keyLabels, selectedData);
                filterWorkers(false);
            }
        });
    }

    /**
     * Wires the adapter to displayedMembers and the refresh and load-more callbacks to this
     * activity, then starts the first fetch if the network is up.
     */
    private void initList() {
        allMembers = new ArrayList<>();
        filteredMembers = new ArrayList<>();
        displayedMembers = new ArrayList<>();
        workerAdapter = new ChangeWorkerListAdapter(this, displayedMembers, workType);
        choosedDatasList.setAdapter(workerAdapter);
        refresh_worker.setOnRefreshListener(this);
        refresh_worker.setOnLoadmoreListener(this);
        // When offline, the data area is shown empty and the loading view is hidden, so no spinner
        // is left running.
        if (NetworkUtil.isNetworkAvailable(this)) {
            loadTeamMembers();
        } else {
            SnackbarUtils.showSnackbarWithHeightText(this, actionBarView, getString(R.string.network_diss));
            llData.setVisibility(View.VISIBLE);
            avi.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only after members have loaded, from loadTeamMembers. It records the role's current
     * assignee and preselects them; types other than 1 to 3, or a null splitDoc, change nothing.
     */
    private void fillEndTimeByWorkType(int workType) {
        switch (workType) {
            case 1:
                if (splitDoc != null) {
                    if (TextUtils.isEmpty(splitDoc.getInterpreterCompleteTime())) {
                        // For the interpreter role an empty completion time is replaced with the
                        // current time as "yyyy-MM-dd HH:mm:ss", so highlightWorker always shows
                        // some deadline in that case.
                        splitDoc.setInterpreterCompleteTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    }
                    currentUserId = splitDoc.getInterpreterUserId();
                    highlightWorker(splitDoc.getInterpreterUserId(), splitDoc.getInterpreterCompleteTime());
                }
                break;
            case 2:
                if (splitDoc != null) {
                    currentUserId = splitDoc.getEditUserId();
                    highlightWorker(splitDoc.getEditUserId(), splitDoc.getEditCompleteTime());
                }
                break;
            case 3:
                if (splitDoc != null) {
                    highlightWorker(splitDoc.getProofreadUserId(), splitDoc.getProofreadCompleteTime());
                    currentUserId = splitDoc.getProofreadUserId();
                }
                break;
            default:
        }
    }

    /**
     * If completeTime is empty, tvEndTime and the tips are left as they are. The selected position
     * is an index into allMembers; updateSubmitButton remaps it later when no filter or search is
     * active.
     */
    private void highlightWorker(int userId, String completeTime) {
        if (!TextUtils.isEmpty(completeTime)) {
            tvEndTime.setText(completeTime);
            timeTip.setVisibility(View.VISIBLE);
            timeTip1.setVisibility(View.GONE);
        }
        for (int i = 0; i < allMembers.size(); i++) {
            // Stops at the first match. Example: if user 42 sits at index 5 of allMembers,
            // position 5 is added and 42 becomes the selected user id.
            if (allMembers.get(i).getUserId() == userId) {
                workerAdapter.getSelectedPositions().add(i);
                workerAdapter.setSelectedUserId(userId);
                break;
            }
        }
        workerAdapter.notifyDataSetChanged();
    }

    /**
     * Seeds the option lists for the four filter popups and the matching defaults in filterParams;
     * each list's first entry is preselected and equals the default stored for its key.
     */
    private void loadData() {
        TeamGroupBean.ResultBean tmpBean = new TeamGroupBean.ResultBean();
        tmpBean.setGroupName("分组");
        tmpBean.setId(-1);
        tmpBean.setChoosed(true);
        // Added before loadTeamGroups so the placeholder stays at index 0, ahead of the server
        // groups.
        groupOptions.add(tmpBean);
        loadTeamGroups();

        starOptions.add(new CheckModel("不限", true));
        starOptions.add(new CheckModel("一星级", false));
        starOptions.add(new CheckModel("二星级", false));
        starOptions.add(new CheckModel("三星级", false));
        starOptions.add(new CheckModel("四星级", false));
        starOptions.add(new CheckModel("五星级", false));

        // filterWorkers compares against langOptions.get(0), so only this first entry turns on the
        // language-direction check.
        langOptions.add(new CheckModel("限制语言方向", true));
        langOptions.add(new CheckModel("不限制语言方向", false));

        typeOptions.add(new CheckModel("不限", true));
        typeOptions.add(new CheckModel("全职", false));
        typeOptions.add(new CheckModel("兼职", false));

        filterParams = new HashMap<>();
        // Type and group use -1 as "any". Star uses starOptions.get(0) as "any", and labels use an
        // empty list as "no label constraint".
        filterParams.put(keyType, -1);
        filterParams.put(keyLang, "限制语言方向");
        filterParams.put(keyStar, "不限");
        filterParams.put(keyGroup, -1);
        filterParams.put(keyLabels, new ArrayList<>());
    }

    private void initTimePicker() {
        // selectedDate is created here so updateSubmitButton can read its length even before the
        // picker is opened.
        selectedDate = new StringBuffer();
        final Calendar calendar = Calendar.getInstance();
        timePicker = new com.bigkoo.pickerview.TimePickerView.Builder(this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Zero-pads hours and minutes: 9 and 5 become "09:05", which is appended to
                // selectedDate after a space.
                tvEndTime.setText(selectedDate + " " +
                        (date.getHours() >= 10 ? date.getHours() : "0" + date.getHours()) + ":"
                        + (date.getMinutes() >= 10 ? date.getMinutes() : "0" + date.getMinutes()));
                timeTip.setVisibility(View.VISIBLE);
                timeTip1.setVisibility(View.GONE);
            }
        }).setType(com.bigkoo.pickerview.TimePickerView.Type.HOURS_MINS).setContentSize(14)//年月日时分秒 的显示与否
                .setDividerColor(getResources().getColor(R.color.divideColor))
                .setTextColorCenter(getResources().getColor(R.color.colorPrimary1))
                .setLineSpacingMultiplier(1.6f)
                .setBgColor(Color.WHITE)
                .gravity(Gravity.CENTER)
                .setDate(calendar)
                .isCyclic(false)
                .isCenterLabel(false)
                .setLayoutRes(R.layout.calendar_view, new com.bigkoo.pickerview.listener.CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final MaterialCalendarView calendarView = (MaterialCalendarView) v.findViewById(R.id.calendarView);
                        // The calendar cannot go back before today, because calendar is captured
                        // when initTimePicker runs, and it shows whole months starting on Sunday.
                        calendarView.state().edit().setFirstDayOfWeek(Calendar.SUNDAY).setMinimumDate(calendar).setMaximumDate(CalendarDay.from(2050, 12, 31)).setCalendarDisplayMode(com.prolificinteractive.materialcalendarview.CalendarMode.MONTHS).commit();
                        calendarView.setDateTextAppearance(R.style.CustomDayTextAppearance);
                        calendarView.setWeekDayTextAppearance(R.style.CustomWeekDayTextAppearance);
                        calendarView.setHeaderTextAppearance(R.style.CustomDayHeaderTextAppearance);
                        calendarView.setSelectedDate(Calendar.getInstance());
                        calendarView.setTitleFormatter(new DateFormatTitleFormatter(new SimpleDateFormat("yyyy年MM月")));
                        calendarView.setWeekDayLabels(new CharSequence[]{"S", "M", "T", "W", "T", "F", "S"});

                        Button validate_btn = (Button) v.findViewById(R.id.validate_btn);
                        validate_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // If nothing is selected, today is used so that
                                // getSelectedDate().getDate() is not called on null.
                                if (calendarView.getSelectedDate() == null) {
                                    calendarView.setSelectedDate(Calendar.getInstance());
                                }
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                String formattedDate = sdf.format(calendarView.getSelectedDate().getDate());
                                // The date must be appended before returnData, because returnData
                                // fires onTimeSelect, which reads selectedDate to build the text
                                // in tvEndTime.
                                selectedDate.append(formattedDate);
                                timePicker.returnData();
                                // Runs after tvEndTime holds the new deadline, because
                                // updateSubmitButton enables the button only when a date is
                                // present.
                                selectCurrentWorker();
                                timePicker.dismiss();
                            }
                        });
                    }
                }).build();
    }

    @OnClick({R.id.btn_select_time, R.id.btn_submit, R.id.choose_group, R.id.choose_star, R.id.choose_type,
            R.id.choose_language, R.id.choose_labels})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_select_time:
                // A fresh buffer keeps the date from an earlier pick from being joined with the
                // new one.
                selectedDate = new StringBuffer();
                timePicker.show();
                break;
            case R.id.btn_submit:
                submitTask();
                break;
            case R.id.choose_group:
                showFilterPopup(chooseGroup, chooseGroupText, groupOptions);
                break;
            case R.id.choose_language:
                showFilterPopup(chooseLanguage, chooseLanguageText, langOptions);
                break;
            case R.id.choose_star:
                showFilterPopup(chooseStar, chooseStarText, starOptions);
                break;
            case R.id.choose_type:
                showFilterPopup(chooseType, chooseTypeText, typeOptions);
                break;
            case R.id.choose_labels:
                if (labelPopup != null && labelPopup.isShowing()) {
                    labelPopup.dismiss();
                } else {
                    // Dims the activity to 0.4 while the label popup is shown; the popup's dismiss
                    // listener restores 1.
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 0.4f;
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    getWindow().setAttributes(params);
                    labelPopup.showAsDropDown(ll_popupWindow, 0, 2);
                }
                break;
            default:
                break;
        }
    }

    /**
     * T is TeamGroupBean.ResultBean for the group button and CheckModel for the others; the casts
     * in the click handler depend on that pairing. Each call builds and shows a new popup.
     */
    private <T> void showFilterPopup(LinearLayout button, final TextView textView, final List<T> list) {
        String option = null;
        switch (button.getId()) {
            case R.id.choose_group:
                option = keyGroup;
                break;
            case R.id.choose_language:
                option = keyLang;
                break;
            case R.id.choose_star:
                option = keyStar;
                break;
            case R.id.choose_type:
                option = keyType;
                break;
            default:
                break;
        }
        final String selectedOption = option;
        // The filter's label is highlighted while its popup is open and set back to blackWhite on
        // dismiss.
        textView.setTextColor(getResources().getColor(R.color.colorPrimary1));
        View v = LayoutInflater.from(this).inflate(R.layout.popwindow_view, null, false);
        final CalendarPopupWindow popupWindow = new CalendarPopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAsDropDown(button, 0, 2);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                textView.setTextColor(getResources().getColor(R.color.blackWhite));
            }
        });

        ListView popList = (ListView) v.findViewById(R.id.popList);
        final PopListAdater popListAdater = new PopListAdater(this, list);
        popList.setAdapter(popListAdater);

        popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                filterChanged = true;
                // Marks only the clicked option as chosen and clears the others. filterWorkers
                // runs once, on the clicked index, after filterParams has been updated.
                for (int i = 0; i < list.size(); i++) {
                    if (button.getId() == R.id.choose_group) {
                        if (i == position) {
                            ((TeamGroupBean.ResultBean) list.get(i)).setChoosed(true);
                            filterParams.put(selectedOption, ((TeamGroupBean.ResultBean) list.get(i)).getId());
                            filterWorkers(false);
                        } else {
                            ((TeamGroupBean.ResultBean) list.get(i)).setChoosed(false);
                        }
                    } else if (button.getId() == R.id.choose_type) {
                        if (i == position) {
                            ((CheckModel) list.get(i)).setChoosed(true);
                            // The type name is mapped to the code compared with getWorkType: first
                            // option -1 (any), second 0, third 1.
                            if (((CheckModel) list.get(i)).getFilterName().equals(typeOptions.get(0).getFilterName())) {
                                filterParams.put(selectedOption, -1);
                            } else if (((CheckModel) list.get(i)).getFilterName().equals(typeOptions.get(1).getFilterName())) {
                                filterParams.put(selectedOption, 0);
                            } else if (((CheckModel) list.get(i)).getFilterName().equals(typeOptions.get(2).getFilterName())) {
                                filterParams.put(selectedOption, 1);
                            }
                            filterWorkers(false);
                        } else {
                            ((CheckModel) list.get(i)).setChoosed(false);
                        }
                    } else {
                        if (i == position) {
                            ((CheckModel) list.get(i)).setChoosed(true);
                            // Language and star store the option name itself; filterWorkers
                            // compares those strings with the first option of each list and with
                            // its own star names.
                            filterParams.put(selectedOption, ((CheckModel) list.get(i)).getFilterName());
                            filterWorkers(false);
                        } else {
                            ((CheckModel) list.get(i)).setChoosed(false);
                        }
                    }
                }
                popListAdater.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });

    }

    // Updates the submit button for the worker currently assigned to this task's role
    public void selectCurrentWorker() {
        // Type 1 falls back to -1 when splitDoc is null or not selected. Types 2 and 3 fall back
        // to -1 only when splitDoc is null, and with a non-null, unselected splitDoc no update
        // happens at all.
        if (workType == 1) {
            if (splitDoc != null && splitDoc.isSelected()) {
                updateSubmitButton(splitDoc.getInterpreterUserId());
            } else {
                updateSubmitButton(-1);
            }
        } else if (workType == 2 && (splitDoc == null || splitDoc.isSelected())) {
            if (splitDoc != null) {
                updateSubmitButton(splitDoc.getEditUserId());
            } else {
                updateSubmitButton(-1);
            }
        } else if (workType == 3 && (splitDoc == null || splitDoc.isSelected())) {
            if (splitDoc != null) {
                updateSubmitButton(splitDoc.getProofreadUserId());
            } else {
                updateSubmitButton(-1);
            }
        }
    }

    /**
     * userId 0 or -1 means the role has no assignee: the button shows the assign text and is
     * enabled only if a deadline exists and a worker is selected.
     */
    private void updateSubmitButton(int userId) {
        if (userId == 0 || userId == -1) {
            btnSubmit.setText("立即分派");
            if (selectedDate.length() > 0 || tvEndTime.getText().length() > 0) {
                if (workerAdapter.getSelectedPositions().size() > 0) {
                    btnSubmit.setBackgroundResource(R.drawable.blue_shadow);
                    btnSubmit.setEnabled(true);
                } else {
                    btnSubmit.setBackgroundResource(R.drawable.gray_shadow);
                    btnSubmit.setEnabled(false);
                }
            } else {
                btnSubmit.setBackgroundResource(R.drawable.gray_shadow);
                btnSubmit.setEnabled(false);
            }
        } else {
            // Map the selected position from the full list onto the filtered list
            if (!filterChanged && !searchActive)
                for (int i = 0; i < filteredMembers.size(); i++) {
                    if (workerAdapter.getSelectedPositions().size() > 0) {
                        if (filteredMembers.get(i).getUserId() == allMembers.get(workerAdapter.getSelectedPositions().get(0)).getUserId()) {
                            workerAdapter.getSelectedPositions().set(0, i);
                            break;
                        }
                    }
                }
            // wantedPos must fall inside filteredMembers before it is used as an index; otherwise
            // neither the assign nor the change text is chosen.
            int wantedPos = -1;
            if (workerAdapter.getSelectedPositions().size() > 0) {
                wantedPos = workerAdapter.getSelectedPositions().get(0);
            }
            for (int j = 0; j < filteredMembers.size(); j++) {
                if (wantedPos != -1 && wantedPos < filteredMembers.size()) {
                    if (filteredMembers.get(workerAdapter.getSelectedPositions().get(0)).getUserId() == userId) {
                        btnSubmit.setText("立即分派");
                        break;
                    }
                }
            }
            // Picking a different member than the assignee shows the change text, and clearing the
            // selection shows the cancel text. In this branch the button is enabled by the
            // deadline alone, so cancel can be submitted with no worker.
            if (wantedPos != -1 && wantedPos < filteredMembers.size() &&
                    filteredMembers.get(workerAdapter.getSelectedPositions().get(0)).getUserId() != userId) {
                btnSubmit.setText("立即换人");
            } else if (workerAdapter.getSelectedPositions().size() == 0) {
                btnSubmit.setText("取消任务");
            }
            if (selectedDate.length() > 0 || tvEndTime.getText().length() > 0) {
                btnSubmit.setBackgroundResource(R.drawable.blue_shadow);
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setBackgroundResource(R.drawable.gray_shadow);
                btnSubmit.setEnabled(false);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void filterWorkers(boolean init) {
        filteredMembers.clear();
        displayedMembers.clear();
        pageNumber = 1;
        for (int i = 0; i < allMembers.size(); i++) {
            String starLevel = "";
            ProjectTeamMemberBean.MemberBean memberBean = allMembers.get(i);
            // Stars become the same names used in starOptions so a string compare works; values
            // outside 1 to 5 leave "" and pass only when the star filter is "any".
            switch (memberBean.getStar()) {
                case 1:
                    starLevel = "一星级";
                    break;
                case 2:
                    starLevel = "二星级";
                    break;
                case 3:
                    starLevel = "三星级";
                    break;
                case 4:
                    starLevel = "四星级";
                    break;
                case 5:
                    starLevel = "五星级";
                    break;
                default:
                    break;
            }
            List<String> labels = (memberBean.getLabelStr() != null) ? Arrays.asList(memberBean.getLabelStr().split(",")) : new ArrayList<String>();
            // Example: selected ["A","B"] and member "B,C" give A≠B and A≠C, then B=B, so the
            // member matches. A member with no labels starts false and never matches a non-empty
            // selection.
            boolean labelMatch = labels.size() != 0;
            List<String> labelSelected = (List<String>) filterParams.get(keyLabels);
            outer:
            for (String selectedLabel : labelSelected) {
                for (String label : labels) {
                    if (selectedLabel.equals(label)) {
                        labelMatch = true;
                        break outer;
                    } else {
                        labelMatch = false;
                    }
                }
            }
            // Only with the first language option is the member's getLanguageTrain searched for
            // langPair; the second option skips that test and applies the other four.
            if (((String) filterParams.get(keyLang)).equals(langOptions.get(0).getFilterName())) {//选择语言方向
                if ((memberBean.getGroupId() != null && memberBean.getGroupId().intValue() == ((Integer) filterParams.get(keyGroup)).intValue())
                        || (Integer) filterParams.get(keyGroup) == -1)//选择团队分组
                    if (memberBean.getLanguageTrain() != null && memberBean.getLanguageTrain().indexOf(langPair) != -1)//选中语言方向
                        if (starLevel.equals(filterParams.get(keyStar))//选择星级
                                || filterParams.get(keyStar).equals(starOptions.get(0).getFilterName()))
                            if ((memberBean.getWorkType() != null && memberBean.getWorkType().intValue() == ((Integer) filterParams.get(keyType)).intValue())//选择全职/兼职
                                    || (Integer) filterParams.get(keyType) == -1)
                                if ((labelMatch || labelSelected.size() == 0)) {//选择调教标签
                                    filteredMembers.add(memberBean);
                                }
            } else {//不限制语言方向
                if ((memberBean.getGroupId() != null && memberBean.getGroupId().intValue() == ((Integer) filterParams.get(keyGroup)).intValue())//选择团队分组
                        || (Integer) filterParams.get(keyGroup) == -1)
                    if (starLevel.equals(filterParams.get(keyStar))//选择星级
                            || filterParams.get(keyStar).equals(starOptions.get(0).getFilterName()))
                        if ((memberBean.getWorkType() != null && memberBean.getWorkType().intValue() == ((Integer) filterParams.get(keyType)).intValue())//选择全职/兼职
                                || (Integer) filterParams.get(keyType) == -1)
                            if ((labelMatch || labelSelected.size() == 0)) {//选择调教标签
                                filteredMembers.add(memberBean);
                            }
            }
        }
        // Shows only the first page of up to 8 members; onLoadmore adds the rest.
        for (int j = 0; j < (8 > filteredMembers.size() ? filteredMembers.size() : 8); j++) {
            displayedMembers.add(filteredMembers.get(j));
        }
        workerAdapter.initMaps();
        if (!init) workerAdapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    private void searchWorkers(String key) {
        previousMembers = new ArrayList<>();
        previousMembers.addAll(filteredMembers);
        for (Iterator<ProjectTeamMemberBean.MemberBean> iterator = filteredMembers.iterator(); iterator.hasNext(); ) {
            if (!iterator.next().toString().contains(key) && !key.equals("")) {
                iterator.remove();
            }
        }
        displayedMembers.clear();
        pageNumber = 1;
        for (int i = 0; i < (8 > filteredMembers.size() ? filteredMembers.size() : 8); i++) {
            displayedMembers.add(filteredMembers.get(i));
        }

        // initMaps runs before notify, as it does everywhere the displayed list changes.
        workerAdapter.initMaps();
        workerAdapter.notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    private void submitTask() {
        // The request path includes the "index" preference string, so the endpoint depends on that
        // stored value.
        String serverUrl = "https://www.portal.example/PortalProduct/" +
                UserPrefs.getInstance(this).getString("index", new String[]{""}) + "projectManager/updateTask";
        final Map<String, Object> params = new HashMap<>();
        int userId;
        if (workerAdapter.getSelectedPositions().size() > 0) {
            userId = workerAdapter.getSelectedPositions().get(0);
            ProjectTeamMemberBean.MemberBean memberBean = userId < displayedMembers.size() ? displayedMembers.get(userId) : null;
            // The server receives the adapter's selected user id, not the list position read
            // above.
            params.put("userId", workerAdapter.getSelectedUserId());
        } else {
            // With no selection the role is unassigned (userId -1). That is refused for type 1
            // while an editor or proofreader is set, and for type 2 while a proofreader is set.
            if (workType == 1) {
                if (splitDoc != null) {
                    if (splitDoc.getEditUserId() != 0 || splitDoc.getProofreadUserId() != 0) {
                        SnackbarUtils.showSnackbarWithHeightText(this, actionBarView, getString(R.string.cannot_trans_error_tip));
                        return;
                    }
                }
            } else if (workType == 2) {
                if (splitDoc != null) {
                    if (splitDoc.getProofreadUserId() != 0) {
                        SnackbarUtils.showSnackbarWithHeightText(this, actionBarView, getString(R.string.cannot_edit_error_tip));
                        return;
                    }
                }
            }
            params.put("userId", -1);
        }
        // A whole document is sent with transBlockId -1; a split section sends its own sector id,
        // name and end row.
        if (doc != null) {
            params.put("transBlockId", -1);
            params.put("transDocName", doc.getDoc_name());
            params.put("end_rownum", doc.getEnd_rownum());
        } else {
            params.put("transBlockId", splitDoc.getSectorId());
            params.put("transDocName", splitDoc.getSectorname());
            params.put("end_rownum", splitDoc.getEnd_rownum());
        }
        params.put("transDocId", docId);
        params.put("userType", workType);
        // Sends the displayed text, "yyyy-MM-dd HH:mm" from the picker or "yyyy-MM-dd HH:mm:ss"
        // from fillEndTimeByWorkType.
        params.put("completeDate", tvEndTime.getText());
        params.put("projectId", projectBean.getProject_id());
        params.put("teamId", teamId);
        HttpHelper httpHelper = new HttpHelper();
        httpHelper.postFormRequest(serverUrl, params, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String value) {
                try {
                    CompeteBean resultsBean;
                    Gson gson = new Gson();
                    resultsBean = gson.fromJson(value, CompeteBean.class);
                    if (resultsBean != null) {
                        if (resultsBean.getCode() == 200) {
                            // The (int) cast unboxes the Integer stored under "userId"; listeners
                            // get the new user and currentUserId, the previous assignee.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new BoundedFlag(true, (int) params.get("userId"), currentUserId));
                            Thread.sleep(500);
                            finish();
                        } else {
                            SnackbarUtils.showSnackbarWithHeightText(ChangeWorkerActivity.this, actionBarView, resultsBean.getMessage());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    SnackbarUtils.showSnackbarWithHeightText(ChangeWorkerActivity.this, actionBarView, "数据解析异常");
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onError(String error) {
                super.onError(error);
                SnackbarUtils.showSnackbarWithHeightText(ChangeWorkerActivity.this, actionBarView, error);
            }
        });
    }

    /**
     * Appends the team's groups after the placeholder in groupOptions. A JSON error and onError
     * show nothing; only a non-200 code shows a snackbar.
     */
    private void loadTeamGroups() {
        String serverUrl = "https://www.portal.example/PortalManage/" + UserPrefs.getInstance(ChangeWorkerActivity.this).getString("index", new String[]{""}) + "team/getTeamGroups";
        final Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        HttpHelper httpHelper = new HttpHelper();
        httpHelper.postFormRequest(serverUrl, params, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String value) {
                try {
                    TeamGroupBean resultsBean;
                    Gson gson = new Gson();
                    resultsBean = gson.fromJson(value, TeamGroupBean.class);
                    if (resultsBean != null) {
                        if (resultsBean.getCode() == 200) {
                            // A null result leaves only the placeholder, so the group filter can
                            // only be "any".
                            if (resultsBean.getResult() == null) return;
                            groupOptions.addAll(resultsBean.getResult());
                        } else {
                            SnackbarUtils.showSnackbarWithHeightText(ChangeWorkerActivity.this, actionBarView, resultsBean.getMessage().toString());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        });
    }

    /**
     * Fetches the team and, on success, fills the lists and preselects the current assignee. Both
     * outcomes stop the refresh animation and hide the loading view.
     */
    private void loadTeamMembers() {
        String serverUrl = "https://www.portal.example/PortalManage/" + UserPrefs.getInstance(ChangeWorkerActivity.this).getString("index", new String[]{""}) + "team/getTeamUserData";
        final Map<String, Object> params = new HashMap<>();
        params.put("teamId", teamId);
        HttpHelper httpHelper = new HttpHelper();
        httpHelper.postFormRequest(serverUrl, params, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String value) {
                // Done before parsing, so the spinner is hidden even when the response fails to
                // parse or returns early.
                refresh_worker.finishRefresh(true);
                llData.setVisibility(View.VISIBLE);
                avi.setVisibility(View.GONE);

                try {
                    ProjectTeamMemberBean resultsBean;
                    Gson gson = new Gson();
                    resultsBean = gson.fromJson(value, ProjectTeamMemberBean.class);
                    if (resultsBean != null) {
                        if (resultsBean.getCode() == 200) {
                            if (resultsBean.getResult() == null) return;
                            // Appends without clearing; onRefresh clears all three lists before
                            // calling this, so a refresh does not duplicate members.
                            allMembers.addAll(resultsBean.getResult());
                            filteredMembers.addAll(allMembers);
                            for (int i = 0; i < (8 > filteredMembers.size() ? filteredMembers.size() : 8); i++) {
                                displayedMembers.add(filteredMembers.get(i));
                            }
                            workerAdapter.initMaps();
                            workerAdapter.notifyDataSetChanged();
                            // After the unfiltered first page is shown, this reapplies the current
                            // filterParams, so filters chosen before a pull-to-refresh still hold.
                            filterWorkers(true);
                            // Must come after allMembers is filled, because highlightWorker looks
                            // up the assignee's index in it.
                            fillEndTimeByWorkType(workType);
                        } else {
                            SnackbarUtils.showSnackbarWithHeightText(ChangeWorkerActivity.this, actionBarView, resultsBean.getMessage().toString());
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    SnackbarUtils.showSnackbarWithHeightText(ChangeWorkerActivity.this, actionBarView, "数据解析异常");
                }
            }

            @Override
            public void onError(String error) {
                refresh_worker.finishRefresh(false);
                avi.setVisibility(View.GONE);
                llData.setVisibility(View.VISIBLE);
                if (!NetworkUtil.isNetworkAvailable(ChangeWorkerActivity.this)) {
                    SnackbarUtils.showSnackbarWithHeightText(ChangeWorkerActivity.this, actionBarView, getString(R.string.network_diss));
                } else {
                    SnackbarUtils.showSnackbarWithHeightText(ChangeWorkerActivity.this, actionBarView, error);
                }
            }
        });
    }

    private void loadLabels() {
        // Reads the bundled label list synchronously and appends its result to labelList, which
        // the label adapter was given.
        String labelJson = AssetReader.readAsset(this, "alllables.txt");
        Gson gson = new Gson();
        LableBean bean = gson.fromJson(labelJson, LableBean.class);
        labelList.addAll(bean.getResult());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends focus to the dummy layout so the search field does not hold focus when the screen
        // resumes.
        focus.setFocusable(true);
        focus.setFocusableInTouchMode(true);
        focus.requestFocus();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Clears the lists in place, keeping the adapter's reference, then refetches; the
        // adapter's selected positions are not cleared here.
        pageNumber = 1;
        allMembers.clear();
        filteredMembers.clear();
        displayedMembers.clear();
        loadTeamMembers();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Example: 20 filtered members with 8 shown move to page 2 and add indices 8 to 15, then
        // page 3 adds 16 to 19; the next call finds all shown and reports no more data.
        pageNumber++;
        if (displayedMembers.size() - 1 >= filteredMembers.size() - 1) {
            SnackbarUtils.showSnackbarWithHeightText(this, actionBarView, getString(R.string.no_more_data));
            refresh_worker.finishLoadmore(true);
        } else {
            for (int i = displayedMembers.size(); i < (filteredMembers.size() <= pageNumber * 8 ? filteredMembers.size() : pageNumber * 8); i++) {
                displayedMembers.add(filteredMembers.get(i));
            }
            workerAdapter.initMaps();
            workerAdapter.notifyDataSetChanged();
            refresh_worker.finishLoadmore(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home arrow, enabled in initActionBar, closes the screen without
        // submitting.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
