package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.SlidingTabLayout;

import unnamed.ConfirmDialog;
import unnamed.MessageDialog;
import unnamed.TabPagerAdapter;

public class HomeGroupActivity extends AppCompatActivity {
    private Button doneButton;
    private SlidingTabLayout tabLayout;
    private ViewPager pager;
    private String[] tabTitles;
    private TabPagerAdapter pagerAdapter;
    private TextView titleView;
    String groupId;
    int createType;
    private static RequestQueue requestQueue;

    /**
     * A createType of 1 picks the alternate message. Any other value, including the default 0,
     * picks the standard one.
     */
    static void showInstallAvatarsConfirm(HomeGroupActivity activity) {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity, "");
        if (activity.createType == 1) {
            confirmDialog.setMessage(activity.getResources().getString(R.string.group_install_avatars_popup_firts));
        } else {
            confirmDialog.setMessage(activity.getResources().getString(R.string.group_install_avatars_popup));
        }
        // Both listeners get the dialog so either button can close it.
        confirmDialog.setListeners(new InstallAvatarsPositiveListener(activity, confirmDialog),
                new DismissGroupClickListener(activity, confirmDialog));
        confirmDialog.show();
    }

    /**
     * The progress dialog goes to both listeners so whichever path runs can close it. All calls
     * share one request queue, and method 1 is POST.
     */
    static void sendInstallAvatarsRequest(HomeGroupActivity activity, String params) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getResources().getString(R.string.str_processing));
        dialog.show();
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(activity.getApplicationContext());
        }
        requestQueue
                .add(new GroupDataRequest(activity, Request.Method.POST, ApiEndpoints.installGroupAvatarUrl,
                        new CreateGroupResponseListener(activity, dialog),
                        new CreateGroupErrorListener(activity, dialog), params));
    }

    public final void showInstallPopup(String message) {
        MessageDialog messageDialog = new MessageDialog(this, message);
        // The listener holds the dialog so it can close it on click.
        messageDialog.setListener(new GroupExitToHomeClickListener(this, messageDialog));
        messageDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back);
    }

    @Override
    @SuppressLint({"InflateParams", "NewApi"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        if (Build.VERSION.SDK_INT >= 21) {
            this.getWindow().addFlags(Integer.MIN_VALUE);
            this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }
        // Must come before getSupportActionBar below, which then returns this toolbar's bar.
        this.setSupportActionBar((Toolbar) this.findViewById(R.id.toolbar));
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.doneButton = this.findViewById(R.id.actionbar_setting_group_done);
        this.doneButton.setVisibility(View.GONE);
        this.titleView = this.findViewById(R.id.actionbar_setting_group_title);
        // groupId is null when the caller sends no "id". createType falls back to 0, which keeps
        // the done button hidden.
        this.groupId = this.getIntent().getStringExtra("id");
        this.createType = this.getIntent().getIntExtra("type_create", 0);
        if (this.createType == 1) {
            this.doneButton.setText(this.getResources().getString(R.string.group_done_create));
            this.doneButton.setVisibility(View.VISIBLE);
        }
        this.titleView.setText(this.getResources().getString(R.string.group_titleavatar));
        this.pager = this.findViewById(R.id.pagerHomeGroup);
        this.tabLayout = this.findViewById(R.id.slidingTabLayout);
        this.tabLayout.setDistributeEvenly(true);
        this.tabLayout.setTabColorizer(new GroupColorProvider(this));
        this.tabTitles = this.getResources().getStringArray(R.array.groupp_home);
        this.pagerAdapter = new TabPagerAdapter(this.getSupportFragmentManager(), tabTitles, groupId, createType);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not recreate their fragments.
        this.pager.setOffscreenPageLimit(3);
        this.pager.setAdapter(this.pagerAdapter);
        this.tabLayout.setViewPager(this.pager);
        this.doneButton.setOnClickListener(new CreateGroupClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                this.overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back);
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
