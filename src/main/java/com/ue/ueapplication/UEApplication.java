/*
 * Application subclass that installs global SmartRefreshLayout header and footer creators in a
 * static initializer. In onCreate it records itself as the singleton and initializes utility
 * libraries. It then saves a device description and a UDID-derived device token to UserPrefs,
 * initializes JPush with that token as alias, and applies an empty StrictMode VM policy.
 */
package com.ue.ueapplication;

import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.ue.ueapplication.util.AppInitializer;
import com.ue.ueapplication.util.UserPrefs;

public class UEApplication extends MultiDexApplication {

    private Context context;
    /**
     * This is null until onCreate runs, and is then set once to the first instance created.
     */
    private static UEApplication instance = null;
    /**
     * This value is passed as the sequence number to setAlias; JPush echoes it back in the alias
     * operation result.
     */
    private static int aliasSequence = 1314520;

    public static UEApplication getInstance() {
        return instance;
    }

    // 下拉框
    static {
        // 设置全局默认的Header
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setEnableHeaderTranslationContent(true);
                layout.setEnableOverScrollBounce(false);
                // REFRESH_HEADER_LASTTIME is static, so this format string applies to every
                // ClassicsHeader and is reassigned each time a header is created.
                ClassicsHeader.REFRESH_HEADER_LASTTIME = "上次更新时间：yyyy-MM-dd HH:mm:ss";
                return new ClassicsHeader(context)
                        .setSpinnerStyle(SpinnerStyle.Translate)
                        .setFinishDuration(100);
            }
        });
        // 设置全局默认的Footer
        SmartRefreshLayout.setDefaultRefreshFooterCreater(new DefaultRefreshFooterCreater() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //指定为经典Footer
                layout.setEnableFooterTranslationContent(true);
                layout.setEnableOverScrollBounce(false);
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate).setFinishDuration(100);
            }
        });
    }

    @Override
    public void onCreate() {

        super.onCreate();
        this.context = this;
        if (instance == null) {
            instance = this;
        }
        MultiDex.install(this);
        Utils.init(this);
        AppInitializer.getInstance().init(this);

        //读取手机品牌、型号和系统版本
        String deviceModel = Build.BRAND + "," + Build.MODEL + ","
                + Build.VERSION.SDK + "," + Build.VERSION.RELEASE;
        //将手机型号和系统版本保存到sp
        UserPrefs.getInstance(context).setString("devicemodel", deviceModel);

        //得到设备唯一ID，截取前24位
        String deviceToken = JPushInterface.getUdid(this).substring(0, 24);

        String preDeviceToken = UserPrefs.getInstance(context).getString("devicetoken",new String[]{""});
        // After this step the stored token always equals the current prefix, because it is
        // rewritten whenever it differs or is empty.
        if (TextUtils.isEmpty(preDeviceToken) || !preDeviceToken.equals(deviceToken)) {
            //如果发现本地sp中没有保存唯一设备token,或者获取到手机的唯一标示和到保存的唯一标示不匹配，则保存
            UserPrefs.getInstance(context).setString("devicetoken", deviceToken);
        }

        initJPush();

        //设置空的VmPolicy，不再检测文件Uri暴露
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }

    }

    /**
     * Debug logging is switched on and init is called before setAlias, so the alias is set on an
     * initialized SDK.
     */
    private void initJPush() {
        //开放log日志，方便调试
        JPushInterface.setDebugMode(true);
        //初始化极光推送SDK
        JPushInterface.init(this);
        //设置别名
        JPushInterface.setAlias(this, aliasSequence, JPushInterface.getUdid(this).substring(0, 24));

        Log.d("===========", JPushInterface.getUdid(this).substring(0, 24));
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level == TRIM_MEMORY_MODERATE && level == TRIM_MEMORY_BACKGROUND) {
            Process.killProcess(Process.myPid());
        }
    }
}
