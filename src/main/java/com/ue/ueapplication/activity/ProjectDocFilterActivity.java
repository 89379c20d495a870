/*
 * Collects filter options for a project's documents and forwards them to
 * ProjectDocFilterPreviewActivity. onCreate binds the views, sets up the toolbar actions and reads
 * the project from the launching intent under "bean". Tapping the toolbar's right-hand text packs
 * the checkbox, radio and text-field states into string extras on that same intent. It then starts
 * the preview with that intent and finishes. The machine options stay hidden until cbMachine is
 * checked.
 */
package com.ue.ueapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.ProjectListBean;
import com.ue.ueapplication.util.HttpHelper;

public class ProjectDocFilterActivity extends BaseActivity {

    @BindView(R.id.cb_not_trans)
    CheckBox cbNotTrans;
    @BindView(R.id.cb_doc)
    CheckBox cbDoc;
    @BindView(R.id.rb_all_file)
    RadioButton rbAllFile;
    @BindView(R.id.rb_only_file)
    RadioButton rbOnlyFile;
    @BindView(R.id.rg_doc)
    RadioGroup rgDoc;
    @BindView(R.id.cb_team_kit)
    CheckBox cbTeamKit;
    @BindView(R.id.cb_share_kit)
    CheckBox cbShareKit;
    @BindView(R.id.et_filter_range)
    EditText etFilterRange;
    @BindView(R.id.cb_machine)
    CheckBox cbMachine;
    @BindView(R.id.rb_all_machine)
    RadioButton rbAllMachine;
    @BindView(R.id.rb_limit_machine)
    RadioButton rbLimitMachine;
    @BindView(R.id.et_filter_machine)
    EditText etFilterMachine;
    @BindView(R.id.rg_machine)
    LinearLayout rgMachine;

    ProjectListBean.ResultBean project;
    private String lockListFlags;
    private String minLength;
    private String ifDupAll;
    private String machineType;
    private HttpHelper projectService;
    /**
     * The launching intent, reused to start the preview so that its existing extras, "bean"
     * included, carry over.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_doc_filter);
        // Binding comes before setupActions and the listeners below, which all use the bound
        // views.
        ButterKnife.bind(this);
        setupActions();

        intent = getIntent();
        project = (ProjectListBean.ResultBean) intent.getSerializableExtra("bean");
        projectService = new HttpHelper();
        //初始化默认光标位置
        etFilterRange.setSelection(etFilterRange.length());

        // rgMachine holds the machine options and is shown only while cbMachine is checked.
        cbMachine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    rgMachine.setVisibility(View.VISIBLE);
                }else{
                    rgMachine.setVisibility(View.GONE);
                }
            }
        });

        // The two machine radio buttons sit in a LinearLayout, not a RadioGroup, so each listener
        // unchecks the other to keep them exclusive.
        rbAllMachine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    rbLimitMachine.setChecked(false);
                }
            }
        });
        rbLimitMachine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    rbAllMachine.setChecked(false);
                }
            }
        });


    }

    /**
     * Fills the toolbar inherited from BaseActivity: a title, a right-hand action that submits the
     * options, and a back button that leaves without starting the preview.
     */
    private void setupActions() {

        titleText.setText("去重设置");
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("下一步");
        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once, so a second tap before finish can't start the preview twice.
                rightText.setEnabled(false);

                // One character per checkbox, in this order: cbNotTrans, cbDoc, cbTeamKit,
                // cbShareKit, cbMachine. Example: with only cbNotTrans and cbMachine checked, the
                // result is "10001".
                lockListFlags = (cbNotTrans.isChecked()?"1":"0")
                        +(cbDoc.isChecked()?"1":"0")
                        +(cbTeamKit.isChecked()?"1":"0")
                        +(cbShareKit.isChecked()?"1":"0")
                        +(cbMachine.isChecked()?"1":"0");

                // Passed on as typed, without parsing.
                minLength = etFilterRange.getText().toString();

                // Set to "1" only when cbDoc and rbAllFile are both checked. rbAllFile belongs
                // to rg_doc, not the machine options.
                ifDupAll = (cbDoc.isChecked() && rbAllFile.isChecked())?"1":"0";

                // The typed machine value is sent only when cbMachine is checked and the field
                // isn't empty. Otherwise "0" is sent. Example: with cbMachine unchecked and "5"
                // typed, the value is "0".
                machineType = (cbMachine.isChecked() && !TextUtils.isEmpty(etFilterMachine.getText().toString()))?etFilterMachine.getText().toString():"0";

                    // setClass retargets the same intent, so the preview receives the original
                    // extras plus these four.
                    intent.putExtra("lockList", lockListFlags);
                    intent.putExtra("minlength", minLength);
                    intent.putExtra("ifdupall", ifDupAll);
                    intent.putExtra("mt", machineType);
                    intent.setClass(ProjectDocFilterActivity.this, ProjectDocFilterPreviewActivity.class);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so going back from the
                    // preview skips it.
                    finish();
            }
        });
        toolbarHolder.getToolbar().findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = null;
                finish();
                //返回按键事件处理
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            intent = null;
            finish();
            return true;
        }
        return true;
    }


}
