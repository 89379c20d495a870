/*
 * Lets the user divide one document's translated word count into N parts, with N between 2 and
 * 200, have the server check that division, and then submit it. The part count lives in splitCount
 * and is changed by the add and subtract buttons or by pressing Done in the number field; each
 * change is pushed to SplitDocAdapter, which holds one row per part. The text of btnSplit acts as
 * a two-state flag: the simulate label makes the next click call requestSplit, and the confirm
 * label makes it call submitSplit. Any edit or count change puts the simulate label back, so a
 * changed split must pass the server check again before it can be submitted. submitSplit sends the
 * splitResult kept from the last successful check, so it must only run after such a check.
 */
package com.ue.ueapplication.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ue.ueapplication.R;
import com.ue.ueapplication.UEApplication;
import com.ue.ueapplication.adapter.SplitDocAdapter;
import com.ue.ueapplication.event.BoundedFlag;
import com.ue.ueapplication.bean.ProjectDetailListBean;
import com.ue.ueapplication.bean.SplitCountBean;
import com.ue.ueapplication.bean.SplitSuccessBean;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.UserPrefs;
import com.ue.ueapplication.util.SnackbarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SplitDocActivity extends BaseActivity {

    @BindView(R.id.total_count)
    TextView totalCount;
    @BindView(R.id.remain_count)
    public TextView remainCount;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.current_num)
    EditText currentNum;
    @BindView(R.id.substract)
    TextView substract;
    @BindView(R.id.split_list)
    ListView splitList;
    @BindView(R.id.btn_split)
    public TextView btnSplit;

    /**
     * Starts at 2, the smallest allowed number of parts, and matches the number first written into
     * currentNum.
     */
    private int splitCount = 2;
    /**
     * Public, and the adapter is given this activity, so the document's total word count is
     * readable from outside this class.
     */
    public ProjectDetailListBean.DocBean docBean;
    private SplitDocAdapter splitAdapter;
    private int projectId;
    private Intent intent;
    /**
     * Result of the last server check; submitSplit sends its result list, so it is null until a
     * check succeeds.
     */
    private List<SplitCountBean.SplitBean> splitBeans;
    private HttpHelper httpClient;
    private SplitCountBean splitResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_split_doc);
        ButterKnife.bind(this);
        setupTitle();

        intent = getIntent();
        // Falls back to -1 when the caller passes no project id; the value is sent unchanged with
        // both requests.
        projectId = intent.getIntExtra("projectId", -1);
        docBean = (ProjectDetailListBean.DocBean) intent.getSerializableExtra("docBean");
        // A missing extra gives an empty DocBean, so the getters below run on an object instead of
        // failing on null.
        if (docBean == null) {
            docBean = new ProjectDetailListBean.DocBean();
        }

        httpClient = new HttpHelper();
        splitBeans = new ArrayList<>();
        // The adapter gets the document name and this activity; its rows are what the manual split
        // reads and what the server results are written into.
        splitAdapter = new SplitDocAdapter(docBean.getDoc_name(), SplitDocActivity.this);
        splitList.setAdapter(splitAdapter);
        // Total and remaining counts both start at the full word count, so the split button
        // refuses to proceed until the rows account for all of it.
        totalCount.setText(docBean.getTranWordcount() + "");
        remainCount.setText(docBean.getTranWordcount() + "");
        currentNum.setText(splitCount + "");
        // Puts the cursor after the text so typing continues at the end of the number.
        currentNum.setSelection(currentNum.getText().length());
        // A tap makes the field focusable again, because a valid Done turns its focus off below.
        currentNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentNum.setFocusable(true);
                currentNum.setFocusableInTouchMode(true);
                currentNum.requestFocus();
            }
        });
        currentNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text change resets the button to the simulate label, which forces a new
                // server check before a confirm is possible.
                btnSplit.setText("模拟拆分");
            }
        });
        // The typed number only becomes splitCount when Done is pressed, not while typing.
        currentNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        // An empty field becomes 0, which the check below then rejects like any
                        // value under 2.
                        if (TextUtils.isEmpty(currentNum.getText().toString())) {
                            splitCount = 0;
                        } else {
                            splitCount = Integer.parseInt(currentNum.getText().toString());
                        }
                        // For example, "1" shows the error and leaves the field focused, while "5"
                        // gives the adapter 5 rows, marks empty word counts for display and
                        // releases focus.
                        if (splitCount < 2) {
                            SnackbarUtils.showErrorSnackbarText(SplitDocActivity.this, rootLayout
                                    , "拆分份数必须大于等于2！");
                        } else {
                            splitAdapter.setSplitCount(splitCount);
                            splitAdapter.showEmptyWordCount = true;

                            currentNum.setFocusable(false);
                            currentNum.setFocusableInTouchMode(false);
                            currentNum.clearFocus();
                        }

                        // The keyboard is hidden for both valid and invalid input.
                        InputMethodManager imm = (InputMethodManager) UEApplication.getInstance()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(currentNum.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        break;
                    default:
                        break;
                }
                // Returning false does not consume the action, so the default Done handling still
                // runs.
                return false;
            }
        });
    }

    /**
     * The right-hand title text starts an even split; splitCount is only 0 after Done was pressed
     * on an empty field.
     */
    private void setupTitle() {
        titleText.setText("拆分设置");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("均分");
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (splitCount == 0) {
                    SnackbarUtils.showSnackbarWithHeightText(SplitDocActivity.this, rootLayout
                            , "拆分份数必须大于等于2！");
                } else {
                    requestSplit(true);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                SplitDocActivity.this.finish();
                return true;
            default:
                break;
        }
        // Every menu item is reported as handled; only the home button does anything, closing the
        // screen.
        return true;
    }

    /**
     * Asks the server to check a split, either the even split computed here or the per-row counts
     * from the adapter, and on success copies the server's counts into the rows.
     */
    private void requestSplit(boolean isAverage) {
        UserPrefs prefs = UserPrefs.getInstance(this);
        // The stored "index" preference is inserted between the base address and the endpoint
        // path.
        String hostUrl = "http://www.portal.example/PortalProduct/"
                + prefs.getString("index", new String[]{""}) + "projectManager/splitCheck.json";
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("docId", docBean.getDoc_id());
        ArrayList<String> splitList = new ArrayList<>();
        if (isAverage) {
            //均分
            for (int i = 0; i < splitCount; i++) {
                if (i == (splitCount - 1)) {
                    // Each share is the integer quotient of total / splitCount, and the last one also
                    // gets the remainder, so the shares add up to the total: 10 in 3 parts gives
                    // 3.0, 3.0 and 4.0.
                    splitList.add((docBean.getTranWordcount() / splitCount * 1.0
                            + docBean.getTranWordcount() % splitCount) + "");
                } else {
                    splitList.add(docBean.getTranWordcount() / splitCount * 1.0 + "");
                }
            }
        } else {
            // The manual path reads the first splitCount rows of the adapter and stops before any
            // request if a row is still 0.
            for (int i = 0; i < splitCount; i++) {
                if (splitAdapter.getSplits().get(i).getWordcount() == 0) {
                    SnackbarUtils.showSnackbarWithHeightText(SplitDocActivity.this, rootLayout, "还有部分内容未分配，请完全分配后再拆分。");
                    return;
                }
                splitList.add(splitAdapter.getSplits().get(i).getWordcount() + "");
            }
        }
        // Turns the list's "[3.0, 3.0, 4.0]" form into "3.0,3.0,4.0" by dropping the brackets and
        // all spaces.
        String str = splitList.toString().substring(1, splitList.toString().length() - 1).replaceAll(" ", "");
        params.put("list", str);
        httpClient.postFormRequest(hostUrl, params, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String result) {
                Gson parse = new Gson();
                try {
                    splitResult = parse.fromJson(result, SplitCountBean.class);
                    // Only a parsed response with code 200 changes anything; other codes leave the
                    // screen as it was.
                    if (splitResult != null && splitResult.getCode() == 200) {
                        // Rows are filled by position, and rows past the end of the server's list
                        // get 0; for example, 4 rows and 3 results leave the last row at 0.
                        for (int i = 0; i < splitAdapter.getSplits().size(); i++) {
                            SplitCountBean.SplitBean bean = splitAdapter.getSplits().get(i);
                            bean.setWordcount(
                                    i < splitResult.getResult().size() ? splitResult.getResult().get(i).getWordcount() : 0
                            );
                        }
                        splitAdapter.notifyDataSetChanged();
                        splitAdapter.showEmptyWordCount = false;
                        // A zero count in the result, or fewer results than parts, keeps the
                        // simulate label, so the split cannot be confirmed.
                        for (int i = 0; i < splitResult.getResult().size(); i++) {
                            if (splitResult.getResult().get(i).getWordcount() == 0) {
                                SnackbarUtils.showSnackbarWithHeightText(SplitDocActivity.this, rootLayout, "选择的份数过多。");
                                return;
                            }
                        }
                        if(splitResult.getResult().size()<splitCount){
                            SnackbarUtils.showSnackbarWithHeightText(SplitDocActivity.this, rootLayout, "选择的份数过多。");
                            return;
                        }
                        // The confirm label is set only when every check above passed; it is what
                        // lets the next click reach submitSplit.
                        btnSplit.setText("确定拆分");
                    }
                } catch (JsonSyntaxException e) {
                    // A malformed response is only logged; the user sees no message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                SnackbarUtils.showSnackbarWithHeightText(SplitDocActivity.this, rootLayout, msg);
            }
        });
    }

    /**
     * Sends the checked split, built from the result list's string form, to the server for
     * execution, using the same project and document ids as the check.
     */
    private void submitSplit() {
        UserPrefs prefs = UserPrefs.getInstance(this);
        String hostUrl = "http://www.portal.example/PortalProduct/"
                + prefs.getString("index", new String[]{""}) + "projectManager/splitForAndroid";
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("docId", docBean.getDoc_id());
        params.put("docName", docBean.getDoc_name());
        // Depends on splitResult from a successful requestSplit, which the confirm label
        // guarantees when reached through the split button.
        params.put("testResult", splitResult.getResult().toString());
        httpClient.postFormRequest(hostUrl, params, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String result) {
                Gson parse = new Gson();
                try {
                    SplitSuccessBean bean = parse.fromJson(result, SplitSuccessBean.class);
                    if (bean != null && bean.getCode() == 200) {
                        SnackbarUtils.showSnackbarWithHeightText(SplitDocActivity.this, rootLayout, "拆分成功！");
                        // Posts a BoundedFlag(true) on the default EventBus for any subscribers
                        // once the split has succeeded.
                        EventBus.getDefault().post(new BoundedFlag(true));
                        // Closing is delayed by 1000 ms so the success message stays visible
                        // briefly before the screen closes.
                        rightText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SplitDocActivity.this.finish();
                            }
                        }, 1000);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handles the add and subtract buttons and the split button; both count buttons reset the
     * split to the unchecked state before changing anything.
     */
    @OnClick({R.id.add, R.id.btn_split, R.id.substract})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add:
                btnSplit.setText("模拟拆分");
                splitAdapter.showEmptyWordCount = true;
                // The add button stops at 200 parts; typed values are not limited by this check.
                if (splitCount >= 200) {
                    SnackbarUtils.showSnackbarWithHeightText(SplitDocActivity.this, rootLayout, "当前拆分份数过多！");
                } else {
                    ++splitCount;
                    currentNum.setText(splitCount + "");
                    currentNum.setSelection(currentNum.getText().length());
                    splitAdapter.setSplitCount(splitCount);
                }
                break;
            case R.id.substract:
                btnSplit.setText("模拟拆分");
                splitAdapter.showEmptyWordCount = true;
                // The subtract button never goes below 2 parts.
                if (splitCount <= 2) {
                    SnackbarUtils.showSnackbarWithHeightText(SplitDocActivity.this, rootLayout, "拆分份数必须大于等于2！");
                } else {
                    --splitCount;
                    currentNum.setText(splitCount + "");
                    currentNum.setSelection(currentNum.getText().length());
                    splitAdapter.setSplitCount(splitCount);
                }
                break;
            case R.id.btn_split:
                // The remaining count must be exactly zero: for a total of 10, rows of 3, 3 and 5
                // leave -1 and are rejected, while 3, 3 and 4 leave 0 and pass.
                if (Double.parseDouble(remainCount.getText().toString()) < 0) {
                    SnackbarUtils.showSnackbarWithHeightText(SplitDocActivity.this, rootLayout, "分配的字数大于文件总字数，无法拆分。");
                    return;
                }
                if (Double.parseDouble(remainCount.getText().toString()) > 0) {
                    SnackbarUtils.showSnackbarWithHeightText(SplitDocActivity.this, rootLayout, "还有部分内容未分配，请完全分配后再拆分。\n");
                    return;
                }
                // A row holding 0 is refused even when the remaining count is zero.
                for (int i = 0; i < splitAdapter.getSplits().size(); i++) {
                    if (splitAdapter.getSplits().get(i).getWordcount() == 0) {
                        SnackbarUtils.showSnackbarWithHeightText(SplitDocActivity.this, rootLayout, "不能输入0。");
                        return;
                    }
                }
                // The label chooses the step: simulate runs the manual check, confirm submits; any
                // other label does nothing.
                if (btnSplit.getText().equals("模拟拆分")) {
                    requestSplit(false);
                } else if (btnSplit.getText().equals("确定拆分")) {
                    submitSplit();
                }
                break;
            default:
                break;
        }
    }

}
