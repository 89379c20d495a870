/*
 * Shows the corpus documents of one project for one of three types taken from the launching Intent
 * ("团队记忆库", "共享记忆库" or "术语库"), and lets the user choose which ones to use and update. onCreate
 * sets up the title bar and adapter, then loadCorpusDocs fetches the list with a form POST and
 * fills the shared corpusDocs list and MemoryAdapter. saveSettings reads the adapter's per-row use
 * and update states by the same index as corpusDocs and posts them back as comma-separated id
 * lists. Both the title-bar back button and a successful save finish with result code 200.
 */
package com.ue.ueapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ue.ueapplication.R;
import com.ue.ueapplication.adapter.MemoryAdapter;
import com.ue.ueapplication.bean.CompeteBean;
import com.ue.ueapplication.bean.CorpusDocListBean;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.NetworkUtil;
import com.ue.ueapplication.util.SnackbarUtils;
import com.ue.ueapplication.util.UserPrefs;
import com.ue.ueapplication.widgets.CustomerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 内容： 记忆库
 */

public class MemoryKitActivity extends BaseActivity {

    @BindView(R.id.cb_open_team_memory)
    public CheckBox cbOpenTeamMemory;
    @BindView(R.id.lv_team_memory)
    CustomerListView lvTeamMemory;
    @BindView(R.id.tv_memo_type)
    TextView tvMemoType;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.avi)
    LinearLayout loading;


    /**
     * Shared with MemoryAdapter through its constructor; the load callback appends server results
     * to this list, and saveSettings reads ids from it by position.
     */
    List<CorpusDocListBean.CorpusDocBean> corpusDocs;
    MemoryAdapter memoryAdapter;
    /**
     * Whether the pooled team memory switch starts checked; 1 means on, and a missing extra reads
     * as 0.
     */
    public int ifAllMem;

    public int ifAllShare;

    private Intent intent;
    private String memoryType;
    private int pageNum = 1;
    private CorpusDocListBean corpusDocBean;
    private String serverPath;
    private HttpHelper httpClient;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory_kit);
        ButterKnife.bind(this);
        httpClient = new HttpHelper();
        // The value stored under "index" becomes a path segment in every request URL this screen
        // builds.
        serverPath = UserPrefs.getInstance(this).getString("index", new String[]{""});
        corpusDocs = new ArrayList<>();
        intent = getIntent();
        ifAllMem = intent.getIntExtra("ifallmem", 0);
        ifAllShare = intent.getIntExtra("ifallshare", 0);
        memoryType = intent.getStringExtra("type");
        setupTitle();
        //设置显示的类型：团队记忆库 或 团队记忆总库
        tvMemoType.setText("团队记忆库".equals(memoryType) ? "使用记忆总库" : "使用所有共享记忆库");
        lvTeamMemory.setFocusable(false);
        memoryAdapter = new MemoryAdapter(corpusDocs, this, memoryType);
        lvTeamMemory.setAdapter(memoryAdapter);
        //根据intent来给出开关的默认状态
        if (memoryType.equals("团队记忆库") && ifAllMem == 1) {
            cbOpenTeamMemory.setChecked(true);
        }
        if (memoryType.equals("共享记忆库") && ifAllShare == 1) {
            cbOpenTeamMemory.setChecked(true);
        }
        // While online, the loader replaces the settings row and list until a load callback hides
        // it; offline, the empty list is shown at once and the settings row appears only for the
        // two memory types.
        if (NetworkUtil.isNetworkAvailable(this)) {
            loading.setVisibility(View.VISIBLE);
            rlSetting.setVisibility(View.GONE);
            lvTeamMemory.setVisibility(View.GONE);
            loadCorpusDocs();//加载数据
        } else {
            SnackbarUtils.showSnackbarWithHeight(this, rootView, R.string.network_diss);
            loading.setVisibility(View.GONE);
            if (memoryType.equals("术语库")) {
                rlSetting.setVisibility(View.GONE);
                cbOpenTeamMemory.setChecked(false);
            } else {
                rlSetting.setVisibility(View.VISIBLE);
            }
            lvTeamMemory.setVisibility(View.VISIBLE);
        }

        // Registered after the initial setChecked calls above, so those start-up states do not
        // reach the adapter. Checking the switch turns the adapter's team-memory flag off;
        // unchecking only redraws the rows.
        cbOpenTeamMemory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    memoryAdapter.setOpenTeamMemory(false);
                }
                memoryAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 初始化 标题栏
     */
    private void setupTitle() {
        // Any type other than the two memory types is titled as the term base.
        tvTitle.setText("团队记忆库".equals(memoryType) ? "团队记忆库" : ("共享记忆库"
                .equals(memoryType) ? "共享记忆库" : "术语库"));
        tvRight.setText("保存设置");
        // At this point the save button's visibility follows whatever the loader's layout
        // visibility is; it is checked again when the load succeeds.
        refreshSaveButton();
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSettings();
            }
        });
        titleBar.getView().findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports result code 200 to the caller whether or not the settings were saved.
                setResult(200, new Intent());
                finish();
            }
        });
    }

    /**
     * 加载记忆库或术语库
     */
    private void loadCorpusDocs() {
        // Form POST of projectId, page and corpusType; the response is parsed as
        // CorpusDocListBean.
        String url = "https://www.translation-portal.example/PortalProduct/" + serverPath + "projectManager/showCorpusDocListByProject";
        Map<String, Object> params = new HashMap<>();
        // A missing projectId extra is sent as -1.
        params.put("projectId", intent.getIntExtra("projectId", -1));
        params.put("page", 1);
        // Maps the screen type to the corpus type: "术语库" gives tbx, "团队记忆库" gives tmx, and
        // anything else gives share.
        params.put("corpusType", memoryType.equals("术语库") ? "tbx" : (memoryType.equals
                ("团队记忆库") ? "tmx" : "share"));
        httpClient.postFormRequest(url, params, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The views are restored before parsing, so a malformed response that lands in
                    // the catch below still leaves the list and settings row visible.
                    loading.setVisibility(View.GONE);
                    // The loader has just been hidden, so this makes the save button visible.
                    refreshSaveButton();
                    if (memoryType.equals("术语库")) {
                        rlSetting.setVisibility(View.GONE);
                        cbOpenTeamMemory.setChecked(false);
                    } else {
                        rlSetting.setVisibility(View.VISIBLE);
                    }
                    lvTeamMemory.setVisibility(View.VISIBLE);
                    // Only a non-null response with code 200 adds rows; any other code leaves the
                    // list as it was.
                    corpusDocBean = new Gson().fromJson(result, CorpusDocListBean.class);
                    if (corpusDocBean != null && corpusDocBean.getCode() == 200) {
                        corpusDocs.addAll(corpusDocBean.getResult());
                        // saveSettings later reads the adapter's state lists by corpusDocs
                        // position, so this runs after the new documents are added.
                        memoryAdapter.initStates();
                        for (int i = 0; i < corpusDocs.size(); i++) {
                            CorpusDocListBean.CorpusDocBean bean = corpusDocs.get(i);
                            // A null isUse counts as not in use. The first memory document in use
                            // turns the team-memory flag on once and stops the scan; term
                            // documents never set it.
                            if (bean.getIsUse() != null && bean.getIsUse() && !memoryType.equals("术语库")) {
                                memoryAdapter.setOpenTeamMemory(true);
                                break;
                            }
                        }
                        memoryAdapter.notifyDataSetChanged();
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                loading.setVisibility(View.GONE);
                if (memoryType.equals("术语库")) {
                    rlSetting.setVisibility(View.GONE);
                    cbOpenTeamMemory.setChecked(false);
                } else {
                    rlSetting.setVisibility(View.VISIBLE);
                }
                lvTeamMemory.setVisibility(View.VISIBLE);

            }
        });
    }


    /**
     * 保存用户对记忆的使用和更新设置
     */
    private void saveSettings() {
        // Every id list sent here comes from the adapter's states paired with corpusDocs by index.
        // Both lists must have an entry for every document, or get(i) fails.
        String url = "https://www.translation-portal.example/PortalProduct/" + serverPath + "projectManager/batchSaveCorpusUseState";
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", intent.getIntExtra("projectId", -1));
        StringBuffer useCorpus = new StringBuffer();
        StringBuffer updateCorpus = new StringBuffer();

        // Team memory sends both used and updated tmx ids plus ifallmem taken from the switch.
        if (memoryType.equals("团队记忆库")) {//处理团队记忆
            for (int i = 0; i < corpusDocs.size(); i++) {
                if (memoryAdapter.getUseStates().get(i)) {
                    //获取选中状态的id拼接
                    useCorpus.append(corpusDocs.get(i).getTmx_dbid() + ",");
                }
                if (memoryAdapter.getUpdateStates().get(i)) {
                    //获取更新状态的id拼接
                    updateCorpus.append(corpusDocs.get(i).getTmx_dbid() + ",");
                }
            }
            if (cbOpenTeamMemory.isChecked()) {
                params.put("ifallmem", 1);
            } else {
                params.put("ifallmem", 0);
            }
            params.put("corpusType", "tmx");
        } else if (memoryType.equals("共享记忆库")) {//处理共享记忆
            for (int i = 0; i < corpusDocs.size(); i++) {
                if (memoryAdapter.getUseStates().get(i)) {
                    //获取选中的id拼接
                    useCorpus.append(corpusDocs.get(i).getTmx_dbid() + ",");
                }
            }
            if (cbOpenTeamMemory.isChecked()) {
                params.put("ifallshare", 1);

            } else {
                params.put("ifallshare", 0);
            }
            params.put("corpusType", "share");
        } else if (memoryType.equals("术语库")) {// 处理术语库
            for (int i = 0; i < corpusDocs.size(); i++) {
                if (memoryAdapter.getUseStates().get(i)) {
                    //获取选中的id拼接
                    useCorpus.append(corpusDocs.get(i).getTbx_dbid() + ",");
                }
                if (memoryAdapter.getUpdateStates().get(i)) {
                    //获取更新状态的id拼接
                    updateCorpus.append(corpusDocs.get(i).getTbx_dbid() + ",");
                }
            }
            params.put("ifallmem", "");
            params.put("corpusType", "tbx");
        }
        // Each id is appended followed by a comma, so the last character is dropped; ids 3 and 7
        // build "3,7," and are sent as "3,7". With nothing selected, an empty string is sent
        // instead.
        if (!TextUtils.isEmpty(useCorpus)) {
            //去掉最后一个
            params.put("idList", useCorpus.subSequence(0, useCorpus.length() - 1));
        } else {
            params.put("idList", "");
        }
        if (!TextUtils.isEmpty(updateCorpus)) {
            //去掉最后一个
            params.put("updatecorpusId", updateCorpus.subSequence(0, updateCorpus.length() - 1));
        } else {
            params.put("updatecorpusId", "");
        }


        httpClient.postFormRequest(url, params, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String result) {
                try {
                    CompeteBean bean = new Gson().fromJson(result, CompeteBean.class);
                    // On success the snackbar shows for one second, then the screen closes with
                    // result 200; a non-200 code or an unparsable response leaves the screen open
                    // with no message.
                    if (bean != null && bean.getCode() == 200) {
                        SnackbarUtils.showSnackbarWithHeightText(MemoryKitActivity.this, rootView, "保存设置成功！");
                        tvRight.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setResult(200, new Intent());
                                finish();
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
     * Keeps the save button hidden while the loader is visible, so settings cannot be saved before
     * the list arrives.
     */
    private void refreshSaveButton() {
        if (loading.getVisibility() == View.GONE) {
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(200, new Intent());
        finish();
    }
}
