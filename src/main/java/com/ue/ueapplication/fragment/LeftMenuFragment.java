/*
 * Side navigation menu that shows the user's avatar and nickname, a push on/off switch, an about
 * link and a logout action. onCreateView binds the views and fills the header from the "userInfo"
 * argument only when the network is up. It then sets the switch from the stored push preference,
 * and onDestroyView releases the bindings. Logout posts the stored credentials, and on any server
 * reply, or on an error while still online, it clears the stored session keys. It then opens the
 * login screen and finishes the host, which must be MainPersonalActivity.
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
import com.ue.ueapplication.constants.Constants;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.ImageUtil;
import com.ue.ueapplication.util.NetworkUtil;
import com.ue.ueapplication.util.SnackbarUtils;
import com.ue.ueapplication.util.UserPrefs;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;


public class LeftMenuFragment extends Fragment {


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
     * Set in onCreateView and released in onDestroyView; the bound view fields are null after
     * that, which is why the network callbacks check loginOff.
     */
    Unbinder unbinder;
    /**
     * Captured in onAttach and used by the network callbacks for snackbars and for starting the
     * login screen.
     */
    private Context mctx;
    /**
     * Holds the push preference last read in setPushToggle.
     */
    private boolean isOpen;
    private UserPrefs sp;
    /**
     * Filled in initViewData only, so it stays null when the view was created offline.
     */
    private LoginSuccessBean.UserInfoBean userInfoBean;

    public LeftMenuFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mctx = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.view_nav, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        sp = UserPrefs.getInstance(getActivity());
        // When offline, the header keeps its layout defaults and the "userInfo" argument is not
        // read.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            initViewData();
        }
        // Runs whether or not the network is up; setPushToggle disables the switch itself when
        // offline.
        setPushToggle();
        return rootView;
    }

    private void initViewData() {
        // Requires the caller to have put a LoginSuccessBean.UserInfoBean under "userInfo"; a
        // missing bundle or entry makes this line or the next throw.
        userInfoBean = (LoginSuccessBean.UserInfoBean) getArguments().getSerializable("userInfo");
        ImageUtil.setImgUrl(getActivity().getApplicationContext(), userInfoBean.getFacePath(), userProfile);
        userName.setText(userInfoBean.getUserNick());
    }

    private void setPushToggle() {
        // Defaults to true, so push counts as on until the user turns it off.
        isOpen = sp.getBoolean(Constants.IS_OPEN_PUSH, true);
        if (isOpen) {
            pushToggle.setChecked(true);
        } else {
            pushToggle.setChecked(false);
        }
        // When offline, the switch only shows the stored state and gets no listener, so it cannot
        // change the setting until the view is recreated.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            pushToggle.setEnabled(false);
        } else {
            // The cast inside requires the host to be MainPersonalActivity; any other host throws
            // ClassCastException on the first toggle.
            pushToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    //交由主界面处理推送开关
                    ((MainPersonalActivity) getActivity()).setPushEnabled(isChecked);
                    pushToggle.setChecked(isChecked);
                }
            });
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields and detaches their click listeners.
        unbinder.unbind();
    }

    @OnClick({R.id.about, R.id.login_off})
    public void onViewClicked(View view) {


        switch (view.getId()) {
            case R.id.about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.login_off:
                // 登出操作
                //判断网络
                if (getActivity() != null && !NetworkUtil.isNetworkAvailable(getContext())) {
                    SnackbarUtils.showSnackbarWithHeight(mctx, navigation, R.string.network_diss);
                    break;
                }
                // Disabled to block repeat taps while the request is in flight. It is re-enabled
                // only on a 200 reply or an offline error, because every other outcome leaves the
                // screen.
                loginOff.setEnabled(false);
                HttpHelper httpUtil = new HttpHelper();
                String url = "https://www.ueapp.example/common/user/logoff";
                Map<String, Object> pData = new HashMap<>();
                pData.put("userName", sp.getString(Constants.USERNAME, ""));
                pData.put("userPwd", sp.getString(Constants.PASSWORD, ""));
                httpUtil.postForm(url, pData, new HttpHelper.Callback() {
                    @Override
                    public void onSuccess(String data) {
                        // The reply can arrive after the fragment was detached; getActivity() is
                        // then null and the reply is ignored.
                        if (getActivity() == null) {
                            return;
                        }
                        LoginSuccessBean loginBean = new Gson().fromJson(data, LoginSuccessBean.class);
                        // Both branches clear the same seven keys and return to login; code 200
                        // only adds re-enabling the button. For example, a reply with code 401
                        // still logs the user out locally.
                        if (loginBean.getCode() == 200) {
                            //如果服务器能够获取到注销信息则走200方法没有则走下面方法
                            if (loginOff != null) {
                                loginOff.setEnabled(true);
                            }
                            // Removes the user name, password, avatar url, nickname, push setting,
                            // first-install flag and session; keys such as USERID and USER_TYPE_ID
                            // are not removed here.
                            sp.removeKey(Constants.USERNAME);
                            sp.removeKey(Constants.PASSWORD);
                            sp.removeKey("faceurl");
                            sp.removeKey(Constants.NICKNAME);
                            sp.removeKey(Constants.IS_OPEN_PUSH);
                            sp.removeKey(Constants.IS_FRIST_INSTALL);
                            sp.removeKey(Constants.SESSION);
                            // The login screen is started before the host finishes, so the user is
                            // taken there.
                            startActivity(new Intent(mctx, LoginActivity.class));
                            getActivity().finish();
                        } else {
                            //被动注销
                            sp.removeKey(Constants.USERNAME);
                            sp.removeKey(Constants.PASSWORD);
                            sp.removeKey("faceurl");
                            sp.removeKey(Constants.NICKNAME);
                            sp.removeKey(Constants.IS_OPEN_PUSH);
                            sp.removeKey(Constants.IS_FRIST_INSTALL);
                            sp.removeKey(Constants.SESSION);
                            startActivity(new Intent(mctx, LoginActivity.class));
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // Same detach guard as onSuccess.
                        if (getActivity() == null) {//这里代表用户在还没有请求数据的时候就销毁了当前的Fragment或Activity
                            return;
                        } else {
                            //判断网络
                            if (getActivity() != null && !NetworkUtil.isNetworkAvailable(getContext())) {
                                SnackbarUtils.showSnackbarWithHeight(mctx, navigation, R.string.network_diss);
                                if (loginOff != null) {
                                    loginOff.setEnabled(true);
                                }
                            } else {
                                //被动注销
                                sp.removeKey(Constants.USERNAME);
                                sp.removeKey(Constants.PASSWORD);
                                sp.removeKey("faceurl");
                                sp.removeKey(Constants.NICKNAME);
                                sp.removeKey(Constants.IS_OPEN_PUSH);
                                sp.removeKey(Constants.IS_FRIST_INSTALL);
                                sp.removeKey(Constants.SESSION);
                                startActivity(new Intent(mctx, LoginActivity.class));
                                getActivity().finish();
                            }

                        }
                    }
                });

                break;
            default:
                break;
        }
    }
}
