/*
 * Click handler whose action depends on the fragment's state. When signed out inside HomeActivity,
 * it opens LoginActivity and finishes the host. When signed out elsewhere, it returns to
 * HomeActivity with FLAG_ACTIVITY_CLEAR_TOP and the EXIT extra. When signed in, it hides the error
 * text, shows the loading bar and reloads the groups, but it does nothing while a search is
 * active.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jalrolix.xcode.activity.HomeActivity;
import com.jalrolix.xcode.activity.LoginActivity;

final class ToggleClickListener implements View.OnClickListener {
    final GroupsFragment fragment;

    ToggleClickListener(GroupsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if(this.fragment.unauthenticated) {
            // The fragment's appContext must be an Activity here for the cast to succeed.
            Activity activity = (Activity)this.fragment.appContext;
            Intent intent;
            if(activity instanceof HomeActivity) {
                intent = new Intent(this.fragment.appContext, LoginActivity.class);
                this.fragment.startActivity(intent);
                ((Activity)this.fragment.appContext).finish();
            } else {
                intent = new Intent(activity, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("EXIT", true);
                this.fragment.startActivity(intent);
            }
        } else if(!this.fragment.isSearching) {
            this.fragment.errorText.setVisibility(View.GONE);
            this.fragment.loadingBar.setVisibility(View.VISIBLE);
            this.fragment.refreshGroups();
        }

    }
}
