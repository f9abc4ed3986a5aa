/*
 * Shows one contact's detail screen for a ContactDetail passed in the launching intent under the
 * key "name". onCreate sets up the toolbar and status bar and wires the call and SMS buttons to
 * the number in the mobile field. populateContact then fills in the name, avatar and number. After
 * that, the contact's msisdn goes to a MeTabsFragment placed in the tab container. The order
 * matters because the fragment reads contact, which populateContact sets. Back and toolbar-up both
 * finish with the same reverse slide animation.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.ContactDetail;
import com.jalrolix.xcode.utils.AppUtils;
import com.jalrolix.xcode.utils.CircleImageView;

import unnamed.MeTabsFragment;

@SuppressLint({ "CutPasteId", "NewApi", "InlinedApi" })
public class ContactDetailActivity extends AppCompatActivity {

	private CircleImageView contactImage;
	private TextView nameView, callView, sendSmsView, mobileView;
	private Uri contactUri;

	// Null until populateContact reads it from the intent.
	ContactDetail contact;

	@Override
	public void onBackPressed() {
		finish();
		// Set after finish so this animation replaces the default exit transition.
		overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back);
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.contact_detail_fragment);
		// setStatusBarColor needs API 21 and the system-bar-background flag.
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
		}
		Toolbar mToolbar = findViewById(R.id.toolbar);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		((LinearLayout) findViewById(R.id.LinearLayout_contacts)).setBackgroundColor(getResources().getColor(
				android.R.color.white));

		setTitle(getResources().getString(R.string.title_detail_user));

		contactImage = findViewById(R.id.contact_image);
		contactImage.setImageResource(R.drawable.ico_avatar);
		nameView = findViewById(R.id.contact_name);
		mobileView = findViewById(R.id.contact_mobile);
		callView = findViewById(R.id.imv_call);
		sendSmsView = findViewById(R.id.imv_send_sms);
		callView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both buttons dial the displayed text, which is the local form produced by
				// AppUtils, not the raw msisdn.
				String mobile = mobileView.getText().toString();
				if (mobile != null && mobile.length() > 0) {
					try {
						// ACTION_CALL needs the call permission; without it startActivity throws
						// the SecurityException handled below.
						Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobileView.getText().toString()));
						startActivity(intent);
					} catch (SecurityException e) {
						// Without the permission, open the dialer with the number filled in instead.
						try {
							startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		sendSmsView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String mobile = mobileView.getText().toString();
				if (mobile != null && mobile.length() > 0) {
					try {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + mobileView.getText().toString()));
						// An empty sms_body opens the composer with a blank message.
						intent.putExtra("sms_body", "");
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		populateContact();
		MeTabsFragment userFeedFragment = MeTabsFragment.newInstance(0, 0, contact.getMsisdn(), 2);
		getSupportFragmentManager().beginTransaction().replace(R.id.tabPagerAddItemViewContactDetail, userFeedFragment)
				.commit();
	}

	private void populateContact() {
		contact = (ContactDetail) getIntent().getParcelableExtra("name");
		// A null or empty name falls back to the placeholder string.
		if (contact.getName() != null && contact.getName().length() > 0)
			nameView.setText(contact.getName());
		else
			nameView.setText(getResources().getString(R.string.home_no_name));

		try {
			// Picasso shows ico_avatar while loading and if the load fails; the catch covers
			// exceptions raised while building the request.
			if (contact.getAvatarUrl() != null && !contact.getAvatarUrl().equals("")) {
				Picasso.with(getApplicationContext()).load(contact.getAvatarUrl())
						.placeholder(getApplicationContext().getResources().getDrawable(R.drawable.ico_avatar))
						.error(getApplicationContext().getResources().getDrawable(R.drawable.ico_avatar))
						.into(contactImage);
			} else
				contactImage.setImageResource(R.drawable.ico_avatar);
		} catch (Exception e) {
			contactImage.setImageResource(R.drawable.ico_avatar);
		}

		mobileView.setText(AppUtils.toLocalPhoneNumber(contact.getMsisdn()));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back);
			// Returns true to mark the up button as handled.
			return result;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}

		return result;
	}

	@Override
	public void onSaveInstanceState(final Bundle out) {
		super.onSaveInstanceState(out);
		out.putParcelable("com.jalrolix.xcode.contactslist.ui.EXTRA_CONTACT_URI", contactUri);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
