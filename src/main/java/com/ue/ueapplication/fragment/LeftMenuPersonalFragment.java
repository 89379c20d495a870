/*
 * Builds the personal user's side menu from a bound layout: the avatar and nickname from the
 * "userInfo" argument, a push switch, and the about and logoff entries. The switch starts from the
 * stored "isopenpush" value and passes each change to the host MainPersonalActivity. Logoff posts
 * the stored username and password to the portal's logoff form. On code 200 it clears stored user
 * data, opens LoginActivity and finishes the host; otherwise it shows a red snackbar. Views exist
 * only between onCreateView and onDestroyView, so the network callbacks check them for null first.
 */
package com.ue.ueapplication.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.ue.ueapplication.R;
import com.ue.ueapplication.activity.AboutActivity;
import com.ue.ueapplication.activity.LoginActivity;
import com.ue.ueapplication.activity.MainPersonalActivity;
import com.ue.ueapplication.bean.LoginSuccessBean;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.ImageLoader;
import com.ue.ueapplication.util.NetworkUtil;
import com.ue.ueapplication.util.SnackbarUtils;
import com.ue.ueapplication.util.UserPrefs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 个人用户--侧滑菜单
 */
public class LeftMenuPersonalFragment extends Fragment {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreateView and set to null again
     * by unbind in onDestroyView.
     */
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_profile)
    CircleImageView userProfile;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.push_toggle)
    Switch pushToggle;
    @BindView(R.id.push_setting)
    LinearLayout pushSetting;
    @BindView(R.id.about)
    TextView about;
    @BindView(R.id.login_off)
    TextView loginOff;
    @BindView(R.id.navigation)
    RelativeLayout navigation;
    /**
     * Holds the binding created in onCreateView; unbinding clears the view fields and the click
     * listeners.
     */
    Unbinder unbinder;
    /**
     * Filled only by initViewData, so it remains null when the menu is created offline.
     */
    private LoginSuccessBean.UserInfoBean userInfoBean;
    /**
     * Stored push setting; it reads as true when "isopenpush" is missing, for example after
     * clearUserInfo.
     */
    private boolean isOpen;
    private UserPrefs sp;
    /**
     * Saved in onAttach for the snackbars and the LoginActivity intent used in the logoff
     * callbacks.
     */
    private Context mctx;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mctx=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_nav, container, false);
        // Must come before any bound view is used, since initViewData and setPushToggle read the
        // fields it sets.
        unbinder = ButterKnife.bind(this, view);

        sp = UserPrefs.getInstance(getActivity());
        // Without network, the avatar and nickname stay as the layout defines them.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {//有网
            initViewData();
        }
        setPushToggle();
        return view;
    }

    private void initViewData() {
        // Requires a Serializable UserInfoBean in the arguments under "userInfo"; its face path
        // and nickname fill the header.
        userInfoBean = (LoginSuccessBean.UserInfoBean) getArguments().getSerializable("userInfo");
        ImageLoader.loadImage(getActivity().getApplicationContext(), userInfoBean.getFacePath(), userProfile);
        userName.setText(userInfoBean.getUserNick());//更新侧滑菜单用户昵称
    }

    /**
     * 设置消息通知开关交互操作
     */
    private void setPushToggle() {
        // 读取本地存储的信息，设置 推送开关默认状态
        isOpen = sp.getBoolean("isopenpush", true);
        if (isOpen) {
            pushToggle.setChecked(true);
        } else {
            pushToggle.setChecked(false);
        }
        // Offline, the switch shows the stored value but is disabled and gets no listener.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {//无网络
            pushToggle.setEnabled(false);//不可点击状态
        } else {//有网
            // The host must be a MainPersonalActivity, because the cast below passes every change
            // to its setPushEnabled.
            pushToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ((MainPersonalActivity)getActivity()).setPushEnabled(isChecked);
                    pushToggle.setChecked(isChecked);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Only about and login_off are handled here; these ids must match the listeners set up by the
     * binding.
     */
    @OnClick({R.id.about, R.id.login_off})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.login_off:
                // With no network, a snackbar is shown and the button is left enabled for another
                // try.
                if (getActivity()!=null && !NetworkUtil.isNetworkAvailable(getContext())) {// 当前网络不可用
                    SnackbarUtils.showErrorSnackbar(mctx,navigation,R.string.network_diss);
                    break;
                }
                // 点击注销按钮
                loginOff.setEnabled(false);//不可以再次点击

                // The button was disabled above so no second logoff can be sent while one is
                // pending; the callbacks enable it again once they pass their null checks.
                HttpHelper httpHelper = new HttpHelper();
                final Map<String, Object> params = new HashMap<>();
                // Missing credentials are sent as empty strings.
                String username = sp.getString("username", "");
                String password = sp.getString("password", "");
                params.put("userName", username);
                params.put("userPwd", password);
                httpHelper.postForm("https://www.portal.example/PortalFrame/frame/logoff", params, new HttpHelper.Callback() {
                    @Override
                    public void onSuccess(String result) {
                        // The reply may come after the fragment was detached or unbound; stopping
                        // here keeps the code away from null views.
                        if (getActivity() == null || loginOff == null) {
                            return;
                        }
                        LoginSuccessBean loginSuccessBean = new Gson().fromJson(result, LoginSuccessBean.class);
                        // Only code 200 means success. Finishing the host after starting
                        // LoginActivity keeps the user from returning to this menu.
                        if (loginSuccessBean.getCode() == 200) {//注销成功
                            loginOff.setEnabled(true);//可以再次点击
                            // This also deletes "isopenpush", so the push switch reads as on the
                            // next time the menu is built.
                            sp.clearUserInfo();

                            startActivity(new Intent(mctx, LoginActivity.class));
                            getActivity().finish();
                        } else { // 注销失败
                            loginOff.setEnabled(true);//可以再次点击
                            SnackbarUtils.showErrorSnackbarText(mctx, navigation, loginSuccessBean.getMessage());
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        // Both the activity and the button are checked, so a reply that arrives
                        // after unbind does nothing.
                        if (getActivity()!=null && loginOff != null) {
                            if (!NetworkUtil.isNetworkAvailable(getContext())) {//判断网络是否可用
                                loginOff.setEnabled(true);//可以再次点击
                                SnackbarUtils.showErrorSnackbar(mctx, navigation, R.string.network_diss);
                            } else {
                                loginOff.setEnabled(true);//可以再次点击
                                SnackbarUtils.showErrorSnackbarText(mctx, navigation, error);
                            }
                        }
                    }
                });

                break;
        }
    }
}
