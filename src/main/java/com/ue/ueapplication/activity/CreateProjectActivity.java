/*
 * Lets a user fill in and submit a new project: name, owning team, deadline, source and target
 * language, labels, and a remark of at most 50 characters. Setup fills the language and label
 * lists from bundled JSON assets, requests the user's teams over HTTP and seeds default values.
 * Each picker popup then writes its choice both to the views on screen and to the shared params
 * form map. On save, submitProject adds the text fields and the joined labels to params and posts
 * them; a reply with code 200 opens the upload settings screen. Leaving by the title-bar back
 * button, the home item or the back key broadcasts MainEnterpriseActivity.FINISH_ACTION before
 * finishing.
 */
package com.ue.ueapplication.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.format.DateFormatTitleFormatter;
import com.ue.ueapplication.R;
import com.ue.ueapplication.adapter.LabelAdapter;
import com.ue.ueapplication.adapter.PopListAdater;
import com.ue.ueapplication.bean.AddProjectBean;
import com.ue.ueapplication.bean.CreateTeamBean;
import com.ue.ueapplication.bean.LableBean;
import com.ue.ueapplication.bean.LanguageBean;
import com.ue.ueapplication.config.StorageConfig;
import com.ue.ueapplication.util.AssetReader;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.ImageLoader;
import com.ue.ueapplication.util.SnackbarUtils;
import com.ue.ueapplication.util.UserPrefs;
import com.ue.ueapplication.widgets.CalendarPopupWindow;
import com.ue.ueapplication.widgets.CustomerListView;
import com.ue.ueapplication.widgets.CustomerLabelLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Form state lives in the fields declared at the bottom. params is the single map sent on save, so
 * every picker must write its key there as well as updating its label.
 */
public class CreateProjectActivity extends BaseActivity {

    /**
     * The order of calls matters. loadLanguages must run before initDefaultValues, which reads
     * languages.get(0), and initLabels must run before any label popup because it builds
     * labelAdapter. loadTeams only starts a request; teams and ownerId are filled in when its
     * callback arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_project);
        ButterKnife.bind(this);
        titleView.setText("项目");
        teams = new ArrayList<>();
        params = new HashMap<>();
        selectedLabels = new ArrayList<>();
        selectedLabelPositions = new HashSet<>();
        prefs = UserPrefs.getInstance(this);
        httpClient = new HttpHelper();
        // The custom back button in the title bar sends the same FINISH_ACTION broadcast as the
        // home item and the back key.
        titleBar.getView().findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setAction(MainEnterpriseActivity.FINISH_ACTION);
                sendBroadcast(intent);
                finish();
            }
        });
        loadTeams();
        loadLanguages();
        initTimePicker();
        initDefaultValues();
        initLabels();
    }

    /**
     * Source and target both start on the first language in the asset list, so the save check
     * rejects the form until one of them is changed. The deadline starts as the current time in
     * yyyy-MM-dd HH:mm:ss and is sent in that form if the time picker is never opened.
     */
    private void initDefaultValues() {
        newDatetime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "");
        sourLan.setText(languages.get(0).getDictionaryValue());
        params.put("sourcelangkey", languages.get(0).getDictionaryKey());
        destLan.setText(languages.get(0).getDictionaryValue());
        params.put("targetlangkey", languages.get(0).getDictionaryKey());
        //设置最大文字个数
        newProDesc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        newProDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter shows the current length over the limit; for example, 12 typed
                // characters give "12/50". Because the filter stops input at 50, the red colour
                // appears only when the field is full.
                newInputSize.setText(charSequence.length() + "/50");
                if (charSequence.length() == 50) {
                    newInputSize.setTextColor(getResources().getColor(R.color.redMoney));
                } else {
                    newInputSize.setTextColor(getResources().getColor(R.color.desGray));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @OnClick({
            R.id.btn_choose_team,
            R.id.save,
            R.id.btn_show_time,
            R.id.btn_show_label,
            R.id.show_dest,
            R.id.show_label_layout,
            R.id.new_datetime_layout,
            R.id.new_team_name,
            R.id.show_time_layout,
            R.id.show_source
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_show_time:
            case R.id.show_time_layout:
            case R.id.new_datetime_layout://选择时间
                // A fresh buffer is needed because the calendar's confirm button appends to it.
                // Reusing the old buffer would put two days back to back in the text after a
                // second pick.
                dateBuffer = new StringBuffer();
                timePicker.show();
                break;
            case R.id.new_team_name:
            case R.id.btn_choose_team://选择团队
                showTeamPopup(llName, newTeamName, teams);
                break;
            case R.id.save://保存
                // The project name is the only field that must be filled in; the deadline and
                // remark fall back to empty strings in submitProject.
                if (TextUtils.isEmpty(newProName.getText())) {
                    SnackbarUtils.showSnackbarWithHeightText(CreateProjectActivity.this, rootView, "项目名称不能为空！");
                    return;
                }
                // Languages are compared by their displayed names, not by the keys in params.
                // Since both start on the same default, at least one must be changed before saving
                // is allowed.
                if (sourLan.getText().toString().equals(destLan.getText().toString())) {
                    SnackbarUtils.showSnackbarWithHeightText(CreateProjectActivity.this, rootView, "源语言和目标语言不能相同！");
                    return;
                }
                submitProject();
                break;
            case R.id.show_source:
                showLanguagePopup(R.id.show_source, sourLan, languages);
                break;
            case R.id.show_dest:
                showLanguagePopup(R.id.show_dest, destLan, languages);
                break;
            case R.id.btn_show_label:
            case R.id.show_label_layout:
                showLabelPopup();
                break;
            default:
                break;
        }
    }

    /**
     * Builds one picker that is reused for every time click, with a custom layout that adds a
     * month calendar to the hour and minute wheels. The calendar's confirm button writes the
     * chosen day into dateBuffer, then returnData hands the wheel time to onTimeSelect, which
     * joins the two parts into the deadline text.
     */
    private void initTimePicker() {
        dateBuffer = new StringBuffer();
        Calendar calendar = Calendar.getInstance();
        timePicker = new TimePickerView.Builder(CreateProjectActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Hours and minutes are zero-padded by hand, so 9:05 becomes "09:05". The result
                // reads as the day followed by HH:mm, with no seconds, unlike the default value.
                newDatetime.setText(dateBuffer + " " + (date.getHours() >= 10 ? date.getHours() : ("0" + date.getHours()))
                        + ":" + ((date.getMinutes() >= 10 ? date.getMinutes() : "0" + date.getMinutes())));
            }
        }).setType(TimePickerView.Type.HOURS_MINS)
                .setContentSize(14)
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
                        //自定义布局中的控件初始化及事件处理
                        final MaterialCalendarView calendarView = (MaterialCalendarView) v.findViewById(R.id.calendarView);
                        // Days before today cannot be picked, and the upper bound is the fixed
                        // maximum set here.
                        calendarView.state()
                                .edit()
                                .setFirstDayOfWeek(Calendar.SUNDAY)
                                .setMinimumDate(calendar)
                                .setMaximumDate(CalendarDay.from(2050, 12, 31))
                                .setCalendarDisplayMode(com.prolificinteractive.materialcalendarview.CalendarMode.MONTHS)
                                .commit();
                        calendarView.setDateTextAppearance(R.style.CustomDayTextAppearance);
                        calendarView.setWeekDayTextAppearance(R.style.CustomWeekDayTextAppearance);
                        calendarView.setHeaderTextAppearance(R.style.CustomDayHeaderTextAppearance);
                        calendarView.setSelectedDate(Calendar.getInstance());
                        calendarView.setTitleFormatter(new DateFormatTitleFormatter(new SimpleDateFormat("yyyy年MM月")));
                        calendarView.setWeekDayLabels(new CharSequence[]{"S", "M", "T", "W", "T", "F", "S"});
                        final Button button = (Button) v.findViewById(R.id.validate_btn);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // If nothing is selected, today is used so that getSelectedDate
                                // below is never null.
                                if (calendarView.getSelectedDate() == null)
                                    calendarView.setSelectedDate(Calendar.getInstance());
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                String date = sdf.format(calendarView.getSelectedDate().getDate());
                                // The day is appended rather than set, which relies on
                                // onViewClicked resetting the buffer just before the picker
                                // opened.
                                dateBuffer.append(date);
                                // The append above must come before this call so that onTimeSelect
                                // reads the buffer with the new day already in it.
                                timePicker.returnData();
                                timePicker.dismiss();
                            }
                        });
                    }
                })
                .build();
    }

    /**
     * Opens the label grid full size below llName and dims the activity to 0.4 alpha until the
     * dismiss listener restores full opacity. The grid reuses the shared labelAdapter, so the
     * ticks from the last confirm appear again. Reset clears every selection and chip, while
     * confirm rebuilds selectedLabels and the chips in labelLayout from the grid's selected
     * positions.
     */
    private void showLabelPopup() {
        View popView = LayoutInflater.from(this).inflate(R.layout.label_selector, null, false);
        // Each popup overwrites this field, so dismiss calls inside listeners act on whichever
        // window was opened most recently.
        popupWindow = new CalendarPopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAsDropDown(llName, 0, 2);//在已知的view下弹出窗口
        //创建popupWindow时设置半透明效果
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.4f;//设置透明度
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//设置背景变暗
        getWindow().setAttributes(params);//设置属性
        tagLayout = (TagFlowLayout) popView.findViewById(R.id.gv_labels);
        Button rest = (Button) popView.findViewById(R.id.btn_reset_labels);
        Button done = (Button) popView.findViewById(R.id.btn_confirm);
        tagLayout.setAdapter(labelAdapter);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1f;//设置透明度
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(params);
            }
        });
        //标签重置
        rest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Adapter ticks, positions, the label list and the chips are all cleared together
                // so that none of them disagrees with the others afterwards.
                Set<Integer> selectedLabels = new HashSet<>();
                labelAdapter.setSelectedList(selectedLabels);
                selectedLabelPositions = new HashSet<>();
                CreateProjectActivity.this.selectedLabels = new ArrayList<>();
                labelLayout.removeAllViews();
                popupWindow.dismiss();
            }
        });
        //标签选择完成
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                labelLayout.removeAllViews();
                selectedLabels = new ArrayList<>();
                // Positions come back as a set, so selectedLabels follows the set's iteration
                // order rather than grid order. That same order decides the chip order and the
                // order in the saved fields string.
                HashSet<Integer> selectedList = (HashSet<Integer>) tagLayout.getSelectedList();
                selectedLabelPositions = selectedList;
                labelAdapter.setSelectedList(selectedList);
                for (Integer index : selectedList) {
                    LableBean.Lable lable = labelAdapter.getItem(index);
                    selectedLabels.add(lable);
                }
                //添加选中标签
                for (int i = 0; i < selectedLabels.size(); i++) {
                    // Each chip carries the label name as both its text and its tag. The click
                    // handler below matches on these to find which grid position and which list
                    // entry to drop.
                    final TextView textView = (TextView) LayoutInflater.from(CreateProjectActivity.this)
                            .inflate(R.layout.label_new, labelLayout, false);
                    textView.setText(selectedLabels.get(i).getLabelName());
                    textView.setTag(selectedLabels.get(i).getLabelName());
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping a chip removes that label without reopening the popup. It
                            // matches by name against the grid's current selection, then updates
                            // the positions, the adapter, the list and the chip row.
                            Set<Integer> indexs = tagLayout.getSelectedList();//获得之前被选中的项目的index
                            for (Integer index : indexs) {
                                LableBean.Lable bean = labelAdapter.getItem(index);
                                if (bean.getLabelName().equals(textView.getText())) {
                                    //说明是同一个标签，所以清除他,并且清理adapter中的缓存
                                    selectedLabelPositions.remove(index);
                                    labelAdapter.setSelectedList(selectedLabelPositions);
                                    for (int i = 0; i < selectedLabels.size(); i++) {
                                        if (selectedLabels.get(i).getLabelName().equals(textView.getTag())) {
                                            selectedLabels.remove(i);
                                        }
                                    }
                                    labelLayout.removeView(textView);
                                    // Only the first position whose name matches is handled.
                                    break;
                                }
                            }
                        }
                    });
                    labelLayout.addView(textView);
                }
                popupWindow.dismiss();
            }
        });
    }

    /**
     * labels must exist before loadLabels appends to it, and the adapter is built afterwards so
     * that it receives the filled list.
     */
    private void initLabels() {
        labels = new ArrayList<>();
        loadLabels();
        labelAdapter = new LabelAdapter(CreateProjectActivity.this, labels);
    }

    //显示团队选择弹窗
    private void showTeamPopup(LinearLayout llTile, final TextView view, final List<CreateTeamBean.ResultBean.MyteamBean> list) {
        // The list shown is the teams field filled by loadTeams, so it is empty if the team
        // request returned none.
        final View popupView = LayoutInflater.from(this).inflate(R.layout.popwindow_view, null, false);
        popupWindow = new CalendarPopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAsDropDown(llTile, 0, 2);//在已知的view下弹出窗口
        final ListView popList = (ListView) popupView.findViewById(R.id.popList);
        final PopListAdater popAdapter = new PopListAdater(this, list);
        popList.setAdapter(popAdapter);
        //弹窗条目的点击事件
        popList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view1, int position, long id) {
                // Marks only the tapped entry as chosen and clears the flag on the rest. The
                // tapped team becomes ownerId, and its name and avatar replace the ones on screen.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setChoosed(true);
                        params.put("ownerId", list.get(i).getTeamId());
                        // The avatar URL is StorageConfig.baseUrl followed by the team's face
                        // path.
                        ImageLoader.loadImage(CreateProjectActivity.this, StorageConfig.baseUrl + list.get(i).getFacePath(), newTeamProfile);
                        view.setText(list.get(i).getTeanName());
                    } else {
                        list.get(i).setChoosed(false);
                    }
                }
                popupWindow.dismiss();
            }
        });
    }

    //显示语言选择弹窗
    private void showLanguagePopup(final int flag, final TextView textView, final List<LanguageBean.Language> languages) {
        // Serves both the source and target pickers: flag picks the params key and textView is the
        // label to update, and any flag other than show_source writes targetlangkey. The popup
        // covers the screen from the top-left of llWhole and lists recent picks above the full
        // list.
        final View popupView = LayoutInflater.from(CreateProjectActivity.this).inflate(R.layout.choose_lan_viwe, null, false);
        popupWindow = new CalendarPopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(llWhole, Gravity.NO_GRAVITY, 0, 0);
        //关闭事件
        popupView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        //常用语言
        final List<String> values = prefs.getStringList("recentlylanvalue");
        final List<String> keys = prefs.getStringList("recentlylanvaluekey");
        final List<LanguageBean.Language> recentlySelected = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            LanguageBean.Language type = new LanguageBean.Language();
            type.setChoosed(false);
            type.setDictionaryValue(values.get(i));
            type.setDictionaryKey(keys.get(i));
            recentlySelected.add(type);
        }
        CustomerListView recentList = (CustomerListView) popupView.findViewById(R.id.recently_choosed_lan);
        recentList.setAdapter(new PopListAdater(this, recentlySelected));
        recentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < recentlySelected.size(); i++) {
                    if (i == position) {
                        recentlySelected.get(i).setChoosed(true);
                        // Choosing a recent entry sets the key and label but leaves the stored
                        // recent list as it is.
                        if (flag == R.id.show_source) {
                            params.put("sourcelangkey", recentlySelected.get(i).getDictionaryKey());
                        } else {
                            params.put("targetlangkey", recentlySelected.get(i).getDictionaryKey());
                        }
                        textView.setText(recentlySelected.get(i).getDictionaryValue());
                    } else {
                        recentlySelected.get(i).setChoosed(false);
                    }
                }
                popupWindow.dismiss();
            }
        });
        //语言列表
        CustomerListView list = (CustomerListView) popupView.findViewById(R.id.lan_list);
        list.setAdapter(new PopListAdater(this, languages));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < languages.size(); i++) {
                    if (i == position) {
                        languages.get(i).setChoosed(true);
                        if (flag == R.id.show_source) {
                            params.put("sourcelangkey", languages.get(i).getDictionaryKey());
                        } else {
                            params.put("targetlangkey", languages.get(i).getDictionaryKey());
                        }
                        textView.setText(languages.get(i).getDictionaryValue());
                        // The recent list keeps at most three names, oldest first. With [A, B, C]
                        // saved, picking D drops A from both lists and gives [B, C, D], while
                        // picking B leaves the list unchanged. Duplicates are detected by display
                        // name only.
                        if (!values.contains(languages.get(i).getDictionaryValue())) {
                            if (values.size() >= 3) {
                                // The head is removed both in preferences and in the local copies
                                // so that the full lists written back below agree.
                                prefs.popStringListHead("recentlylanvalue");
                                prefs.popStringListHead("recentlylanvaluekey");
                                values.remove(0);
                                keys.remove(0);
                                values.add(languages.get(i).getDictionaryValue());
                                keys.add(languages.get(i).getDictionaryKey());
                            } else {
                                values.add(languages.get(i).getDictionaryValue());
                                keys.add(languages.get(i).getDictionaryKey());
                            }
                        }
                        // Both lists are written back on every pick from the full list, even when
                        // they did not change.
                        prefs.setStringList("recentlylanvalue", values);
                        prefs.setStringList("recentlylanvaluekey", keys);
                    } else {
                        languages.get(i).setChoosed(false);
                    }
                }
                popupWindow.dismiss();
            }
        });

    }

    private void submitProject() {
        // The endpoint path includes the stored index preference. By this point params already
        // holds the language keys and, if a team was loaded or picked, ownerId; this method adds
        // the name, deadline, remark and labels.
        String url = "https://www.portal.example/PortalProduct/" + UserPrefs.getInstance(this).getString("index", new String[]{""}) + "projectManager/addProject";
        params.put("projectName", newProName.getText().toString());

        //截止时间
        if (!TextUtils.isEmpty(newDatetime.getText())) {
            params.put("deallineTime", newDatetime.getText());
        } else {
            params.put("deallineTime", "");
        }
        //备注
        if (!TextUtils.isEmpty(newProDesc.getText())) {
            params.put("remark", newProDesc.getText().toString());
        } else {
            params.put("remark", "");
        }
        // Labels are joined as id_name pairs separated by commas; ids 3 and 7 named Law and IT
        // give "3_Law,7_IT". The substring drops the trailing comma, which is why the empty case
        // is handled separately.
        if (selectedLabels.size() > 0) {
            StringBuffer labels = new StringBuffer();
            for (int i = 0; i < selectedLabels.size(); i++) {
                LableBean.Lable lable = selectedLabels.get(i);
                labels.append(lable.getLabelId() + "_" + lable.getLabelName() + ",");
            }
            params.put("fields", labels.substring(0, labels.length() - 1));
        } else {
            params.put("fields", "");
        }
        httpClient.postFormRequest(url, params, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String r) {
                try {
                    Gson gson = new Gson();
                    addProjectResult = gson.fromJson(r, AddProjectBean.class);
                    // Only code 200 counts as success. The parsed reply is passed to
                    // UploadSettingsActivity as the "bean" extra, a getListAction broadcast is
                    // sent and this screen finishes.
                    if (addProjectResult != null && addProjectResult.getCode() == 200) {
                        Intent intent = new Intent(CreateProjectActivity.this, UploadSettingsActivity.class);
                        intent.putExtra("bean", addProjectResult);
                        startActivity(intent);
                        sendBroadcast(new Intent("getListAction"));
                        finish();
                    } else {
                        // Any other code shows the server's message, or a generic failure text
                        // when the body parsed to null.
                        SnackbarUtils.showSnackbarWithHeightText(CreateProjectActivity.this, rootView, addProjectResult != null ? addProjectResult.getMessage() : "保存失败");
                    }
                } catch (JsonSyntaxException e) {
                    // Parse failures that reach this catch are printed and reported to the user.
                    e.printStackTrace();
                    SnackbarUtils.showSnackbarWithHeightText(CreateProjectActivity.this, rootView, "保存失败");
                }
            }

            @Override
            public void onError(String r) {
                // After the base handling, the raw error string from the callback is shown to the
                // user.
                super.onError(r);
                SnackbarUtils.showSnackbarWithHeightText(CreateProjectActivity.this, rootView, r);
            }
        });
    }

    //加载语言信息
    private void loadLanguages() {
        // Reads and parses a bundled asset synchronously. initDefaultValues takes element 0, so
        // the asset has to yield at least one language.
        languages = new ArrayList<>();
        String json = AssetReader.readAsset(this, "alllanguage.txt");
        Gson gson = new Gson();
        LanguageBean bean = gson.fromJson(json, LanguageBean.class);
        languages.addAll(bean.getResult());
    }

    /**
     * Appends to labels, which initLabels must create first.
     */
    private void loadLabels() {
        String json = AssetReader.readAsset(this, "alllables.txt");
        Gson gson = new Gson();
        LableBean bean = gson.fromJson(json, LableBean.class);
        labels.addAll(bean.getResult());
    }

    private void loadTeams() {
        // Posts an empty form to fetch the user's teams. The local params map hides the field, so
        // the callback reaches the field through CreateProjectActivity.this. When there is at
        // least one team, the first becomes the default owner, name and avatar; otherwise ownerId
        // stays unset and parse errors are only printed.
        String url = "https://www.portal.example/PortalProduct/" + UserPrefs.getInstance(this).getString("index", new String[]{""}) + "projectManager/addProjectViewData";
        Map<String, Object> params = new HashMap<>();
        httpClient.postFormRequest(url, params, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String r) {
                try {
                    Gson gson = new Gson();
                    CreateTeamBean result = gson.fromJson(r, CreateTeamBean.class);
                    if (result != null && result.getCode() == 200) {
                        if (result.getResult() != null) {
                            if (result.getResult().getMyteamlength() > 0) {
                                CreateProjectActivity.this.teams.addAll(result.getResult().getMyteam());
                                CreateProjectActivity.this.params.put("ownerId", result.getResult().getMyteam().get(0).getTeamId());
                                CreateProjectActivity.this.newTeamName.setText(result.getResult().getMyteam().get(0).getTeanName());
                                ImageLoader.loadImage(CreateProjectActivity.this, StorageConfig.baseUrl + result.getResult().getMyteam().get(0).getFacePath(), CreateProjectActivity.this.newTeamProfile);
                            }
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled, but only home sends the broadcast and finishes.
        if (item.getItemId() == android.R.id.home) {
            Intent intent = new Intent();
            intent.setAction(MainEnterpriseActivity.FINISH_ACTION);
            sendBroadcast(intent);
            finish();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling first, then sends the same FINISH_ACTION broadcast as the
        // other exits.
        super.onBackPressed();
        Intent intent = new Intent();
        intent.setAction(MainEnterpriseActivity.FINISH_ACTION);
        sendBroadcast(intent);
        finish();
    }

    private HttpHelper httpClient;
    /**
     * The form posted by submitProject. Defaults and pickers fill ownerId, sourcelangkey and
     * targetlangkey before saving; submitProject adds the remaining keys.
     */
    private Map<String, Object> params;
    /**
     * Filled once by loadTeams and shown by the team popup, which flags the chosen entry in place.
     */
    private List<CreateTeamBean.ResultBean.MyteamBean> teams;
    @BindView(R.id.new_team_profile)
    CircleImageView newTeamProfile;
    @BindView(R.id.new_team_name)
    TextView newTeamName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.btn_choose_team)
    ImageView btnChooseTeam;
    @BindView(R.id.new_datetime)
    TextView newDatetime;
    @BindView(R.id.btn_show_time)
    ImageView btnShowTime;
    @BindView(R.id.new_pro_name)
    EditText newProName;
    @BindView(R.id.new_pro_desc)
    EditText newProDesc;
    @BindView(R.id.new_input_size)
    TextView newInputSize;
    @BindView(R.id.labelLayout)
    CustomerLabelLayout labelLayout;
    @BindView(R.id.btn_show_label)
    ImageView btnShowLabel;
    @BindView(R.id.show_source)
    RelativeLayout btnshowSource;
    @BindView(R.id.save)
    Button save;
    @BindView(R.id.sour_lan)
    TextView sourLan;
    @BindView(R.id.show_dest)
    RelativeLayout showDest;
    @BindView(R.id.dest_lan)
    TextView destLan;
    /**
     * Holds the day part of the deadline picked in the calendar and is replaced each time the
     * picker opens.
     */
    private StringBuffer dateBuffer;//时间选择
    /**
     * The currently shown popup, shared by the label, team and language pickers.
     */
    private CalendarPopupWindow popupWindow;
    private LabelAdapter labelAdapter;
    private ArrayList<LableBean.Lable> labels;
    private TagFlowLayout tagLayout;//标签容器
    /**
     * Labels shown as chips and sent on save, kept in step with selectedLabelPositions.
     */
    private ArrayList<LableBean.Lable> selectedLabels;
    /**
     * Grid positions of the confirmed labels, passed back to labelAdapter so the grid restores
     * them on the next open.
     */
    private Set<Integer> selectedLabelPositions;
    /**
     * Also holds the two parallel recent-language lists read and written by showLanguagePopup.
     */
    private UserPrefs prefs;
    /**
     * The full language list from the asset. Its chosen flags are shared by the source and target
     * popups because both receive this same list.
     */
    private List<LanguageBean.Language> languages;
    /**
     * The last parsed reply from a save request, forwarded to the next screen on success.
     */
    private AddProjectBean addProjectResult;
    private TimePickerView timePicker;//时间选择器


    @BindView(R.id.ll_whole)
    LinearLayout llWhole;


}
