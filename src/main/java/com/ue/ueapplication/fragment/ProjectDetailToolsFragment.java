/*
 * Shows four tool buttons for a single project, and each button opens a memory, terminology or
 * assist screen with that project's id and flags. The project arrives in a Bundle handed over
 * through setBundle before the view is created. onCreateView reads it and at once asks the server
 * for a fresh copy. When any screen it launched finishes with RESPONSE_CODE, the project is
 * fetched again, and later clicks read the replaced projectBean. One shared instance is handed out
 * by instance().
 */
package com.ue.ueapplication.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ue.ueapplication.R;
import com.ue.ueapplication.activity.AssistToolsActivity;
import com.ue.ueapplication.activity.MemoryKitActivity;
import com.ue.ueapplication.bean.ProjectListBean;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

public class ProjectDetailToolsFragment extends Fragment {
    /**
     * Cached instance returned by instance(), so bundle and projectBean carry over between uses of
     * the same object.
     */
    static private ProjectDetailToolsFragment fragment;
    //工具
    @BindView(R.id.btn_to_memory)
    LinearLayout btnToMemory;
    @BindView(R.id.btn_to_kit)
    LinearLayout btnToKit;
    @BindView(R.id.btn_to_assist)
    LinearLayout btnToAssist;
    @BindView(R.id.btn_to_share)
    LinearLayout btnToShare;

    Unbinder unbinder;
    Intent intent;
    /**
     * Creates the instance lazily; synchronized so concurrent first calls still share one object.
     */
    static public synchronized ProjectDetailToolsFragment instance() {
        if (fragment == null){
            fragment = new ProjectDetailToolsFragment();
        }
        return fragment;
    }


    /**
     * Must be set through setBundle before onCreateView runs, because every click branch reads
     * projectBean, which is only filled from here.
     */
    private Bundle bundle;

    /**
     * First taken from the bundle, then replaced by the server copy whenever updateProjectStatus
     * succeeds.
     */
    private ProjectListBean.ResultBean projectBean;
    /**
     * One request code per tool screen; onActivityResult ignores them and checks only the result
     * code.
     */
    public static final int REQUEST_CODE = 100;
    public static final int REQUEST_CODE1 = 101;
    public static final int REQUEST_CODE2 = 102;
    public static final int REQUEST_CODE3 = 103;
    /**
     * Result code a launched screen returns to ask this fragment to reload the project.
     */
    public static final int RESPONSE_CODE = 200;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_project_detail_tools, container,false);

        unbinder = ButterKnife.bind(this, v);
        // With no bundle, no project is loaded and no fetch is made.
        if (bundle != null) {
            projectBean = (ProjectListBean.ResultBean) bundle.getSerializable("projectBean");
            updateProjectStatus();
        }
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btn_to_assist, R.id.btn_to_kit, R.id.btn_to_memory, R.id.btn_to_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_to_assist:
                intent = new Intent();
                intent.setClass(getActivity(), AssistToolsActivity.class);
                intent.putExtra("type", "翻译工具");
                // A null memtool id is sent as the text "null", so the extra is always a String.
                intent.putExtra("memtool_id", projectBean.getMemtool_id()==null?"null":projectBean.getMemtool_id());
                intent.putExtra("projectId",projectBean.getProject_id());
                startActivityForResult(intent, REQUEST_CODE3);

                ;break;
            case R.id.btn_to_kit:
                intent = new Intent();
                intent.setClass(getActivity(), MemoryKitActivity.class);
                intent.putExtra("projectId",projectBean.getProject_id());
                intent.putExtra("type", "术语库");
                startActivityForResult(intent, REQUEST_CODE2);

                ;break;
            case R.id.btn_to_memory:
                intent = new Intent();
                intent.setClass(getActivity(), MemoryKitActivity.class);
                intent.putExtra("type", "团队记忆库");
                intent.putExtra("ifallmem", projectBean.getIfallmem());
                intent.putExtra("projectId",projectBean.getProject_id());
                startActivityForResult(intent, REQUEST_CODE);
                ;break;
            case R.id.btn_to_share:
                intent = new Intent();
                intent.setClass(getActivity(), MemoryKitActivity.class);
                intent.putExtra("type", "共享记忆库");
                intent.putExtra("ifallshare", projectBean.getIfallshare());
                intent.putExtra("projectId",projectBean.getProject_id());
                startActivityForResult(intent, REQUEST_CODE1);
                ;break;
            default:
                break;
        }
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * 更新进度状态
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any of the four tools can trigger the reload; the result code alone decides.
        if (resultCode == RESPONSE_CODE){
            updateProjectStatus();
        }
    }
    /**
     *更新项目信息
     */
    private void updateProjectStatus(){
        StringBuffer sb = new StringBuffer();
        // The stored "index" preference is inserted into the path; it is empty when that
        // preference was never saved.
        sb.append("http://api.example/portal/"+ UserPrefs.getInstance(getActivity()).getString("index", "")+"projectManager/getProjectById");
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectBean.getProject_id());
        new HttpHelper().postFormRequest(sb.toString(), params, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String json) {
                try {
                    // The whole response is parsed as one ResultBean; on malformed JSON the
                    // previous projectBean is kept and only the stack trace is printed.
                    ProjectListBean.ResultBean model = new Gson().fromJson(json, ProjectListBean.ResultBean.class);
                    projectBean = model;
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
