/*
 * Inflates the activity_test layout on creation and adds no other behaviour to the plain
 * AppCompatActivity.
 */
package com.ue.ueapplication.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ue.ueapplication.R;
import com.ue.ueapplication.util.HttpHelper;

public class TestActivity extends AppCompatActivity {
  private String separator = "============";
  HttpHelper helper = new HttpHelper();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_test);
  }
}
