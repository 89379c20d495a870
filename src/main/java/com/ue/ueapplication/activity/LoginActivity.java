/*
 * Login screen that takes an account and password, posts them together with the stored device
 * token and model to a portal login endpoint, saves the returned user data in UserPrefs and opens
 * the next screen. onCreate binds the views, pre-fills saved credentials once a login has
 * succeeded, and installs watchers that keep the login button enabled only while both fields are
 * non-empty. Tapping login checks the network and the input, disables the button and calls
 * login(). Its callback either routes by user type or, when the screen was opened from the upload
 * screen, refuses some user types and logs them off. The loading dialog field is shared between
 * showLoadingDialog and both callbacks.
 */
package com.ue.ueapplication.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.EmptyUtils;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.LoginSuccessBean;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.NetworkUtil;
import com.ue.ueapplication.util.SnackbarUtils;
import com.ue.ueapplication.util.UserPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */

public class LoginActivity extends AppCompatActivity {

    //登录账号
    @BindView(R.id.et_account)
    EditText etUserName;
    //登录密码
    @BindView(R.id.et_password)
    EditText etPassword;
    //登录按钮
    @BindView(R.id.login)
    Button btnLogin;
    //输入框下方的分割线，获得焦点时变色
    @BindView(R.id.divide_name)
    View divideName;
    @BindView(R.id.divide_pass)
    View dividePass;
    //查看密码
    @BindView(R.id.btn_see_pass)
    ImageView btnSeePass;
    //登录操作外层layout
    @BindView(R.id.rl_login)
    LinearLayout rlLogin;
    //登录区域layout
    @BindView(R.id.ll_pass)
    LinearLayout llPass;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.btn_correct_id)
    ImageView btnCorrectId;
    @BindView(R.id.sl_center)
    ScrollView sl_center;
    //沉浸式对象
    public ImmersionBar immersionBar;

    /**
     * Created once in onCreate and reused for every login attempt.
     */
    private HttpHelper httpClient;
    /**
     * Last parsed response; it is also put into the main screen's intent as the "bean" extra, so
     * LoginSuccessBean has to be an Intent-storable type.
     */
    private LoginSuccessBean loginResult;
    /**
     * Snapshot of the two fields taken when login is tapped; login() posts these values and
     * onSuccess saves them, so edits made while the request runs are not used.
     */
    private String account, password;
    private String loginUrl = "https://www.portal.example/PortalFrame/frame/android/login";
    /**
     * Preferences holding the saved credentials, the first-login flag, the device token and model,
     * and the profile values written after a successful login.
     */
    private UserPrefs spHelper;
    /**
     * Created on the first request and reused after that; both callbacks dismiss it only while the
     * activity is not finishing.
     */
    private Dialog loadingDialog;

    //是否处于显示密码状态
    private boolean passwordVisible = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        getSupportActionBar().hide();
        // Must run before any use of the annotated view fields below, and before clicks can reach
        // onClick.
        ButterKnife.bind(this);
        initImmersionBar();
        if (getIntent() != null) {
            // The default is true, so the enterprise message appears only when a caller explicitly
            // passes isPersonal=false.
            if (!getIntent().getBooleanExtra("isPersonal", true)) {
                SnackbarUtils.showErrorSnackbarText(this, rlLogin, getString(R.string.enterprise_disabled));
            }
        }

        httpClient = new HttpHelper();
        spHelper = UserPrefs.getInstance(LoginActivity.this);

        // These locals shadow the password field; they only pre-fill the form and leave account
        // and password unset until login is tapped.
        String username = spHelper.getString("username", "");
        String password = spHelper.getString("password", "");
        boolean isFirstLogin = spHelper.getBoolean("firstLogin", true);
        Log.i("userInfo", "isFirstLogin=" + isFirstLogin + "," + username);
        // The form is pre-filled only after a successful login has cleared firstLogin and both
        // saved values are non-empty; for example, firstLogin=false with a saved name but an empty
        // password leaves the form untouched. The text watchers are attached further down, so
        // setText here does not trigger them, and the button has to be enabled by hand.
        if (!isFirstLogin && !username.equals("") && !password.equals("")) {
            etUserName.setText(username);
            // Puts the cursor after the last character of the pre-filled name.
            etUserName.setSelection(etUserName.getText().toString().length());
            etPassword.setText(password);
            btnLogin.setBackgroundResource(R.drawable.login_enable_shadow);
            btnLogin.setEnabled(true);
        }

        // Returning false lets the EditText still handle the touch (focus, cursor, keyboard); the
        // delayed scroll is only a side effect.
        etUserName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrollToCenter();
                return false;
            }
        });
        etPassword.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scrollToCenter();
                return false;
            }
        });
        //用户名编辑框添加文本变化监听
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon is shown only while the name has text; INVISIBLE keeps its space in the
                // layout so the row does not shift.
                if (!TextUtils.isEmpty(etUserName.getText().toString())) {
                    btnCorrectId.setVisibility(View.VISIBLE);
                } else {
                    btnCorrectId.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher checks both fields, not just its own, so the button is enabled
                // exactly when neither field is empty, whichever field changed last.
                if (EmptyUtils.isEmpty(etPassword.getText().toString()) || EmptyUtils.isEmpty(etUserName.getText().toString())) {
                    btnLogin.setBackgroundResource(R.drawable.login_disable_shadow);
                    btnLogin.setEnabled(false);
                } else {
                    btnLogin.setEnabled(true);
                    btnLogin.setBackgroundResource(R.drawable.login_enable_shadow);
                }
            }
        });
        //用户名编辑框添加焦点监听
        etUserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The underline turns red while its field has focus and goes back to the
                    // divide colour when focus leaves.
                    divideName.setBackgroundResource(R.color.red);
                } else {
                    divideName.setBackgroundResource(R.color.divide);
                }
            }
        });
        //密码编辑框添加文本变化监听
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the name watcher, repeated so that edits in either field update the
                // button.
                if (EmptyUtils.isEmpty(etUserName.getText().toString()) || EmptyUtils.isEmpty(etPassword.getText().toString())) {
                    btnLogin.setBackgroundResource(R.drawable.login_disable_shadow);
                    btnLogin.setEnabled(false);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.login_enable_shadow);
                    btnLogin.setEnabled(true);
                }
            }
        });

        //密码编辑框添加焦点监听
        etPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    dividePass.setBackgroundResource(R.color.red);
                } else {
                    dividePass.setBackgroundResource(R.color.divide);
                }
            }
        });

    }

    /**
     * 处理登录按钮、查看密码按钮及输入区域的点击
     */
    @OnClick({R.id.btn_see_pass, R.id.ll_name, R.id.ll_pass, R.id.login})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.login:
                //检测网络状态
                if (!NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
                    SnackbarUtils.showErrorSnackbar(LoginActivity.this, rlLogin, R.string.network_diss);
                    return;
                }
                account = etUserName.getText().toString();
                password = etPassword.getText().toString();
                // The account is checked first, so with both fields empty only the account message
                // is shown.
                if (account == null || account.equals("")) {
                    SnackbarUtils.showErrorSnackbar(LoginActivity.this, rlLogin, R.string.account_can_not_null);
                    return;
                } else if (password == null || password.equals("")) {
                    SnackbarUtils.showErrorSnackbar(LoginActivity.this, rlLogin, R.string.pass_can_not_be_null);
                    return;
                } else {
                    // The button is disabled before the request so it cannot be submitted twice.
                    // onSuccess and onError turn it back on, except for the refused upload cases,
                    // where logoff's callbacks do it.
                    btnLogin.setBackgroundResource(R.drawable.login_disable_shadow);
                    btnLogin.setEnabled(false);
                    login();
                }
                break;
            case R.id.ll_pass:
                break;
            case R.id.ll_name:
                break;
            case R.id.btn_see_pass:
                // passwordVisible records which of the two input types is current; each tap flips
                // it and swaps the eye icon to match.
                if (!passwordVisible) {
                    btnSeePass.setImageResource(R.drawable.see_pass);
                    passwordVisible = true;
                    //设置密码框的输入类型为可见密码
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    //密码框的焦点跟随密码位置移动
                    etPassword.setSelection(etPassword.getText().length());
                } else {
                    btnSeePass.setImageResource(R.drawable.hide_pass);
                    passwordVisible = false;
                    //设置密码框的输入类型为密码输入类型
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    //密码框的焦点跟随密码位置移动
                    etPassword.setSelection(etPassword.getText().length());
                }
                break;
        }
    }

    //用户登录
    private void login() {
        // Four form fields: the two snapshot values plus the device token and model from prefs,
        // each defaulting to an empty string when it is not stored.
        Map<String, Object> postMap = new HashMap<>();
        postMap.put("userName", account);
        postMap.put("userPwd", password);
        postMap.put("deviceToken", spHelper.getString("devicetoken", ""));
        postMap.put("deviceModel", spHelper.getString("devicemodel", ""));
        // onStart shows the loading dialog; onSuccess and onError each dismiss it and decide what
        // the button and screen do next.
        httpClient.postFormWithPushFlag(loginUrl, postMap, new HttpHelper.Callback() {
            //开始请求的时候
            @Override
            public void onStart() {
                showLoadingDialog();
            }

            @Override
            public void onSuccess(String result) {

                Gson gson = new Gson();
                // Gson returns null for an empty body, which is why loginResult is null-checked
                // before use.
                loginResult = gson.fromJson(result, LoginSuccessBean.class);
                // The isFinishing check avoids dismissing a dialog whose window belongs to an
                // activity that is already closing.
                if (!isFinishing() && loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                //服务器返回请求成功的码
                if (loginResult != null && loginResult.getCode() == 200) {
                    //编辑首选项文件
                    spHelper.setFirstLogin(false);
                    spHelper.setString("username", account);
                    spHelper.setString("password", password);
                    spHelper.setString("faceurl", loginResult.getResult().getFacePath());
                    spHelper.setString("nickname", loginResult.getResult().getUserNick());
                    spHelper.setInt("userId", loginResult.getResult().getUserId());
                    spHelper.setBoolean("isFromPoolTranslator", loginResult.getResult().isPoolTranslator());

                    // The index prefix depends on whether the login-detail URL contains
                    // "personal": such a URL stores "personal/", and any other URL stores
                    // "enterprise/".
                    if (loginResult.getResult().getUserLoginDetail().getUrl().contains("personal")) {
                        spHelper.setString("index", "personal/");
                    } else {
                        spHelper.setString("index", "enterprise/");
                    }
                    spHelper.setInt("userTypeId", loginResult.getResult().getUserLoginDetail().getUserType());

                    //判断是否来自上传界面
                    if (getIntent() != null && getIntent().hasExtra("from") && getIntent().getStringExtra("from").equals("uploadactivity")) {
                        // User types 4 and 5, then 3, are refused here. The prefs have already
                        // been written above, so logoff posts these just-saved credentials, and
                        // the screen stays open.
                        if (loginResult.getResult().getUserLoginDetail().getUserType() == 4 || loginResult.getResult().getUserLoginDetail().getUserType() == 5) {
                            SnackbarUtils.showErrorSnackbarText(LoginActivity.this, rlLogin, "个人版用户无法上传文件！");
                            logoff();
                            return;
                        } else if (loginResult.getResult().getUserLoginDetail().getUserType() == 3) {
                            SnackbarUtils.showErrorSnackbarText(LoginActivity.this, rlLogin, "私有用户无法上传文件！");
                            logoff();
                            return;
                        } else {
                            // Reuses the launching intent, with all its extras, and retargets it
                            // at UpLoadProjectActivity with getList=true.
                            Intent intent = getIntent();
                            intent.setClass(LoginActivity.this, UpLoadProjectActivity.class);
                            intent.putExtra("getList", true);
                            startActivity(intent);

                            //发送广播，通知上传文件界面重新获取项目列表
                            Intent i = new Intent();
                            // A plain broadcast with the action getListAction and no extras.
                            i.setAction("getListAction");
                            sendBroadcast(i);

                            LoginActivity.this.finish();
                        }
                    } else {

                        //根据用户类型调整到不同的界面
                        Intent intent;
                        // User types 4 and 5 open MainPersonalActivity; every other type, 3
                        // included, opens MainEnterpriseActivity.
                        if (loginResult.getResult().getUserLoginDetail().getUserType() == 4 || loginResult.getResult().getUserLoginDetail().getUserType() == 5) {
                            intent = new Intent(LoginActivity.this, MainPersonalActivity.class);
                        } else {
                            intent = new Intent(LoginActivity.this, MainEnterpriseActivity.class);
                        }
                        intent.putExtra("bean", loginResult);
                        intent.putExtra("isLogin", true);
                        startActivity(intent);
                        LoginActivity.this.finish();
                    }
                } else {
                    //登录失败
                    if (loginResult != null)
                        SnackbarUtils.showErrorSnackbarText(LoginActivity.this, rlLogin, loginResult.getMessage().toString());
                }
                // This is also reached after finish(), so the button is restored on every path
                // that does not return early.
                btnLogin.setEnabled(true);
                btnLogin.setBackgroundResource(R.drawable.login_enable_shadow);
            }

            @Override
            public void onError(String result) {
                if (!isFinishing() && loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                //更新UI，显示请求失败的原因
                if (NetworkUtil.isNetworkAvailable(LoginActivity.this)) {
                    SnackbarUtils.showErrorSnackbar(LoginActivity.this, rlLogin, R.string.server_diss);
                } else {
                    SnackbarUtils.showErrorSnackbar(LoginActivity.this, rlLogin, R.string.network_diss);
                }

                btnLogin.setEnabled(true);
                btnLogin.setBackgroundResource(R.drawable.login_enable_shadow);
            }
        });
    }

    /**
     * Posts the credentials saved in prefs, not the field text, to the logoff endpoint using a
     * fresh HttpHelper. Either outcome re-enables the login button, and no loading dialog is shown
     * for this request.
     */
    private void logoff() {
        HttpHelper httpHelper = new HttpHelper();
        Map<String, Object> postMap = new HashMap<>();
        postMap.put("userName", spHelper.getString("username", ""));
        postMap.put("userPwd", spHelper.getString("password", ""));
        httpHelper.postForm("https://www.portal.example/PortalFrame/frame/logoff", postMap, new HttpHelper.Callback() {
            @Override
            public void onSuccess(String result) {
                btnLogin.setEnabled(true);
                btnLogin.setBackgroundResource(R.drawable.login_enable_shadow);
            }

            @Override
            public void onError(String result) {
                btnLogin.setEnabled(true);
                btnLogin.setBackgroundResource(R.drawable.login_enable_shadow);
            }
        });
    }

    private void showLoadingDialog() {
        // The dialog object is built once, but its content view and outside-touch setting are
        // applied again on every show.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this, R.style.CustomerDialog);
        }
        loadingDialog.setContentView(R.layout.loading_view);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * 点击用户名或密码输入框时延迟滚动sl_center
     */
    private void scrollToCenter() {
        // The scroll is posted 300 ms after the touch, so it runs after the touch has been
        // handled. new Handler() uses the current thread's looper, which is the main thread for
        // touch callbacks.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Passing the ScrollView's own height as the target y scrolls toward the bottom;
                // smoothScrollTo limits it to the real scroll range.
                sl_center.smoothScrollTo(0, sl_center.getHeight());
            }
        }, 300);
    }

    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this);
        // Turns the status bar icons dark; the instance is kept in a field so onDestroy can
        // release it.
        immersionBar.statusBarDarkFont(true).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an activity destroyed before initImmersionBar ran.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

}
