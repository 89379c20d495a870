/*
 * Lets the user choose a single machine-translation source for a project and saves that choice to
 * the portal. The choice can be one of two checkboxes or one of nine list entries. The choice is
 * held in memId, which the checkbox listener, the list click handler and the restore step all
 * write, and which saveSettings sends. onCreate builds the list, then initViews attaches listeners
 * and creates the adapter before restoreSelection runs, so restoring a checkbox goes through the
 * same listener as a tap. A successful save or the back button finishes with result code 200.
 */
package com.ue.ueapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ue.ueapplication.R;
import com.ue.ueapplication.adapter.TransMachineAdapter;
import com.ue.ueapplication.bean.SuccessBean;
import com.ue.ueapplication.bean.TransMachineBean;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.SnackbarUtils;
import com.ue.ueapplication.util.UserPrefs;
import com.ue.ueapplication.widgets.CustomerListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AssistToolsActivity extends BaseActivity implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.cb_youdao)
    CheckBox cbYoudao;
    @BindView(R.id.cb_baidu)
    CheckBox cbBaidu;
    @BindView(R.id.lv_trans_machine)
    CustomerListView lvTransMachine;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * Nine entries built once in initMachineList; the adapter draws from this list, and an entry's
     * position plus one is the id kept in memId.
     */
    private ArrayList<TransMachineBean> machineList;
    private TransMachineAdapter machineAdapter;
    /**
     * Created once in initViews and reused for every save.
     */
    HttpHelper networkClient;
    /**
     * A list pick stores position + 1 here, and a restored positive id is read back as list index
     * memId - 1.
     */
    int memId; //-1:有道通用  -5：百度  0：不使用机器翻译
    /**
     * Raw "memtool_id" extra as received; it may hold several comma-separated ids, of which only
     * the last is used.
     */
    String memToolId; //memtool_id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assist_tools);
        ButterKnife.bind(this);

        initMachineList();
        initViews();
    }

    /**
     * Builds the nine entries, all unchecked. Their order fixes the ids 1 to 9 that are saved and
     * restored, so reordering or inserting entries changes which entry a stored id selects.
     */
    private void initMachineList() {
        machineList = new ArrayList<>();
        ArrayList<String> transMachineList = new ArrayList<>();
        transMachineList.add("专业机器翻译（新闻传媒）");
        transMachineList.add("专业机器翻译（法律合同）");
        transMachineList.add("专业机器翻译（旅游口语）");
        transMachineList.add("专业机器翻译（国际工程）");
        transMachineList.add("专业机器翻译（金融财经）");
        transMachineList.add("专业机器翻译（专利产权）");
        transMachineList.add("专业机器翻译（IT通讯）");
        transMachineList.add("专业机器翻译（装备制造）");
        transMachineList.add("专业机器翻译（石油化工）");

        for (int i = 0; i < transMachineList.size(); i++) {
            TransMachineBean transMachineBean = new TransMachineBean();
            transMachineBean.setCheck(false);
            transMachineBean.setName(transMachineList.get(i));
            machineList.add(transMachineBean);
        }
    }

    /**
     * Listeners and the adapter are set up before restoreSelection, which needs the adapter and
     * relies on the checkbox listener.
     */
    private void initViews() {
        setupTitle();

        cbBaidu.setOnCheckedChangeListener(this);
        cbYoudao.setOnCheckedChangeListener(this);

        machineAdapter = new TransMachineAdapter(this, machineList);
        lvTransMachine.setAdapter(machineAdapter);
        lvTransMachine.setOnItemClickListener(this);

        networkClient = new HttpHelper();
        restoreSelection();
    }

    /**
     * Turns the incoming id into a checked control. For "3,-5" the split gives ["3","-5"] and the
     * last element, -5, checks cbBaidu. Because the listener is already attached, that setChecked
     * call also runs onCheckedChanged, which sets memId to -5 again and clears the list.
     */
    private void restoreSelection() {
        memToolId = getIntent().getStringExtra("memtool_id");
        // The literal string "null" is treated like "0": both leave everything unchecked and memId
        // at 0.
        if (memToolId.equals("0") || memToolId.equals("null")) {//对应 0：不使用机器翻译
            cbYoudao.setChecked(false);
            cbBaidu.setChecked(false);
            memId = 0;
        } else {
            String[] memToolIdArr = memToolId.split(",");
            memId = Integer.parseInt(memToolIdArr[memToolIdArr.length - 1]);//取最后一个元素
            if (memId == -1) { //有道通用
                cbYoudao.setChecked(true);
            } else if (memId == -5) {//百度
                cbBaidu.setChecked(true);
            } else if (memId > 0) {//下面9个列表
                // A restored id of 1 checks the first list entry, and 9 checks the ninth.
                machineList.get(memId - 1).setCheck(true);
                // The list does not redraw on a bean change alone, so the adapter is told
                // explicitly.
                machineAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sets up the title bar inherited from BaseActivity. The right-hand text becomes the save
     * button, and the back button returns result code 200 without saving.
     */
    private void setupTitle() {
        titleText.setText("机器翻译");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("保存设置");
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveSettings();
            }
        });

        titleBar.getView().findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(200, new Intent());
                finish();
            }
        });
    }

    /**
     * 保存工具设置
     */
    private void saveSettings() {
        // The portal path is joined with the stored "index" preference and then the save endpoint.
        String url = "http://www.portal.example/PortalProduct/" + UserPrefs.getInstance(this).getString("index", new String[]{""}) + "projectManager/saveMemTool";
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", getIntent().getIntExtra("projectId", -1));
        // 0 is sent as an empty string, and any other id as its decimal text. For example, -5
        // becomes "-5" and the fourth list entry becomes "4".
        String memTool = memId == 0 ? "" : memId + "";
        map.put("memId", memTool);

        networkClient.postFormRequest(url, map, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String jsonString) {
                try {
                    SuccessBean successBean = new Gson().fromJson(jsonString, SuccessBean.class);
                    // Only code 200 shows the success message and closes the screen; another code
                    // or a null body leaves the screen open with no message.
                    if (successBean != null) {
                        if (successBean.getCode() == 200) {
                            SnackbarUtils.showSnackbarWithHeightText(AssistToolsActivity.this, rootView, "保存设置成功！");
                            // 延迟1秒后返回
                            rightText.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setResult(200, new Intent());
                                    finish();
                                }
                            }, 1000);
                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /*
     *机器翻译列表的点击事件
     * */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unchecking a box fires onCheckedChanged, which clears every list entry and sets memId to
        // 0. Doing this before the loop keeps that listener from undoing the toggle below.
        if (cbBaidu.isChecked()) {
            cbBaidu.setChecked(false);
        }
        if (cbYoudao.isChecked()) {
            cbYoudao.setChecked(false);
        }

        for (int i = 0; i < machineList.size(); i++) {
            if (i == position) {
                // Tapping an unchecked entry at position 2 checks it and gives memId 3; tapping it
                // again unchecks it and gives memId 0. Every other entry is unchecked, so at most
                // one stays checked.
                machineList.get(position).setCheck(!machineList.get(position).getCheck());
                if (machineList.get(position).getCheck()) {
                    memId = position + 1;
                } else {
                    memId = 0; //不选择机器翻译
                }
            } else {
                machineList.get(i).setCheck(false);
            }
        }
        machineAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking one checkbox unchecks the other and every list entry, so the three kinds of
        // choice stay mutually exclusive. memId is set after the other box is unchecked, because
        // that box's own call here sets memId to 0.
        switch (buttonView.getId()) {
            case R.id.cb_baidu:
                //选中百度，取消有道的勾选；去掉列表的勾选
                if (cbBaidu.isChecked()) {
                    if (cbYoudao.isChecked()) {
                        cbYoudao.setChecked(false);
                    }
                    memId = -5; //百度
                } else { //取消选择百度
                    memId = 0;//表示不使用机器翻译
                }

                for (int i = 0; i < machineList.size(); i++) {
                    machineList.get(i).setCheck(false);
                }
                machineAdapter.notifyDataSetChanged();
                break;
            case R.id.cb_youdao:
                if (cbYoudao.isChecked()) {
                    if (cbBaidu.isChecked()) {
                        cbBaidu.setChecked(false);
                    }
                    memId = -1; //有道
                } else {
                    memId = 0;
                }

                for (int i = 0; i < machineList.size(); i++) {
                    machineList.get(i).setCheck(false);
                }
                machineAdapter.notifyDataSetChanged();
                break;
        }
    }
}
