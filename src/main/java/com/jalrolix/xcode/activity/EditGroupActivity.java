/*
 * Shows one group's members for editing. The group arrives as an intent extra, and its
 * semicolon-separated phone string is normalized into phoneNumbers. loadMembers is then run so
 * that bindContacts can pair each number with a saved contact, or an unknown placeholder, and
 * refresh the adapter. Adding members and removing them both go through dialogs and POST requests
 * on the activity's Volley queue. The static methods take the activity as an argument and work on
 * its fields directly. phoneNumbers holds only the batch being bound, while allPhoneNumbers keeps
 * every number added during the screen's life.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.contactslist.ui.GroupContactListAdapter;
import com.jalrolix.xcode.contactslist.util.ContactObject;
import com.jalrolix.xcode.model.Groups;
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * InflateParams is suppressed because onCreate inflates the action bar view with a null parent
 * before passing it to setCustomView.
 */
@SuppressLint({ "InflateParams" })
public class EditGroupActivity extends AppCompatActivity {
	private TextView titleText;
	private Button doneButton;
	private TextView groupNameText;
	// Static, so each new instance overwrites it in onCreate.
	public static Button insertMembersButton;
	// Also static; handleInsertMemberResponse reads it directly in its finally block.
	public static Button deletePhonesButton;
	private ListView membersList;
	Context context;
	// Holds normalized number strings for the batch currently being bound; it is cleared before a
	// new batch from the server or the picker replaces it.
	ArrayList phoneNumbers;
	// Only appended to here, never cleared, so it accumulates numbers across reloads.
	ArrayList allPhoneNumbers;
	// The same list object handed to membersAdapter; bindContacts appends one entry per
	// phoneNumbers element.
	ArrayList contactObjects;

	GroupContactListAdapter membersAdapter;

	TextView errorText;

	RequestQueue requestQueue;
	private ProgressDialog progressDialog;
	// Copied from the group's id in onCreate.
	String groupCode;

	Groups group;
	// Read from the type_create extra (default 0); the value 1 switches the title to create mode
	// and shows the next button.
	private int createType;
	// Kept so the add-member response handler can dismiss the dialog that started the request.
	unnamed.InputDialog insertMemberDialog;
	ArrayList pendingContacts;

	@SuppressLint("DefaultLocale")
	final void loadMembers() {
		new EditGroupContactsLoadTask(this)
				.execute();
	}

	// The loading dialog is shown before the request is queued and is passed to both the response
	// listener and the error listener.
	static void updateGroup(EditGroupActivity activity, String params) {
		unnamed.LoadingDialog loadingDialog = new unnamed.LoadingDialog(activity,
				activity.getResources().getString(R.string.st_changenamepw_wait));
		loadingDialog.show();
		EditGroupAddPhoneRequest request = new EditGroupAddPhoneRequest(activity, Request.Method.POST, ApiEndpoints.addNumberToGroupUrl,
				new EditGroupAddResponseListener(activity, loadingDialog),
				new EditGroupAddErrorListener(activity, loadingDialog), params);
		activity.requestQueue.add(request);
	}

	// Builds a new input dialog on every call and replaces any earlier one in insertMemberDialog.
	static void showInsertMemberDialog(EditGroupActivity activity, String text, String extra) {
		activity.insertMemberDialog = new unnamed.InputDialog(activity,
				activity.getResources().getString(R.string.group_title_insertMem),
				activity.getResources().getString(R.string.group_hint_insertMem), false);
		activity.insertMemberDialog.setListeners(new EditGroupInviteClickListener(activity),
				new EditGroupDismissClickListener(activity));
		activity.insertMemberDialog.show();
	}

	// The dialog is created with an empty title and its body set afterwards; the confirm listener
	// gets the members and params, the cancel listener only the dialog.
	static void confirmDeleteMembers(EditGroupActivity activity, ArrayList members, String params) {
		unnamed.ConfirmDialog dialog = new unnamed.ConfirmDialog(activity.context, "");
		dialog.setContent(activity.context.getResources().getString(R.string.group_delete_member));
		dialog.setListeners(new EditGroupRemoveConfirmClickListener(activity, dialog, members, params),
				new EditGroupRemoveCancelClickListener(activity, dialog));
		dialog.show();
	}

	// A null or empty phone string shows the no-members message and loads nothing. Otherwise "a;b"
	// becomes two normalized entries, and so does "a;b;", because split drops trailing empty
	// strings.
	private void bindGroup(Groups group) {
		this.groupNameText.setText(group.getName().toString());
		this.groupNameText.setVisibility(View.VISIBLE);
		if (group.getPhoneNumber() != null && !group.getPhoneNumber().equals("")) {
			String[] ps = group.getPhoneNumber().split(";");
			for (int i = 0; i < ps.length; i++) {
				phoneNumbers.add(AppUtils.normalizePhoneNumber(ps[i]));
			}
			allPhoneNumbers.addAll(phoneNumbers);
			loadMembers();

		} else {
			this.errorText.setText(this.context.getResources().getString(R.string.no_member_group));
			this.errorText.setVisibility(View.VISIBLE);
		}
	}

	// Reuses one ProgressDialog, created on the first show; a null message keeps the previous
	// text, and hiding before any show does nothing.
	final void showProgress(boolean showProgress, String message) {
		if (showProgress) {
			if (this.progressDialog == null) {
				this.progressDialog = new ProgressDialog(this);
			}
			if (message != null) {
				this.progressDialog.setMessage(message);
			}
			this.progressDialog.setCancelable(false);
			this.progressDialog.show();
		} else {
			if (this.progressDialog != null) {
				this.progressDialog.dismiss();
			}
		}
	}

	// Expects JSON with errorCode and message. On "0" the input dialog closes and the message is
	// toasted. On "401" a message dialog is shown, and any other code only toasts the server
	// message.
	static void handleInsertMemberResponse(EditGroupActivity activity, String response) {
		try {
			// A null response throws here and is handled by the catch below; an empty one leaves
			// the input dialog open.
			if (response.compareTo("") != 0) {
				JSONObject json = new JSONObject(response);
				String errorCode = json.getString("errorCode");
				String message = json.getString("message");
				if (errorCode.equals("0")) {
					activity.insertMemberDialog.dismiss();
					AppUtils.showCenteredToast(activity, message);
					String data = "";
					try {
						// isNull is true both for a missing key and for JSON null, so either
						// leaves data empty and the member list unchanged.
						if (json.isNull("data")) {
							data = "";
						} else {
							data = json.getString("data");
						}
					} catch (JSONException e) {
					}
					if (!data.equals("")) {
						// Only the new batch is bound, since bindContacts walks phoneNumbers;
						// allPhoneNumbers keeps the earlier numbers as well.
						activity.phoneNumbers.clear();
						activity.errorText.setVisibility(View.GONE);
						String[] numbers = data.split(";");
						for (int i = 0; i < numbers.length; i++) {
							numbers[i] = AppUtils.normalizePhoneNumber(numbers[i]);
							activity.phoneNumbers.add(numbers[i]);
							activity.allPhoneNumbers.add(numbers[i]);
						}
						activity.loadMembers();
						return;
					}
				} else if (errorCode.equals("401")) {
					activity.showMessageDialog(activity.getResources().getString(R.string.un_authenticated_has_retry));
				} else {
					AppUtils.showCenteredToast(activity, message);
				}
			} else {
				AppUtils.showCenteredToast(activity, activity.getResources().getString(R.string.error));
			}
		} catch (Exception e) {
			// Any parse failure, such as a missing errorCode or message key, closes the input
			// dialog and shows the generic error.
			activity.insertMemberDialog.dismiss();
			AppUtils.showCenteredToast(activity, activity.getResources().getString(R.string.error));
			return;
		} finally {
			// Runs on every path, including both early returns, so the delete button is hidden
			// after each response.
			deletePhonesButton.setVisibility(View.GONE);
		}
	}

	// For each number, scans contacts in order and takes the first whose sanitized number
	// normalizes to the same string (case-insensitive). That is phones times contacts comparisons.
	// Unmatched numbers, or all of them when contacts is null, get a placeholder with the
	// unknown-contact label and the raw number.
	static void bindContacts(EditGroupActivity activity, ArrayList contacts) {
		for (int i = 0; i < activity.phoneNumbers.size(); i++) {
			String phone = (String) activity.phoneNumbers.get(i);
			// Look for a saved contact with the same normalized number
			ContactObject match = null;
			if (contacts != null) {
				Iterator iterator = contacts.iterator();
				while (iterator.hasNext()) {
					ContactObject contact = (ContactObject) iterator.next();
					if (AppUtils.normalizePhoneNumber(contact.getSanitizedNumber())
							.equalsIgnoreCase(AppUtils.normalizePhoneNumber(phone))) {
						match = contact;
						break;
					}
				}
			}
			if (match != null) {
				activity.contactObjects.add(match);
			} else {
				ContactObject unknownContact = new ContactObject("", activity.getString(R.string.contact_unknown),
						((String) activity.phoneNumbers.get(i)).toString(), null);
				activity.contactObjects.add(unknownContact);
			}
		}
		// Results are appended to contactObjects rather than replacing it, then the adapter is
		// refreshed.
		activity.membersAdapter.updateContacts(activity, activity.contactObjects);
		activity.membersAdapter.notifyDataSetChanged();
	}

	// Shows the shared progress dialog, then posts params to the removal endpoint; members go only
	// to the response listener.
	static void deleteMembers(EditGroupActivity activity, ArrayList members, String params) {
		activity.showProgress(true, activity.getResources().getString(R.string.contact_please_wait));
		activity.requestQueue
				.add(new EditGroupRemoveRequest(activity, Request.Method.POST, ApiEndpoints.removePhoneNumberInGroupUrl,
						new EditGroupRemoveResponseListener(activity, members),
						new EditGroupRemoveErrorListener(activity), params));
	}

	// The option labels come from a string array resource, and the dialog is titled with the
	// group's name.
	static void showInsertMemberOptions(EditGroupActivity activity) {
		String[] options = activity.getResources().getStringArray(R.array.option_insertMember);
		unnamed.ChoiceDialog dialog = new unnamed.ChoiceDialog(activity, activity.group.getName(), options);
		EditGroupMenuItemClickListener listener = new EditGroupMenuItemClickListener(activity, dialog);
		// 2003 = system alert window type
		dialog.getWindow().setType(2003);
		dialog.setOnOptionClickListener(listener);
		dialog.show();
	}

	// Single-button dialog whose OK is handled by HomeExitClickListener; reached from the 401
	// branch above.
	public final void showMessageDialog(String message) {
		unnamed.MessageDialog dialog = new unnamed.MessageDialog(this, message);
		dialog.setOkListener(new HomeExitClickListener(EditGroupActivity.this,
				dialog));
		dialog.show();
	}

	// Only request code 3 with extras holding result_ok equal to 4 is acted on; any exception, for
	// example from absent extras, is swallowed.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			super.onActivityResult(requestCode, resultCode, data);
			switch (requestCode) {
				case 3:
					if (null != data) {
						Bundle bundle_result = data.getExtras();
						int result = bundle_result.getInt("result_ok");
						if (result == 4) {
							// The old list is emptied, then the field is pointed at the bundle's
							// "phone" list, which is also appended to allPhoneNumbers before
							// reloading.
							this.phoneNumbers.clear();
							this.phoneNumbers = bundle_result
									.getStringArrayList("phone");
							this.allPhoneNumbers.addAll(phoneNumbers);
							this.errorText.setVisibility(View.GONE);
							this.loadMembers();
							this.membersAdapter.notifyDataSetChanged();

						}
					}
					break;
			}
		} catch (Exception e3) {
		}
	}

	@Override
	public void onBackPressed() {
		// The reverse animation is applied after the superclass has finished the activity.
		super.onBackPressed();
		overridePendingTransition(R.anim.anim_in_back,
				R.anim.anim_out_back);
	}

	// Requires a Groups parcelable under group_object, because its id is read immediately. The
	// views, lists and adapter must all exist before bindGroup runs, since it may call
	// loadMembers.
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_edit_group);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		LayoutInflater inflator = LayoutInflater.from(this);

		View v = inflator
				.inflate(R.layout.actionbar_setting_group, null);
		titleText = (TextView) v
				.findViewById(R.id.actionbar_setting_group_title);
		doneButton = (Button) v
				.findViewById(R.id.actionbar_setting_group_done);
		// Hidden by default and made visible only in create mode below.
		doneButton.setVisibility(View.GONE);

		Intent intent = getIntent();
		this.group = (Groups) intent.getParcelableExtra("group_object");
		this.createType = intent.getIntExtra("type_create", 0);
		this.groupCode = this.group.getGroupId();
		this.getSupportActionBar().setCustomView(v);
		if (this.createType == 1) {
			titleText.setText(getResources().getString(R.string.group_title_create));
			doneButton.setText(getResources().getString(R.string.group_buttonnext));
			doneButton.setVisibility(View.VISIBLE);
		} else {
			titleText.setText(getResources().getString(R.string.group_edittitle));
		}
		this.groupNameText = findViewById(R.id.txtnameGroup);
		this.insertMembersButton = findViewById(R.id.btninsertMembers);
		this.deletePhonesButton = findViewById(R.id.btndeletePhones);
		deletePhonesButton.setVisibility(View.GONE);
		this.membersList = findViewById(R.id.lvMembers);
		this.requestQueue = Volley.newRequestQueue(this);
		this.errorText = findViewById(R.id.txtError);
		this.groupNameText = findViewById(R.id.txtnameGroup);
		this.contactObjects = new ArrayList();
		this.pendingContacts = new ArrayList();
		this.phoneNumbers = new ArrayList();
		this.allPhoneNumbers = new ArrayList();
		this.membersAdapter = new GroupContactListAdapter(this,
				R.layout.contact_list_item, contactObjects);
		GroupContactListAdapter.instanceCount = 0;
		this.membersList.setAdapter(membersAdapter);
		bindGroup(this.group);
		this.insertMembersButton
				.setOnClickListener(new EditGroupRefreshClickListener(
						EditGroupActivity.this));
		this.deletePhonesButton
				.setOnClickListener(new EditGroupSelectedClickListener(
						EditGroupActivity.this));

		this.doneButton.setOnClickListener(new EditGroupCreateGroupClickListener(
				EditGroupActivity.this));

	}

	// The up arrow finishes with the same reverse animation as back; other items fall through to
	// the superclass.
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnValue = true;
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				overridePendingTransition(R.anim.anim_in_back,
						R.anim.anim_out_back);
				break;
			default:
				returnValue = super.onOptionsItemSelected(item);
				break;
		}
		return returnValue;
	}

}
