/*
 * Shows one ongoing platform task, passed in the launching intent as a serialized
 * PlatOngoingTaskBean under the "data" extra. After ButterKnife binds the views, bindTaskDetails
 * fills each text view from the bean and adds one label view per task label. The call button opens
 * the dialer with the publisher's phone number. actionTitle and context are not declared here and
 * come from BaseActivity.
 */
package com.ue.ueapplication.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.PlatOngoingTaskListBean;
import com.ue.ueapplication.util.TextCharCounter;
import com.ue.ueapplication.widgets.CustomerLabelLayout;

public class PlatOngoingTaskDetailActivity extends BaseActivity {

    @BindView(R.id.task_ongoing_name)
    TextView taskName;
    @BindView(R.id.task_ongoing_num)
    TextView taskNum;
    @BindView(R.id.task_ongoing_gen_money)
    TextView taskGenMoney;
    @BindView(R.id.btn_call)
    ImageView btnCall;
    @BindView(R.id.task_ongoing_publish_person)
    TextView taskPublishPerson;
    @BindView(R.id.task_ongoing_publisher_phone)
    TextView taskPublisherPhone;
    @BindView(R.id.task_ongoing_start_time)
    TextView taskStartTime;
    @BindView(R.id.task_ongoing_end_time)
    TextView taskEndTime;
    @BindView(R.id.task_ongoing_type)
    TextView taskType;
    @BindView(R.id.task_ongoing_count)
    TextView taskCount;
    @BindView(R.id.task_ongoing_lan)
    TextView taskLan;
    @BindView(R.id.task_ongoing_description)
    TextView taskDescription;
    @BindView(R.id.task_ongoing_labels)
    CustomerLabelLayout taskLabels;
    private Intent taskIntent;
    private PlatOngoingTaskListBean.PlatOngoingTaskBean task;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plat_ongoing_task_detail);
        // Binding has to happen before bindTaskDetails, because every @BindView field is null
        // until this call.
        ButterKnife.bind(this);
        actionTitle.setText("任务信息");
        taskIntent = getIntent();
        if(taskIntent!=null){
            task =(PlatOngoingTaskListBean.PlatOngoingTaskBean) taskIntent.getSerializableExtra("data");
            bindTaskDetails();
        }
    }


    private void bindTaskDetails(){
        taskName.setText(task.getDoc_name());
        // Joins the price and word_com into a rate-times-count line; for example, 80 and 5000 give
        // "80元/千字 X 5000字".
        taskNum.setText(task.getPrice()+"元/千字"+" X "+task.getWord_com()+"字");
        taskGenMoney.setText("\uffe5"+task.getMoney_gen());
        taskPublishPerson.setText(task.getVm_name());
        taskPublisherPhone.setText(task.getVm_phone());
        taskStartTime.setText(task.getCreate_time());
        taskEndTime.setText(task.getDeadline_time());
        // Only task types 1, 2 and 3 have a label; any other value leaves the view with its layout
        // text.
        switch (task.getTasktype()){
            case 1:
                taskType.setText("翻译");
                break;
            case 2:
                taskType.setText("编辑");
                break;
            case 3:
                taskType.setText("校对");
                break;
        }
        taskCount.setText(task.getWordcount()+"");
        taskLan.setText(task.getSourcelangname()+" - "+task.getTargetlangname());
        taskDescription.setText(task.getMemo());
        // 拆分标签，取每项"_"之后的名称
        String [] labels =task.getLabel_idname_list().isEmpty()?new String[0]:task.getLabel_idname_list().split(",");
        String [] labelName = new String[labels.length];
        for(int i =0;i<labels.length;i++){
            labelName[i] = labels[i].split("_", 2)[1];
        }
        for(int i=0;i<labelName.length;i++){
            // Inflating with attachToRoot false and then calling addView lets the label take its
            // layout params from taskLabels while being added only once.
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.label_wait_task_detail,taskLabels,false);
            // When the first value returned by countAllowedChars is 2, the name is padded with a
            // space on each side.
            tv.setText(TextCharCounter.countAllowedChars(labelName[i])[0]==2?" "+labelName[i]+" ":labelName[i]);
            taskLabels.addView(tv);
        }
    }

    /**
     * ACTION_DIAL only fills in the number in the dialer, so no call permission is needed; the
     * user still has to press call.
     */
    @OnClick(R.id.btn_call)
    public void onViewClicked() {
        // 打开拨号界面
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel://"+task.getVm_phone())));
    }
}
