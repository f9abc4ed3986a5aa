/*
 * Screen for inviting contacts. It shows a searchable, sectioned contact list, posts selected
 * numbers to the server and handles the JSON reply. Loading starts in onViewCreated, either at
 * once through InviteLoadContactsTask or, on first use, behind a confirm dialog whose shown state
 * is saved in shared preferences. Each search-text change restarts a ContactSearchTask. Server
 * calls go through the static Volley requestQueue, and a successful reply is parsed into
 * ContactStatus records that ContactsUpdateTask applies. Several views and flags are static, so
 * every instance shares them.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.content.Context;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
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
import unnamed.MessageDialog;

@SuppressLint({"DefaultLocale", "CommitPrefEdits", "NewApi"})
public final class InviteContactFragment extends Fragment implements TextWatcher {

    // Opened in onCreateView. It holds the "notification" int that decides whether the confirm
    // dialog appears.
    private SharedPreferences prefs;
    // The value 2, the default when the key is unset, shows the confirm dialog once in
    // onViewCreated. That call then stores 1, so later views load directly.
    public static int syncNotification;
    public static boolean hasLoadedContacts = false;
    public static boolean hasShownSyncPrompt = false;

    // Both this and activity are set to getActivity() in onCreateView. This one is used for
    // toasts, metrics and adapter updates; activity is used for dialogs, preferences, the network
    // check and Volley.
    FragmentActivity hostActivity;
    Activity activity;

    Button invitePhoneButton;

    // Static, so tasks such as ContactsLoadTask can hide it. It points at the button of the most
    // recently created view.
    public static Button inviteButton;
    private ListView contactListView;

    RelativeLayout inviteLayout;
    ImageView clearSearchIcon;
    // Static like inviteButton; onTextChanged reads the query from it instead of from the callback
    // arguments.
    public static EditText searchEdit;

    SwipeRefreshLayout refreshLayout;
    private View rootView;
    TextView errorText;
    private DisplayMetrics displayMetrics;
    // The full list that backs the adapter whenever the search box is empty.
    List<ContactObject> contactList;
    // Cleared when a running search is cancelled or the box empties.
    boolean searching = false;
    private ContactSearchTask searchTask;
    // Holds search results and is cleared on every text change before a new search starts.
    List displayedContacts;
    ContactListAdapter contactAdapter;
    // Handed to MarkInvitedContactsTask by restartSyncTask.
    ArrayList contactsBuffer;
    // Holds the ContactStatus records from the last successful reply; handleContactStatusResponse
    // clears and refills it.
    ArrayList remoteContacts;
    // Static queue created once in onCreateView. Invites and sendInviteRequest both go
    // through it.
    public static RequestQueue requestQueue;
    ProgressBar loadingBar;
    // Set when an invite could not be sent for lack of network. setUserVisibleHint checks it when
    // the fragment becomes visible.
    boolean pendingInvite = false;
    // The contacts whose numbers sendInviteRequest joins and posts.
    List unsyncedContacts;
    private ProgressDialog progressDialog;
    private MarkInvitedContactsTask syncTask;

    // Takes no arguments bundle; all setup happens in onCreateView and onViewCreated.
    public static InviteContactFragment newInstance() {
        return new InviteContactFragment();
    }

    // Sends the invite for a ';'-joined number string. The selection count is zeroed
    // because the list will be rebuilt. The retry policy is a 5000 ms timeout, one retry and
    // multiplier 1.0, so at most two attempts of about 5 s each.
    static void requestContactStatus(InviteContactFragment fragment, String phones) {
        ContactListAdapter.activeCount = 0;
        fragment.showProgress(true, fragment.getResources().getString(R.string.contact_please_wait));
        StringRequest request = new InviteTokenRequest(fragment, Method.POST,
                ApiEndpoints.inviteUrl, new InviteContactResponseListener(fragment),
                new InviteContactErrorListener(fragment), phones);
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1.0F));
        requestQueue.add(request);
    }

    // Asks for confirmation before inviting. multiple picks the plural or the single message, and
    // the confirm listener receives phones. The text argument is not used.
    static void showInviteDialog(InviteContactFragment fragment, String text, String phones, boolean multiple) {
        ConfirmDialog dialog = new ConfirmDialog(fragment.getActivity());
        dialog.setTitleText(fragment.getResources().getString(R.string.alert));
        if (multiple) {
            dialog.setMessageText(fragment.getResources().getString(R.string.contact_invite_message));
        } else {
            dialog.setMessageText(fragment.getResources().getString(R.string.contact_invite_message_single));
        }
        dialog.setButtonListeners(new ConfirmInviteClickListener(fragment, dialog, phones),
                new DismissDialogClickListener(fragment, dialog));
        dialog.show();
    }

    // Always dismisses the progress dialog, whatever the flag says.
    static void hideProgress(InviteContactFragment fragment, boolean show, String message) {
        fragment.showProgress(false, message);
    }

    // Reuses one ProgressDialog per fragment, created on first show with activity. A null message
    // keeps the previous text. The dialog is not cancelable, so only a call with show false
    // removes it.
    final void showProgress(boolean show, String message) {
        if (show) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(activity);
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

    // Posts the ';'-joined numbers of unsyncedContacts to the contact sync endpoint. A null or
    // empty list shows a no-contact toast and sends nothing. Without network it shows a toast,
    // sets pendingInvite so that setUserVisibleHint retries later, and restarts the sync task.
    final void sendInviteRequest() {
        StringBuilder selectedContacts = new StringBuilder();
        if (unsyncedContacts != null && unsyncedContacts.size() > 0) {
            for (int i = 0; i < unsyncedContacts.size(); i++) {
                ContactObject item = (ContactObject) unsyncedContacts.get(i);
                selectedContacts
                        .append(item.getSanitizedNumber());
                selectedContacts.append(";");
            }
            // Always true here, because at least one number and separator were appended. Dropping
            // the last character turns "111;222;" into "111;222".
            if (selectedContacts.length() > 0) {
                selectedContacts.deleteCharAt(selectedContacts.length() - 1);
                if (AppUtils.isNetworkAvailable(activity)) {
                    String source = selectedContacts.toString();
                    // The send uses the shared static requestQueue.
                    RequestQueue queue = requestQueue;
                    Response.Listener<String> successListener =
                            new ContactsResponseListener(this);
                    Response.ErrorListener errorListener = new ContactsErrorListener(
                            this);
                    PhoneTokenRequest invitation = new PhoneTokenRequest(
                            this, Method.POST,
                            ApiEndpoints.contactSynchronousUrl, successListener, errorListener,
                            source);
                    queue.add(invitation);
                } else {
                    AppUtils.showCenteredToast(hostActivity, getResources()
                            .getString(R.string.no_connection));
                    pendingInvite = true;
                    restartSyncTask();
                }
            }
        } else {
            AppUtils.showCenteredToast(hostActivity, getResources()
                    .getString(R.string.no_contact_inDB));
        }
    }

    // Parses the invite reply. errorCode "0" shows the message, rebuilds remoteContacts from
    // data.items and starts ContactsUpdateTask with it. "1" and unknown codes show the message as
    // a toast, and "401" opens the retry dialog. An empty body, a missing errorCode or message
    // key, or invalid JSON all end in the generic error toast, since getString and the JSONObject
    // constructor throw.
    static void handleContactStatusResponse(InviteContactFragment fragment, String response) {
        try {
            if (response.compareTo("") != 0) {
                JSONObject json = new JSONObject(response);
                String errorCode = json.getString("errorCode");
                String message = json.getString("message");
                if (errorCode.equals("0")) {
                    AppUtils.showCenteredMessage(fragment.hostActivity, message);
                    fragment.remoteContacts.clear();
                    List statuses = new ArrayList();
                    // A null or absent data value leaves remoteContacts empty, and
                    // ContactsUpdateTask still runs with the empty list.
                    if (!json.isNull("data")) {
                        JSONArray items = json.getJSONObject("data").getJSONArray("items");
                        if (items != null && items.length() > 0) {
                            for (int i = 0; i < items.length(); i++) {
                                // Entries keep the array's order; an items array of three objects
                                // yields three ContactStatus records.
                                statuses.add(new ContactStatus(items.getJSONObject(i)));
                            }
                            fragment.remoteContacts.addAll(statuses);
                        }
                    }
                    // From API 11 the thread pool lets the update run beside other AsyncTasks.
                    if (Build.VERSION.SDK_INT >= 11) {
                        new ContactsUpdateTask(fragment).executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR, new ArrayList[]{fragment.remoteContacts});
                    } else {
                        new ContactsUpdateTask(fragment).execute(new ArrayList[]{fragment.remoteContacts});
                    }
                } else if (errorCode.equals("1")) {
                    AppUtils.showCenteredToast(fragment.hostActivity, message);
                } else if (errorCode.equals("401")) {
                    AppUtils.showRetryDialog(fragment.hostActivity);
                } else {
                    AppUtils.showCenteredToast(fragment.hostActivity, message);
                }
            } else {
                AppUtils.showCenteredToast(fragment.hostActivity,
                        fragment.getResources().getString(R.string.error));
            }
        } catch (Exception e) {
            AppUtils.showCenteredToast(fragment.hostActivity,
                    fragment.getResources().getString(R.string.error));
        }
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }
    // Creates every list before the adapter, and finds the views and reads prefs that
    // onViewCreated depends on.
    @Override
    public final View onCreateView(LayoutInflater paramLayoutInflater,
                                   ViewGroup paramViewGroup, Bundle paramBundle) {
        rootView = paramLayoutInflater.inflate(R.layout.fragment_invite_contact, paramViewGroup, false);
        activity = getActivity();
        hostActivity = getActivity();
        contactList = new ArrayList();
        displayedContacts = new ArrayList();
        unsyncedContacts = new ArrayList();
        contactsBuffer = new ArrayList();
        remoteContacts = new ArrayList();

        // contactList is still empty, so the adapter has no section indexer until updateContacts
        // gives it a non-empty list.
        contactAdapter = new ContactListAdapter(getActivity(), R.layout.contact_list_item, contactList);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.actionbar_background, R.color.purple, R.color.green, R.color.orange);

        contactListView = rootView.findViewById(R.id.contact_layout_lstview);
        contactListView.setFastScrollEnabled(false);
        contactListView.setAdapter(contactAdapter);

        inviteButton = rootView.findViewById(R.id.contact_invite_button);
        inviteButton.setVisibility(View.GONE);
        inviteLayout = rootView.findViewById(R.id.layoutInvite);
        invitePhoneButton = rootView.findViewById(R.id.btnInvitePhone);
        clearSearchIcon = rootView.findViewById(R.id.contact_edittext_search_edit_back_icon);
        clearSearchIcon.setVisibility(View.INVISIBLE);
        searchEdit = rootView.findViewById(R.id.contact_layout_editxt_search);
        searchEdit.requestFocus();
        loadingBar = rootView.findViewById(R.id.pgLoading);
        // The fragment is its own TextWatcher, and only onTextChanged does anything.
        searchEdit.addTextChangedListener(this);
        errorText = rootView.findViewById(R.id.txtError);

        // Created only while the static field is empty, so later instances share the same queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(activity);
        }
        displayMetrics = new DisplayMetrics();

        hostActivity.getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        prefs = activity.getSharedPreferences(getResources().getString(R.string.synchronous_share_private), Context.MODE_PRIVATE);
        // Defaults to 2 when the key is absent, which makes onViewCreated show the confirm dialog.
        syncNotification = prefs.getInt("notification", 2);
        return rootView;
    }

    // cancel(true) stops any previous MarkInvitedContactsTask, interrupting its thread if it is
    // running, before a new one starts over contactsBuffer.
    final void restartSyncTask() {
        if (syncTask != null) {
            syncTask.cancel(true);
        }
        syncTask = new MarkInvitedContactsTask(this);
        if (Build.VERSION.SDK_INT >= 11) {
            syncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                    new ArrayList[]{contactsBuffer});
        } else {
            syncTask.execute(new ArrayList[]{contactsBuffer});
        }
    }

    @Override
    public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        // The query is trimmed and lower-cased with the default locale, so "  Ann " becomes "ann".
        String queryText = searchEdit.getText().toString().trim().toLowerCase(Locale.getDefault());
        displayedContacts.clear();

        // For a non-empty query, any running search is cancelled and a fresh ContactSearchTask
        // gets the query, so only the latest change's search continues.
        if (!queryText.equals("")) {
            inviteLayout.setVisibility(View.GONE);
            invitePhoneButton.setVisibility(View.VISIBLE);
            if (searchTask != null) {
                searchTask.cancel(true);
                searchTask = null;
                searching = false;
            }
            searchTask = new ContactSearchTask(this, (byte) 0);
            if (Build.VERSION.SDK_INT >= 11) {
                searchTask.executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, new String[]{queryText});
            } else {
                searchTask.execute(new String[]{queryText});
            }
        } else {
            // An empty query restores the full list with sections enabled and filter mode "2". The
            // list or the no-contact message is then shown according to its size.
            inviteLayout.setVisibility(View.VISIBLE);
            invitePhoneButton.setVisibility(View.GONE);
            searching = false;
            contactAdapter.setSectionsDisabled(false);
            contactAdapter.updateContacts(hostActivity, contactList, "2");
            contactAdapter.notifyDataSetChanged();
            clearSearchIcon.setVisibility(View.GONE);
            if (contactList.size() > 0) {
                errorText.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            } else {
                refreshLayout.setVisibility(View.GONE);
                errorText.setText(hostActivity.getResources().getString(R.string.no_contact));
                errorText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);
        inviteButton.setOnClickListener(new SendInviteClickListener(this));
        clearSearchIcon.setOnClickListener(new ClearTextClickListener(this));
        refreshLayout.setOnRefreshListener(new ContactsRefreshListener(this));
        invitePhoneButton.setOnClickListener(new InviteSelectedClickListener(this));

        // On the first visit (value 2) the confirm dialog is shown, and 1 is committed right away,
        // so the dialog never reappears even if it is cancelled. This branch starts no load
        // itself. Otherwise contacts load at once on the thread pool from API 11.
        if (syncNotification == 2) {
            Activity act = activity;
            String string = getResources().getString(R.string.st_confirm_synchronous);
            MessageDialog dialog = new MessageDialog(act, string);
            dialog.setConfirmListener(new RetryFetchClickListener(this, act, dialog));
            dialog.setOnCancelListener(new DialogCancelListener(this, act, dialog));
            dialog.show();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("notification", 1);
            editor.commit();
            syncNotification = 1;
        } else {
            if (Build.VERSION.SDK_INT >= 11) {
                new InviteLoadContactsTask(this)
                        .executeOnExecutor(
                                AsyncTask.THREAD_POOL_EXECUTOR,
                                new String[0]);
            } else {
                new InviteLoadContactsTask(this).execute(
                        new String[0]);
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean paramBoolean) {
        super.setUserVisibleHint(paramBoolean);

        // On becoming visible with an invite pending, an empty unsyncedContacts triggers a fresh
        // load; otherwise the send is tried again. searchEdit is null until onCreateView runs,
        // hence the check.
        if (paramBoolean) {
            if (searchEdit != null) {
                searchEdit.requestFocus();
            }

            if (pendingInvite) {
                if (unsyncedContacts.size() == 0) {
                    if (Build.VERSION.SDK_INT >= 11) {
                        new InviteLoadContactsTask(this)
                                .executeOnExecutor(
                                        AsyncTask.THREAD_POOL_EXECUTOR,
                                        new String[0]);
                    } else {
                        new InviteLoadContactsTask(this).execute(
                                new String[0]);
                    }
                } else {
                    sendInviteRequest();
                }
            }
        }
    }
}
