/*
 * Shows a guide screen of images for adding files. Tapping one opens LookBigPicActivity at that
 * image's position and passes along all five image resource ids.
 */
package com.ue.ueapplication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ue.ueapplication.R;

import java.util.ArrayList;

public class GuideAddFileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Resource ids in step order. The list index is the position sent to the viewer, so img2 to
     * img5 map to 1 to 4.
     */
    private ArrayList<Integer> imageResIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_add_file);
        loadImageResIds();
    }

    private void loadImageResIds(){
        imageResIds.add(R.mipmap.ic_add_file1);
        imageResIds.add(R.mipmap.ic_add_file2);
        imageResIds.add(R.mipmap.ic_add_file3);
        imageResIds.add(R.mipmap.ic_add_file4);
        imageResIds.add(R.mipmap.ic_add_file5);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        titleText.setText("请根据以下方法添加文件");
    }

    @Override
    public void onClick(View view) {
        // Any view other than img2 to img5, img1 included, leaves position at 0.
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
        intent.putIntegerArrayListExtra("pathList", imageResIds);
        startActivity(intent);

    }
}
