package com.jalrolix.xcode.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.jalrolix.xcode.R;

import unnamed.InformationSupportFragment;

/**
 * Shows the terms page (content policy) that the register screen links to.
 */
public class ContentPolicyActivity extends AppCompatActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content_policy);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.content_policy_container, new InformationSupportFragment()).commit();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			finish();
			overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
