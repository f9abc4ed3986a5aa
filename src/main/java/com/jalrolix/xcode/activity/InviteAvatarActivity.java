/*
 * Lists contacts, filters them by a typed search string, and posts invite requests to the server.
 * onCreate wires the views and listeners, builds one Volley queue, and starts a background load
 * task. reloadContacts reruns a matching task over contactItems, and a successful invite reply
 * refills that list from its data.items array first. Each change to the search box either starts a
 * fresh search task or, when the box is empty, puts the full contacts list back through the shared
 * adapter. The two buttons and the inviteSent and refreshPending flags are static, so every
 * instance of the activity shares them.
 */
package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.contactslist.util.ContactObject;
import com.jalrolix.xcode.model.ContactStatus;
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ConfirmDialog;
import unnamed.ContactListAdapter;

@SuppressLint({"InflateParams", "DefaultLocale"})
public class InviteAvatarActivity extends AppCompatActivity implements TextWatcher{
	ProgressBar loadingBar;
	SwipeRefreshLayout refreshLayout;
	
    EditText searchInput; // tim kiem
    ImageView searchBackIcon; // bam  de trolai form goc
    private InviteContactSearchTask searchTask;
    private InviteAvatarLoadContactsTask loadTask;
    private MatchContactsTask listTask;
    TextView errorText;
    
    boolean searching = false;
    // Static, so one value is shared by every instance of this activity.
    public static boolean inviteSent = false;
    public static boolean refreshPending = false;
    // Raw list of ContactStatus objects built from the server's items array, and the sole argument
    // handed to MatchContactsTask.
    ArrayList contactItems;
    // The list the adapter is constructed with; its size decides between the list and the
    // no-contact text when the search is cleared.
    List<ContactObject> contacts;
    // Emptied on every text change, before any new search task starts.
    List searchResults;
    FragmentActivity hostActivity;

    ListView contactListView;
    ContactListAdapter contactAdapter;
    // Cancels any running match task first, so only the newest task is referenced. From API 11 on,
    // it runs on the thread pool executor, so it runs alongside the load and search tasks instead
    // of waiting behind them on AsyncTask's default serial executor.
    @SuppressLint("NewApi")
	final void reloadContacts() {    	
        if (listTask != null) {
            listTask.cancel(true);
            listTask = null;        
        }
        listTask = new MatchContactsTask(this);
        if (Build.VERSION.SDK_INT >= 11)
            listTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ArrayList[] { contactItems });
        else 
        	listTask.execute(new ArrayList[] { contactItems });
    }
	 
    private ProgressDialog progressDialog;
	// One ProgressDialog is created lazily and reused afterwards; a null message keeps the
	// previous text. The dialog is not cancelable, so it stays up until showProgress(false)
	// dismisses it. Hiding before any dialog exists does nothing.
	@SuppressWarnings("deprecation")
	final void showProgress(boolean isShow, String messInfo) 
	{
		if (isShow)
		{
			if (progressDialog == null)
			    progressDialog = new ProgressDialog(hostActivity);
			if (messInfo != null)
				progressDialog.setMessage(messInfo);
			
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
		else
		{
			if (progressDialog != null)
				progressDialog.dismiss();
		}
	}

	// Static helper that dismisses the activity's progress dialog, if one was created.
	static void hideProgress(InviteAvatarActivity activity, boolean isShow, String messInfo)
	{
		activity.showProgress(false, messInfo);
	}

	// Queues a POST of body to the check-invite endpoint on the activity's shared queue. Unlike
	// sendInvite, it shows no progress dialog.
	static void checkInvite(InviteAvatarActivity activity, String body)
	{
		InviteAvatarRequest request = new InviteAvatarRequest(activity, Request.Method.POST, ApiEndpoints.checkInviteUrl,
				new InviteAvatarListListener(activity), new InviteAvatarListErrorListener(activity), body);
		activity.requestQueue.add(request);
	}

	static void showInviteConfirmDialog(InviteAvatarActivity activity, String response, String body, boolean multiple)
	{
		ConfirmDialog dialog = new ConfirmDialog(activity.hostActivity);
		dialog.setTitleText(activity.getResources().getString(R.string.alert));
		dialog.setMessageText(activity.getResources().getString(R.string.contact_invite_message));
		// the message depends on whether one or several contacts are invited
		if (multiple)
			dialog.setMessageText(activity.getResources().getString(R.string.contact_invite_message));
		else
			dialog.setMessageText(activity.getResources().getString(R.string.contact_invite_message_single));
		// The confirm listener gets the same body, so confirming can send the payload that was
		// checked; the cancel listener gets only the dialog.
		dialog.setButtonListeners(new InviteConfirmClickListener(activity, dialog, body),
				new InviteCancelClickListener(activity, dialog));
		dialog.show();
	}

	// Shows the non-cancelable progress dialog, then posts body to the invite endpoint on the
	// shared queue.
	static void sendInvite(InviteAvatarActivity activity, String body)
	{
		activity.showProgress(true, activity.getResources().getString(R.string.contact_please_wait));
		InviteAvatarPostRequest request = new InviteAvatarPostRequest(activity, Request.Method.POST, ApiEndpoints.inviteAvatarUrl,
				new InviteAvatarResponseListener(activity), new InviteAvatarErrorResponseListener(activity), body);
		activity.requestQueue.add(request);
	}

	// Expects JSON with string fields errorCode and message. Code "0" clears the search box, shows
	// a toast, optionally replaces contactItems and reloads. Code "401" opens a retry dialog, and
	// every other code shows the message. An empty reply, or any exception such as a missing key,
	// shows the generic error text. Example:
	// {"errorCode":"0","message":"ok","data":{"items":[a,b]}} leaves contactItems holding two
	// ContactStatus objects before reloadContacts runs.
	static void handleSendInviteResponse(InviteAvatarActivity activity, String response)
	{
		try
		{
			if (response.compareTo("") != 0)
			{
				JSONObject object = new JSONObject(response);
				String errorCode = object.getString("errorCode");
				String message = object.getString("message");
				if (errorCode.equals("0"))
				{
					// Setting empty text fires onTextChanged, which takes its empty-string branch
					// and shows the full contacts list again.
					activity.searchInput.setText("");
					AppUtils.showCenteredToast(activity.hostActivity, message);
					if (!object.isNull("data"))
					{
						// Replaced only when data is present and not JSON null; otherwise the old
						// items stay but the reload below still runs.
						activity.contactItems.clear();
						JSONArray items = object.getJSONObject("data").getJSONArray("items");
						for (int index = 0; index < items.length(); index++)
							activity.contactItems.add(new ContactStatus(items.getJSONObject(index)));
					}
					activity.reloadContacts();
				}
				else if (errorCode.equals("1"))
					AppUtils.showCenteredMessage(activity.hostActivity, message);
				else if (errorCode.equals("401"))
					AppUtils.showRetryDialog(activity.hostActivity);
				else
					AppUtils.showCenteredMessage(activity.hostActivity, message);
			}
			else
				AppUtils.showCenteredMessage(activity.hostActivity, activity.getResources().getString(R.string.error));
		}
		catch (Exception ex)
		{
			AppUtils.showCenteredMessage(activity.hostActivity, activity.getResources().getString(R.string.error));
		}
	}

	public static Button inviteButton;
	public static Button phoneInviteButton;
	// Read from the "IdAvatar" intent extra; null when the extra is absent.
	String avatarId;
	// Created once in onCreate and stopped in onDestroy; the static request helpers add to this
	// queue.
	RequestQueue requestQueue;
	@SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {    	
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_invite_avatar);
       	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
    	{
    		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    		// finally change the color
    		getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
    	}
    	// Show the Up button in the action bar.
    	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    	getSupportActionBar().setHomeButtonEnabled(true);
    	getSupportActionBar().setTitle(getResources().getString(R.string.title_invite_avatar));
        // Dialogs, toasts and the adapter all use hostActivity as their context.
        hostActivity = this;
        
        avatarId = getIntent().getStringExtra("IdAvatar");
 		
    	contactItems = new ArrayList();    	
    	contacts = new ArrayList();
    	searchResults = new ArrayList();

    	contactAdapter = new ContactListAdapter(hostActivity, R.layout.contact_list_item, contacts);

    	contactListView = findViewById(R.id.contact_layout_lstview);
    	refreshLayout = findViewById(R.id.refresh_layout);
    	refreshLayout.setColorSchemeResources(R.color.actionbar_background, R.color.purple, R.color.green, R.color.orange);

		loadingBar = findViewById(R.id.pgLoading);
        contactListView.setFastScrollEnabled(false);
        contactListView.setAdapter(contactAdapter);       
        inviteButton = findViewById(R.id.contact_invite_button);
    	// The invite button starts hidden.
    	inviteButton.setVisibility(View.GONE);
    	phoneInviteButton = findViewById(R.id.btnInvitePhone);
		searchBackIcon = findViewById(R.id.contact_edittext_search_edit_back_icon);
        // btn tat tim kiem  
		searchBackIcon.setVisibility(View.INVISIBLE);
    	searchInput = findViewById(R.id.contact_layout_editxt_search);   	
        searchInput.addTextChangedListener(this);   
        
		errorText = findViewById(R.id.txtError);

    	// Instantiate the RequestQueue.
    	requestQueue = Volley.newRequestQueue(hostActivity);
       	
		inviteButton.setOnClickListener(new InviteSelectedClickListener(this));
		searchBackIcon.setOnClickListener(new ClearInviteInputClickListener(this));
		refreshLayout.setOnRefreshListener(new InviteAvatarRefreshListener(this));
		phoneInviteButton.setOnClickListener(new InviteContactsClickListener(this));
		contactListView.setOnScrollListener(new InviteListScrollListener(this));
        	
        if (loadTask != null)
        {
        	loadTask.cancel(true);
        	loadTask = null;
        }
        // Loading starts with an empty parameter array, on the thread pool from API 11 on.
        loadTask = new InviteAvatarLoadContactsTask(this);
        if((Build.VERSION.SDK_INT >= 11))
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { });
		else
			loadTask.execute();
    }

	@Override
	protected void onDestroy() {
		// Stopping the queue halts its dispatcher threads, so queued requests are not processed
		// after the activity is gone.
		if (requestQueue != null)
			requestQueue.stop();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Uses the same reverse animation as the Up button.
		overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		// Up finishes this activity with the back animation rather than navigating to a parent.
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
   
	// Reads the whole box instead of s, trimmed and lowercased in the default locale. Example: "
	// Ann " becomes "ann" and starts a search, while "   " becomes "" and restores the full list.
	// Starting a search cancels any running search task, so only the task for the latest string
	// stays referenced.
	@SuppressLint("NewApi")
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String searchString = searchInput.getText().toString().trim().toLowerCase(Locale.getDefault());
    	searchResults.clear();
    	if (!searchString.equals(""))
    	{
        	if (searchTask != null)
        	{
        		searchTask.cancel(true);
            	searchTask = null;
            	searching = false;
        	}
        	searchTask = new InviteContactSearchTask(this);
        	if (Build.VERSION.SDK_INT >= 11)
        		searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { searchString });
			else 
				searchTask.execute(searchString );
    	}
    	else
    	{
    		// An empty query hides the phone invite button and the back icon and turns section
    		// headers back on.
    		phoneInviteButton.setVisibility(View.GONE);
    		searching = false;    		
    		contactAdapter.setHideSections(false);
    		contactAdapter.updateData(hostActivity, contacts, "2");
    		contactAdapter.notifyDataSetChanged();
    		searchBackIcon.setVisibility(View.GONE);
			// With no contacts, the list and the refresh layout are hidden and the no-contact text
			// is shown instead.
			if(contacts.size() > 0)
			{
				errorText.setVisibility(View.GONE);
				contactListView.setVisibility(View.VISIBLE);
				refreshLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				contactListView.setVisibility(View.GONE);
				errorText.setText(hostActivity.getResources().getString(R.string.no_contact));
				errorText.setVisibility(View.VISIBLE);
				refreshLayout.setVisibility(View.GONE);
			}
    	}
		
	}

	// TextWatcher requires this method; all search handling happens in onTextChanged.
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) { 
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
}
