/*
 * Full-screen pager that shows a set of drawable images and opens at the one the caller picked.
 * onCreate reads the start position and the list of resource ids from the intent, then gives the
 * ids to a ViewPager through an adapter that builds one ImageView per page. readIntentArgs must
 * run before initViewPager, because the pager's page count and offscreen limit come from the list
 * it fills.
 */
package com.ue.ueapplication.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ue.ueapplication.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于查看大图
 */

public class LookBigPicActivity extends BaseActivity {

    //用于显示图片的容器
    private List<View> imageViews=new ArrayList<>();
    //图片的资源id
    private ArrayList<Integer> picResIds=new ArrayList<>();
    //图片的ViewPager
    private ViewPager viewPager;
    //图片在图片集中的位置
    private int position=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_big_pic);
        readIntentArgs();
        initViewPager();
    }

    @Override
    public void initTitle() {
        super.initTitle();
        titleView.setText("查看大图");
    }

    //接受初始化Activity所需要的信息
    private void readIntentArgs(){
        //获取到当前被点击图片在所有图片中的位置
        position = getIntent().getIntExtra("position",0);
        //获取到所有图片的资源id
        picResIds = getIntent().getIntegerArrayListExtra("pathList");
    }

    //初始化ViewPager，使其显示图片
    private void initViewPager(){
        viewPager = (ViewPager)findViewById(R.id.view_pager);
        //设置viewpager的adapter
        viewPager.setAdapter(pagerAdapter);
        //设置viewpager当前位置
        viewPager.setCurrentItem(position);
        //设置viewpager所要显示的最大条目数量为所有图片的个数
        viewPager.setOffscreenPageLimit(picResIds.size());
    }

    /**
     * 显示图片的pagerAdapter
     */
    private PagerAdapter pagerAdapter=new PagerAdapter() {
        @Override
        public int getCount() {
            // One page per resource id.
            return picResIds.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //创建一个ImageView对象，用于显示图片
            ImageView imageView=new ImageView(LookBigPicActivity.this);
            //给imageView设置图片
            imageView.setImageResource(picResIds.get(position));
            //把此imageView添加到容器中
            container.addView(imageView);
            //记录此imageView
            imageViews.add(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //把ViewPagerItem从容器中移除
            container.removeView(imageViews.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its ImageView itself, so an identity comparison is enough.
            return view==object;
        }
    };
}
