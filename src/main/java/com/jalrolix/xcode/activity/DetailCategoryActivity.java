package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.WindowManager;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.SlidingTabLayout;

import unnamed.AvatarTabPagerAdapter;

/**
 * Avatars of one category (topic or album): the intent carries its id under "id" (int) and its
 * name under "name", shown as the title. The tabs are hot, recommended and all avatars of the
 * category.
 */
public class DetailCategoryActivity extends AppCompatActivity {
    private SlidingTabLayout tabLayout;
    private ViewPager pager;
    private String[] tabTitles;
    private AvatarTabPagerAdapter pagerAdapter;
    int categoryId;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back);
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_category);
        if (Build.VERSION.SDK_INT >= 21) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }
        this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.categoryId = this.getIntent().getIntExtra("id", 0);
        this.getSupportActionBar().setTitle(this.getIntent().getStringExtra("name"));
        this.pager = this.findViewById(R.id.pagerDetailCategory);
        this.tabLayout = this.findViewById(R.id.slidingTabLayout);
        this.tabLayout.setDistributeEvenly(true);
        this.tabTitles = this.getResources().getStringArray(R.array.tab_detail_category);
        // Any mode other than 0 gives the category tabs; the adapter needs no callback in them.
        this.pagerAdapter = new AvatarTabPagerAdapter(this.getSupportFragmentManager(), tabTitles, categoryId, 1, null);
        this.pager.setOffscreenPageLimit(2);
        this.pager.setAdapter(this.pagerAdapter);
        this.tabLayout.setViewPager(this.pager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                this.overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
