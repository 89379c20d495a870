/*
 * Shows a fixed title and the build's version name in the layout's version field.
 */
package com.ue.ueapplication.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.ue.ueapplication.BuildConfig;
import com.ue.ueapplication.R;

/**
 * 关于：应用名称和版本
 */
public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // titleText is already set because BaseActivity.onCreate ran inside super.onCreate before
        // this line.
        titleText.setText("关于");
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + BuildConfig.VERSION_NAME);
    }
}
