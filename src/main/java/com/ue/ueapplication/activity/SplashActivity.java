/*
 * Runs the splash screen and decides where the app goes after launch. On Android 6.0 and later it
 * first asks for storage permissions, and it moves on to the version check whether they are
 * granted or denied. The version check posts to a server and compares the returned version name
 * with the installed one. A mismatch opens an update dialog; a match, a server error, a non-200
 * code, a null body or malformed JSON all lead to goToNextPage. goToNextPage waits two seconds and
 * then opens login, the personal main screen or the enterprise main screen, based on the stored
 * credentials and the user type read in onCreate.
 */
package com.ue.ueapplication.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ue.ueapplication.R;
import com.ue.ueapplication.bean.VersionBean;
import com.ue.ueapplication.util.DeviceInfo;
import com.ue.ueapplication.util.HttpHelper;
import com.ue.ueapplication.util.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends BaseActivity {

    /**
     * Created in onCreate on the main thread, so the delayed routing runnable runs on the UI
     * thread.
     */
    Handler handler;

    private UserPrefs preferenceHelper;
    /**
     * Read once in onCreate; when absent it is -1, which goToNextPage routes to login.
     */
    private int userType;
    private HttpHelper httpUtil;

    private static String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        preferenceHelper = UserPrefs.getInstance(this);
        userType = preferenceHelper.getInt("userTypeId", -1);
        handler = new Handler();
        httpUtil = new HttpHelper();
        // Called last because startup and the routes it leads to use handler, httpUtil and
        // preferenceHelper, which must already be assigned.
        startup();
    }

    private void startup() {
        // Storage permissions need a runtime request only from API 23; on older systems they are
        // granted at install, so the version check runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermissions();
        } else {
            checkAppVersion();
        }
    }

    /**
     * 跳到登录页面或者主页等等
     */
    private void goToNextPage() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // OK on the forced-logout dialog (BaseActivity) has already finished the splash
                // and opened login.
                if (isFinishing()) return;
                // A first-login flag, or a stored username or password equal to the empty string,
                // sends the user to login before the user type is looked at.
                if (preferenceHelper.isFirstLogin() || preferenceHelper.getString("username", new String[]{""}).equals("") || preferenceHelper.getString("password", new String[]{""}).equals("")) {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();
                } else if (userType == 4 || userType == 5) {
                    startActivity(new Intent(SplashActivity.this, MainPersonalActivity.class));
                    finish();
                } else if (userType == 1 || userType == 2 || userType == 3) {
                    startActivity(new Intent(SplashActivity.this, MainEnterpriseActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    finish();
                }

            }
        }, 2000);
    }

    /**
     * 检查新版本
     */
    private void checkAppVersion() {
        Map<String, Object> params = new HashMap<>();
        params.put("model", 0);

        httpUtil.postForm("http://www.company.example/PortalFrame/frame/selectNewVersionPhone",
                params, new HttpHelper.Callback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // Only JsonSyntaxException is caught; a well-formed body that maps to
                            // null still reaches the null check below and continues to the next
                            // page.
                            VersionBean versionBean = new Gson().fromJson(result, VersionBean.class);
                            if (versionBean != null) {
                                if (versionBean.getCode() == 200) {

                                    // Plain string equality, so any difference, including an
                                    // installed build newer than the server's, opens the update
                                    // dialog.
                                    if (!(DeviceInfo.getAppVersionName().equals(versionBean.getResult().getVersion()))) {
                                        showUpdateDialog(versionBean.getResult().getMandatory(), versionBean.getResult().getContent());
                                    } else {
                                        goToNextPage();
                                    }
                                } else {
                                    goToNextPage();
                                }
                            } else {
                                goToNextPage();
                            }
                        } catch (JsonSyntaxException e) {
                            goToNextPage();
                        }

                    }

                    @Override
                    public void onError(String errStr) {
                        // A network or server failure does not stop launch; the user just goes on
                        // to the next page.
                        goToNextPage();
                    }
                });
    }


    @Override
    public void initData() {
        super.initData();
        // The splash hides the action bar and sets up the status bar with fitsSystemWindows false,
        // so its layout can draw under the system bars.
        actionBar.hide();
        statusBar.fitsSystemWindows(false).init();
    }

    @Override
    public void initListeners() {

    }


    private void requestStoragePermissions() {
        // Both the granted and the denied callbacks go on to checkAppVersion, so a refusal never
        // blocks launch.
        com.andsync.xpermission.XPermissionUtils.requestPermissions(this, 1, STORAGE_PERMISSIONS, new com.andsync.xpermission.XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                checkAppVersion();
            }

            @Override
            public void onPermissionDenied(String[] permissions, boolean never) {
                StringBuilder sb = new StringBuilder();
                // Builds a comma-separated list of denied labels; with both denied it becomes the
                // read label, a comma and the write label, and the trailing comma is removed
                // below.
                for (String permission : permissions) {
                    if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        sb.append("读取内存卡");
                        sb.append(",");
                    }
                    if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        sb.append("写内存卡");
                        sb.append(",");
                    }
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                Toast.makeText(SplashActivity.this, "获取" + sb.toString() + "权限失败", Toast.LENGTH_SHORT).show();
                // When never is true, the denial dialog is shown as well as the toast, and launch
                // still goes on to the version check.
                if (never) {
                    MyDownloadActivity.showPermissionDeniedDialog(SplashActivity.this, sb.toString());
                }
                checkAppVersion();
            }
        });
    }

    /**
     * finish runs only after startActivity succeeds; an empty appPkg returns without doing
     * anything, and any exception is printed while the splash stays open.
     */
    private void openAppMarket(Context ctx, String appPkg, String marketPkg) {
        try {
            if (TextUtils.isEmpty(appPkg)) return;
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg)) {
                marketIntent.setPackage(marketPkg);
            }
            // NEW_TASK is needed because the caller passes the application context, which cannot
            // start an activity into an existing task.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(marketIntent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists every installed package visible to the app and checks whether pkgName is among them; a
     * null list gives false.
     */
    private boolean isAppInstalled(Context mContext, String pkgName) {
        //获取packagemanager
        final PackageManager packageManager = mContext.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            for (int i = 0; i < packageInfos.size(); i++) {
                packageNames.add(packageInfos.get(i).packageName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(pkgName);
    }

    /**
     * force 1 selects the forced-update message, and any other value selects the soft one; the
     * server's content text is appended after it.
     */
    private void showUpdateDialog(final int force, String content) {
        AlertDialog.Builder updateDialog = new AlertDialog.Builder(this);
        updateDialog.setTitle(R.string.update_title);
        updateDialog.setMessage(
                this.getString(force == 1 ? R.string.force_update_msg : R.string.soft_update_msg)
                        + "更新内容如下：\n\n\t" + content);
        updateDialog.setPositiveButton(
                "立即前往",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 跳转到应用市场
                        if (isAppInstalled(SplashActivity.this, "com.tencent.android.qqdownloader")) {
                            // On this path the splash is finished by openAppMarket; on the browser
                            // path below, the splash stays open behind the browser.
                            openAppMarket(SplashActivity.this.getApplicationContext(), "com.ue.ueapplication", "com.tencent.android.qqdownloader");
                        } else {
                            Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.ue.ueapplication");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    }
                });
        updateDialog.setNegativeButton(
                "暂不更新",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        // 关闭对话框
                        if (force == 0) {
                            goToNextPage();
                        } else if (force == 1) { // 如果强制更新，点击“暂不更新”后关闭应用
                            finish();
                        }
                    }
                });
        AlertDialog alertDialog = updateDialog.create();
        alertDialog.setCanceledOnTouchOutside(false);// 点击对话框外屏幕不会消失
        // Back and outside taps are disabled so the user must choose one of the two buttons.
        alertDialog.setCancelable(false);// 点击返回键不会消失
        // The server reply can arrive after the activity has started finishing, and showing a
        // dialog for a finishing activity can fail.
        if (!isFinishing()) {
            alertDialog.show();// 显示对话框
        }
    }
}
