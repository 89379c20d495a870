/*
 * Shows the steps for creating a project as images. ButterKnife routes clicks on img1 to img5 to
 * onViewClicked, which opens LookBigPicActivity at the tapped step with all five image resource
 * ids.
 */
package com.ue.ueapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ue.ueapplication.R;

import java.util.ArrayList;

public class GuideCreateProjectActivity extends BaseActivity {
    private ArrayList<Integer> imageResIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_create_project);
        // Binding must come after setContentView so that the @OnClick handlers can find img1 to
        // img5 in the layout.
        ButterKnife.bind(this);
        loadImageResIds();
    }

    private void loadImageResIds(){
        imageResIds.add(R.mipmap.ic_create_project_step1);
        imageResIds.add(R.mipmap.ic_create_project_step2);
        imageResIds.add(R.mipmap.ic_create_project_step3);
        imageResIds.add(R.mipmap.ic_create_project_step4);
        imageResIds.add(R.mipmap.ic_create_project_step5);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        titleText.setText("请根据以下方法创建项目");
    }

    @OnClick({R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5})
    public void onViewClicked(View view) {
        // img1 keeps the default position 0, and img2 to img5 map to 1 to 4, matching their order
        // in imageResIds.
        int position = 0;
        switch (view.getId()) {
            case R.id.img2:
                position = 1;
                break;
            case R.id.img3:
                position = 2;
                break;
            case R.id.img4:
                position = 3;
                break;
            case R.id.img5:
                position = 4;
                break;
        }

        Intent intent=new Intent(this, LookBigPicActivity.class);
        intent.putExtra("position", position); ///当前需要显示的图片位置
        // setFlags overwrites any flags already set on the intent instead of adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putIntegerArrayListExtra("pathList", imageResIds);
        startActivity(intent);
    }
}
