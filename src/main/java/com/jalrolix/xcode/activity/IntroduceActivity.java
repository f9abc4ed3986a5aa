package com.jalrolix.xcode.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.jalrolix.xcode.R;
import com.viewpagerindicator.CirclePageIndicator;

import unnamed.ObjectPagerAdapter;

public class IntroduceActivity extends AppCompatActivity {
    private boolean fromStart = true;
    private ViewPager pager;
    private ObjectPagerAdapter pagerAdapter;
    private int[] imageIds;
    private String[] titles;
    private CirclePageIndicator indicator;
    private String[] descriptions;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_introduction);
        // Four pages. intro_titles and intro_des go to the adapter together with these images, so
        // keep all three in step.
        this.imageIds = new int[]{R.drawable.pic_intro1, R.drawable.pic_intro2, R.drawable.pic_intro4, R.drawable.pic_intro5};
        this.titles = this.getResources().getStringArray(R.array.intro_titles);
        this.descriptions = this.getResources().getStringArray(R.array.intro_des);
        // Defaults to true when the caller sends no "type" extra.
        this.fromStart = this.getIntent().getBooleanExtra("type", true);
        this.pagerAdapter = new ObjectPagerAdapter(this.getSupportFragmentManager(), this.imageIds, this.titles, this.descriptions, this.fromStart);
        this.pager = this.findViewById(R.id.pagerIntroduce);
        this.pager.setAdapter(this.pagerAdapter);
        this.indicator = this.findViewById(R.id.indicator);
        this.indicator.setViewPager(this.pager);
        this.getSupportActionBar().hide();
    }
}
