/*
 * Shows device contacts in a searchable list and sends their phone numbers to a server for sync.
 * onCreateView creates the lists, adapter and Volley queue; setUserVisibleHint, also called from
 * onViewCreated, picks the first load from the AppUtils caches and later retries after a failed
 * sync. syncContacts joins local numbers and posts them through requestSync, whose listeners
 * update syncFailed and remoteContacts and then call loadRemoteContacts to run MergePhotosTask.
 * Each non-empty query starts a SearchContactsTask, cancelling the previous one. searchEditText
 * and requestQueue are static so the package's listeners reach them through the class.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressLint({ "DefaultLocale", "CommitPrefEdits", "NewApi" })
public final class ContactsListFragment extends Fragment implements TextWatcher {
	public static ContactsListFragment newInstance() {
		return new ContactsListFragment();
	}
	private View rootView;
	// Replaced on every onCreateView; requestSync always enqueues on the current one.
	public static RequestQueue requestQueue;
	boolean searchRunning = false;
	// Set by the no-network path and the sync listeners when a sync fails; while true, each
	// visible hint retries loading or syncing instead of the one-time first load.
	boolean syncFailed = false;
	// Backs contactAdapter; shown when the query is empty, and its numbers are what the sync
	// confirm button sends.
	List selectedContacts;
	List searchResults;
	// Source of the numbers syncContacts sends; copied from AppUtils.itemCache on the first load.
	List localContacts;
	// Filled from the sync response and passed, as the same list object, to MergePhotosTask.
	ArrayList remoteContacts;
	private Button syncButton;
	ImageView clearSearchIcon;
	// Static so other listeners can clear it through the class; it points at the field of the most
	// recently created view.
	public static EditText searchEditText;
	private ListView contactListView;
	SearchContactAdapter contactAdapter;
	public static boolean isLoading = false;
	TextView errorText;
	ProgressBar loadingBar;
	Activity context;
	FragmentActivity activity;
	private ProgressDialog progressDialog;
	SwipeRefreshLayout refreshLayout;
	public static boolean isRefreshing = false;
	private DisplayMetrics displayMetrics;
	private SearchContactsTask searchTask;
	private MergePhotosTask contactsTask;
	// Makes the cache-based first load in setUserVisibleHint run once per fragment instance.
	private boolean loaded = false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.contact_layout, container, false);
		context = getActivity();
		activity = getActivity();
		selectedContacts = new ArrayList();
		searchResults = new ArrayList();
		localContacts = new ArrayList();
		remoteContacts = new ArrayList();
		contactAdapter = new SearchContactAdapter(getActivity(), R.layout.contact_list_item, selectedContacts);
		refreshLayout = rootView.findViewById(R.id.refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.actionbar_background, R.color.purple, R.color.green, R.color.orange);
		contactListView = rootView.findViewById(R.id.contact_layout_lstview);
		contactListView.setFastScrollEnabled(false);
		contactListView.setAdapter(contactAdapter);
		clearSearchIcon = rootView.findViewById(R.id.contact_edittext_search_edit_back_icon);
		clearSearchIcon.setVisibility(View.INVISIBLE);
		searchEditText = rootView.findViewById(R.id.contact_layout_editxt_search);
		searchEditText.addTextChangedListener(this);
		searchEditText.requestFocus();
		loadingBar = rootView.findViewById(R.id.pgLoading);
		loadingBar.setVisibility(View.VISIBLE);
		errorText = rootView.findViewById(R.id.txtError);
		requestQueue = Volley.newRequestQueue(this.context);
		syncButton = rootView.findViewById(R.id.btnSyncContact);
		displayMetrics = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		return rootView;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		clearSearchIcon.setOnClickListener(new ClearSearchClickListener(this));
		refreshLayout.setOnRefreshListener(new SwipeRefreshListener(this));
		syncButton.setOnClickListener(new SyncButtonClickListener(this));
		// The pager marks its first page visible before the view exists; that load runs now.
		setUserVisibleHint(getUserVisibleHint());
	}
	// Cancels any running MergePhotosTask, allowing interruption, then starts a new one on
	// remoteContacts; on API 11 and up the thread pool lets it run beside the search tasks, since
	// plain execute is serial there.
	final void loadRemoteContacts() {
		if (contactsTask != null) {
			contactsTask.cancel(true);
		}
		contactsTask = new MergePhotosTask(this);
		if (Build.VERSION.SDK_INT >= 11) {
			contactsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ArrayList[]{remoteContacts});
		} else {
			contactsTask.execute(new ArrayList[]{remoteContacts});
		}
	}
	// Joins the local numbers with semicolons, so 0911, 0922 and 0933 become 0911;0922;0933 once
	// the trailing separator is removed. With no network it marks the sync failed and shows the
	// current remoteContacts instead; with no local contacts it only shows a toast.
	final void syncContacts(boolean userNotify) {
		StringBuilder phoneNumbers = new StringBuilder();
		if (localContacts != null && localContacts.size() > 0) {
			for (int i = 0; i < localContacts.size(); i++) {
				ContactObject item = (ContactObject) localContacts.get(i);
				phoneNumbers.append(item.getSanitizedNumber());
				phoneNumbers.append(";");
			}
			if (phoneNumbers.length() > 0) {
				phoneNumbers.deleteCharAt(phoneNumbers.length() - 1);
				if (!AppUtils.isNetworkAvailable(this.context)) {
					AppUtils.showCenteredToast(this.activity, this.getResources().getString(R.string.no_connection));
					syncFailed = true;
					loadRemoteContacts();
					return;
				}
				requestSync(phoneNumbers.toString(), userNotify);
			}
		} else {
			AppUtils.showCenteredToast(this.activity, this.getResources().getString(R.string.no_contact_inDB));
		}
	}
	// Sends through the fragment's Volley queue. userNotify controls the progress dialog and the
	// result toasts.
	void requestSync(String phoneNumbers, boolean userNotify) {
		if (userNotify) {
			showProgress(true, getResources().getString(R.string.contact_please_wait));
		}
		RequestQueue rq = requestQueue;
		ContactsSyncRequest sr = new ContactsSyncRequest(this, Request.Method.POST, ApiEndpoints.contactSynchronousUrl, new SyncResponseListener(this, userNotify), new SyncErrorListener(this, userNotify), phoneNumbers);
		rq.add(sr);
	}
	// Creates one dialog lazily and reuses it; a null message keeps the previous text, and hiding
	// before any dialog exists does nothing. It is not cancelable, so the sync listeners are what
	// close it.
	void showProgress(boolean showProgress, String message) {
		if (showProgress) {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this.context);
			}
			if (message != null) {
				progressDialog.setMessage(message);
			}
			progressDialog.setCancelable(false);
			progressDialog.show();
		} else {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	}
	// Each change trims and lower-cases the query with the default locale and clears
	// searchResults. Typing an then ann cancels the an search and starts one for ann; an empty
	// query instead restores selectedContacts without sections and shows either the list or the
	// no-contact text.
	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		String query = this.searchEditText.getText().toString().trim().toLowerCase(Locale.getDefault());
		this.searchResults.clear();
		if (!query.equals("")) {
			// CANCEL PREV SEARCH TASK
			if (this.searchTask != null) {
				this.searchTask.cancel(true);
				this.searchTask = null;
				this.searchRunning = false;
			}
			// PERFORM SEARCH TASK
			this.searchTask = new SearchContactsTask(this, (byte) 0);
			if (Build.VERSION.SDK_INT >= 11) {
				// executeOnExecutor and execute return the task itself, so the cast keeps the same
				// reference.
				this.searchTask = (SearchContactsTask) this.searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { query });
			} else {
				this.searchTask = (SearchContactsTask) this.searchTask.execute(new String[] { query });
			}
		} else {
			this.searchRunning = false;
			this.contactAdapter.setSectionsEnabled(false);
			this.contactAdapter.updateContacts(this.activity, this.selectedContacts, "2");
			this.contactAdapter.notifyDataSetChanged();
			this.clearSearchIcon.setVisibility(View.GONE);
			if (this.selectedContacts.size() > 0) {
				this.errorText.setVisibility(View.GONE);
				this.refreshLayout.setVisibility(View.VISIBLE);
			} else {
				this.refreshLayout.setVisibility(View.GONE);
				this.errorText.setText(this.activity.getResources().getString(R.string.no_contact));
				this.errorText.setVisibility(View.VISIBLE);
			}
		}
	}
	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}
	@Override
	public void afterTextChanged(Editable s) {
	}
	// Runs on every hint change, so each list is recreated if null before use. After a failed sync
	// it reloads from the device when no local contacts exist, otherwise resyncs without
	// notifying. Otherwise, on the first visible call only: an empty itemCache starts
	// LoadContactsTask, a filled one with an empty itemList syncs, and with both filled it copies
	// itemList and merges; for example 50 cached contacts and no server list lead to
	// syncContacts(false).
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The loads below need the context set in onCreateView.
		if (isVisibleToUser && this.context != null) {
			if (this.searchEditText != null) {
				this.searchEditText.requestFocus();
			}
			if (this.selectedContacts == null) {
				this.selectedContacts = new ArrayList();
			}
			if (this.searchResults == null) {
				this.searchResults = new ArrayList();
			}
			if (this.localContacts == null) {
				this.localContacts = new ArrayList();
			}
			if (this.remoteContacts == null) {
				this.remoteContacts = new ArrayList();
			}
			if (this.syncFailed) {
				if (this.localContacts.size() == 0) {
					if (Build.VERSION.SDK_INT >= 11) {
						new LoadContactsTask(this, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					} else {
						new LoadContactsTask(this, false).execute();
					}
				} else {
					syncContacts(false);
				}
			} else {
				if (!this.loaded) {
					this.loaded = true;
					if (AppUtils.itemCache.size() == 0) {
						if (Build.VERSION.SDK_INT >= 11) {
							new LoadContactsTask(this, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							new LoadContactsTask(this, false).execute();
						}
					} else {
						this.localContacts.clear();
						this.localContacts.addAll(AppUtils.itemCache);
						if (AppUtils.itemList.size() == 0) {
							syncContacts(false);
						} else {
							this.remoteContacts.clear();
							this.remoteContacts.addAll(AppUtils.itemList);
							loadRemoteContacts();
						}
					}
				}
			}
		}
	}
}
