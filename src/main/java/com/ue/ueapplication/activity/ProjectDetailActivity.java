/*
 * Shows one project's detail screen. It reads the project from the launching intent, puts the
 * owner name in the title, and hosts five tab fragments in one container that a radio group
 * switches between. Only one fragment is visible at a time: switchFragment hides the current one
 * and shows or adds the target, and tracks it in currentFragment. Tab changes also show or hide
 * the header widgets, several of which are public fields. An EventBus subscription lets events
 * update the held project, so the activity registers in onCreate and unregisters in onDestroy.
 */
package com.ue.ueapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.AddProjectBean;
import com.ue.ueapplication.bean.ProjectListBean;
import com.ue.ueapplication.event.ValueHolder;
import com.ue.ueapplication.fragment.ProjectDetailDocsFragment;
import com.ue.ueapplication.fragment.ProjectDetailFragment;
import com.ue.ueapplication.fragment.ProjectDetailOrdersFragment;
import com.ue.ueapplication.fragment.ProjectDetailToolsFragment;
import com.ue.ueapplication.fragment.ProjectSettingFragment;
import com.ue.ueapplication.util.HttpHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectDetailActivity extends AppCompatActivity {


    HttpHelper projectService;
    /**
     * Project shown on every tab. It is filled from the intent in onCreate, handed to each tab
     * fragment in a bundle, and updated in place by onMainThread.
     */
    private ProjectListBean.ResultBean project;
    private FragmentManager fragmentManager;
    /**
     * Transaction opened in onCreate and committed once by showDefaultFragment. Later switches
     * open their own transaction, because a committed transaction can't be reused.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Fragment now visible in the container. switchFragment compares the target against it, so
     * re-selecting the visible tab does nothing.
     */
    private Fragment currentFragment;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rb_detail)
    RadioButton rbDetail;
    @BindView(R.id.rb_docs)
    RadioButton rbDocs;
    @BindView(R.id.rb_tools)
    RadioButton rbTools;
    @BindView(R.id.rb_orders)
    RadioButton rbOrders;
    @BindView(R.id.rb_setting)
    RadioButton rbSetting;
    @BindView(R.id.btn_choose)
    public TextView btnChoose;
    @BindView(R.id.btn_add_file)
    public ImageView btnAddFile;
    @BindView(R.id.project_fragment)
    FrameLayout projectFragment;
    @BindView(R.id.ll_bar)
    public LinearLayout llBar;
    @BindView(R.id.btn_cancel)
    public TextView btnCancel;
    @BindView(R.id.actionView)
    public LinearLayout actionView;
    @BindView(R.id.btn_select_all)
    public TextView btnSelectAll;
    @BindView(R.id.ll_doc_select)
    public LinearLayout llDocSelect;
    @BindView(R.id.action_title)
    TextView actionTitle;
    /**
     * Kept so the other tabs can end its selection mode through selectionGone when the user leaves
     * the documents tab.
     */
    private ProjectDetailDocsFragment docsFragment;
    /**
     * Created lazily on the first visit to the settings tab and then reused.
     */
    private ProjectSettingFragment settingFragment;
    /**
     * Set by showDefaultFragment, so it already exists when the detail tab is picked again.
     */
    private ProjectDetailFragment detailFragment;
    @BindView(R.id.select_number)
    public TextView selectNumber;
    private ImmersionBar immersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_detail);
        // The built-in action bar is hidden, and the layout's top_view serves as the title bar
        // (see initImmersionBar).
        getSupportActionBar().hide();
        // Binding must come before anything below that touches the @BindView fields, such as
        // actionTitle.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the bus drops its reference along with
        // the activity.
        EventBus.getDefault().register(this);

        projectService = new HttpHelper();
        if(getIntent()!=null) {
            // The project arrives either directly under "data" or wrapped in an AddProjectBean
            // under "bean". If both extras are present, "data" wins.
            if(getIntent().getSerializableExtra("data")!=null){
                project = (ProjectListBean.ResultBean) getIntent().getSerializableExtra("data");

            }else if(getIntent().getSerializableExtra("bean")!=null){
                project = ((AddProjectBean) getIntent().getSerializableExtra("bean")).getResult();
            }
            actionTitle.setText(project.getOwner_name());
            // The transaction must exist before showDefaultFragment runs, because that method
            // commits it to add the first tab.
            fragmentManager = getSupportFragmentManager();
            fragmentTransaction = fragmentManager.beginTransaction();
            setupTabListener();
            showDefaultFragment();
        }
        initImmersionBar();
    }

    private void initImmersionBar() {
        immersionBar =ImmersionBar.with(this);
        // Sets dark status-bar icons and uses top_view as the title bar, which ImmersionBar
        // offsets below the status bar.
        immersionBar.statusBarDarkFont(true).titleBar(R.id.top_view).init();
    }


    /**
     * Maps each radio button to its fragment. Every tab except documents hides btnChoose and
     * btnAddFile, shows llBar, hides llDocSelect and ends any document selection in progress. The
     * documents tab shows the two header buttons. Each tab receives the project in a bundle,
     * except orders, which receives only the project id and the owner id as "teamId".
     */
    private void setupTabListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if(i == rbDetail.getId()){
                    btnChoose.setVisibility(View.INVISIBLE);
                    btnAddFile.setVisibility(View.INVISIBLE);
                    llBar.setVisibility(View.VISIBLE);
                    llDocSelect.setVisibility(View.GONE);
                    if(docsFragment!=null && docsFragment.isSelecting){
                        docsFragment.selectionGone();
                    }
                    Bundle bundle = new Bundle();
                    // Reuses the detail fragment built by showDefaultFragment, under the same
                    // "projectTeamMemberBean" key.
                    bundle.putSerializable("projectTeamMemberBean",project);
                    detailFragment.setArguments(bundle);
                    switchFragment(currentFragment,detailFragment);

                } else if(i == rbDocs.getId()){
                    btnChoose.setVisibility(View.VISIBLE);
                    btnAddFile.setVisibility(View.VISIBLE);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projectBean", project);
                    // Stored in the field so that the other tabs can reach its isSelecting flag
                    // and selectionGone.
                    docsFragment = ProjectDetailDocsFragment.instance();
                    docsFragment.setBundle(bundle);
                    switchFragment(currentFragment,docsFragment);

                } else if(i == rbTools.getId()){
                    btnChoose.setVisibility(View.INVISIBLE);
                    btnAddFile.setVisibility(View.INVISIBLE);
                    llBar.setVisibility(View.VISIBLE);
                    llDocSelect.setVisibility(View.GONE);
                    if(docsFragment!=null && docsFragment.isSelecting){
                        docsFragment.selectionGone();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projectBean", project);
                    ProjectDetailToolsFragment fragment = ProjectDetailToolsFragment.instance();
                    fragment.setBundle(bundle);
                    switchFragment(currentFragment,fragment);
                } else if(i == rbOrders.getId()){
                    btnChoose.setVisibility(View.INVISIBLE);
                    btnAddFile.setVisibility(View.INVISIBLE);
                    llBar.setVisibility(View.VISIBLE);
                    llDocSelect.setVisibility(View.GONE);
                    if(docsFragment!=null && docsFragment.isSelecting){
                        docsFragment.selectionGone();
                    }
                    Bundle bundle = new Bundle();
                    // Orders needs only the two ids, both read from the project as ints.
                    bundle.putInt("projectId", project.getProject_id());
                    bundle.putInt("teamId", project.getOwner_id());
                    ProjectDetailOrdersFragment fragment = ProjectDetailOrdersFragment.instance();
                    fragment.setBundle(bundle);
                    switchFragment(currentFragment,fragment);
                } else if(i == rbSetting.getId()){
                    btnChoose.setVisibility(View.INVISIBLE);
                    btnAddFile.setVisibility(View.INVISIBLE);
                    llBar.setVisibility(View.VISIBLE);
                    llDocSelect.setVisibility(View.GONE);
                    if(docsFragment!=null && docsFragment.isSelecting){
                        docsFragment.selectionGone();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projectBean", project);
                    // Created once, so later switches show the instance already added.
                    if(settingFragment==null){
                        settingFragment = new ProjectSettingFragment();
                    }
                    settingFragment.setBundle(bundle);
                    switchFragment(currentFragment,settingFragment);
                }
            }
        });
    }

    /**
     * Builds the detail fragment as the first tab and commits the transaction opened in onCreate.
     * If the fragment is already added, it is shown rather than added a second time.
     */
    private void showDefaultFragment() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("projectTeamMemberBean",project);
        btnChoose.setVisibility(View.INVISIBLE);
        btnAddFile.setVisibility(View.INVISIBLE);
        // Both fields point to the same instance: the detail tab reuses it, and switchFragment
        // knows what to hide on the first switch.
        currentFragment= detailFragment = ProjectDetailFragment.instance();
        currentFragment.setArguments(bundle);
        if(!currentFragment.isAdded()){
            fragmentTransaction.add(R.id.project_fragment,currentFragment);
            fragmentTransaction.commit();
        }else{
            fragmentTransaction.show(currentFragment).commit();
        }
    }
    //hide the current fragment and show the target one, adding it first if needed
    public void switchFragment(Fragment fromFragment, Fragment toFragment){
        // Example: the first visit to settings hides the detail fragment and adds settingFragment.
        // Returning to settings later finds it already added, so it is only shown again.
        if(currentFragment!=toFragment){
            currentFragment=toFragment;
            FragmentTransaction ts= fragmentManager.beginTransaction();
            if(!toFragment.isAdded()){
                ts.hide(fromFragment).add(R.id.project_fragment,toFragment).commit();
            }else{
                ts.hide(fromFragment).show(toFragment).commit();
            }
        }
    }

    @OnClick({R.id.btn_add_file, R.id.btn_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_file:
                startActivity(new Intent(this, GuideAddFileActivity.class));
                break;
            case R.id.btn_return:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(immersionBar!=null)immersionBar.destroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(ValueHolder vh) {
        //event carrying the project's updated outconfig
        if(vh.value == 2018091301){
            project.setOutconfig(vh.payload.toString());
        }
    }
}
