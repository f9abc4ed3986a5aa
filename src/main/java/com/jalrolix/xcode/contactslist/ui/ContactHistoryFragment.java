/*
 * Lists the device's recent calls and SMS as contacts, joins them with per-number status from a
 * server, and lets the user pick entries and send them invites. loadCallHistory fills numberToDate
 * with the newest date for each normalized number under the current filterMode, and
 * buildMergedList joins that map with the contacts and phone rows, then sorts the result. Status
 * requests go through the static Volley queue that onCreateView creates. Their listeners fill
 * historyItemsCache, set loadFailed and start the merge task. Starred contacts go through a
 * confirm dialog to sendInvite, and handleInviteResponse clears the selection on success.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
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
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.MessageDialog;

@SuppressLint("NewApi")
public final class ContactHistoryFragment extends Fragment {
    public static boolean isLoading = false;
    /**
     * Set by setUserVisibleHint; FilterSpinnerListener reloads only while this is true.
     */
    boolean visibleToUser;
    private View rootView;
    /**
     * Static so that the static handleInviteResponse can hide it; it refers to the button of the
     * most recently created view.
     */
    public static Button inviteButton;
    ListView listView;
    boolean initialized = false;
    /**
     * Receives every status item that applyHistoryResponse parses; nothing in this class clears
     * it.
     */
    ArrayList historyItems;
    /**
     * HistoryResponseListener replaces its contents on each successful status response, and
     * startMergeTask hands it to ContactNameMatchTask.
     */
    ArrayList historyItemsCache;
    ContactsAdapter adapter;
    Activity activity;
    SwipeRefreshLayout refreshLayout;
    /**
     * Backs the adapter; reloadContacts clears it before starting a new load.
     */
    List contacts;
    private Spinner filterSpinner;
    String[] filterTypes;
    private ProgressDialog progressDialog;
    // phone number -> latest date found in the SMS and call logs
    private Map numberToDate = new HashMap();
    /**
     * 0 is all, 1 missed calls, 2 incoming, 3 outgoing, 4 received SMS (provider type 1) and 5
     * sent SMS (type 2); FilterSpinnerListener sets it.
     */
    int filterMode = 0;
    /**
     * Passed to ContactsLoadTask on normal loads; the retry after a failed load in
     * setUserVisibleHint passes 0 instead.
     */
    int pageNumber = 1;
    TextView errorText;
    ProgressBar progressBar;
    /**
     * Shared by all instances and created lazily in onCreateView; requestContactStatus and
     * sendInvite need it to be non-null.
     */
    public static RequestQueue requestQueue;

    // Extra call log type codes checked alongside the standard ones
    private int smsInboxType = 1112;

    /**
     * Accepted together with type 1 when filterMode is 2.
     */
    private int missedCallType = 1219;

    /**
     * Accepted together with type 3 when filterMode is 1.
     */
    private int rejectedCallType = 4601;

    /**
     * True after a status request fails or returns a non-zero errorCode, and it makes
     * setUserVisibleHint retry each time the page is shown.
     */
    boolean loadFailed = false;
    /**
     * Kept so that startMergeTask can cancel a running merge before starting a new one.
     */
    ContactNameMatchTask mergeTask;

    public static ContactHistoryFragment newInstance() {
        return new ContactHistoryFragment();
    }

    /**
     * Uses the shared static requestQueue, so onCreateView must have run first.
     */
    static void requestContactStatus(ContactHistoryFragment fragment, String phones) {
        // Posts the phone string to the sync endpoint; both the success and the error listener end
        // by starting the merge task.
        requestQueue.add(new HistoryStatusRequest(fragment, Request.Method.POST, ApiEndpoints.contactSynchronousUrl,
                new HistoryResponseListener(fragment), new HistoryErrorListener(fragment), phones));
    }

    /**
     * Only the numbers reach InviteConfirmListener, which sends them after a network check; the
     * second button closes the dialog through DismissClickListener.
     */
    static void showInviteDialog(ContactHistoryFragment fragment, String names, String numbers) {
        MessageDialog dialog = new MessageDialog(fragment.getActivity());
        dialog.setTitle(fragment.getResources().getString(R.string.alert));
        dialog.setMessage(fragment.getResources().getString(R.string.contact_invite_message));
        dialog.setButtons(new InviteConfirmListener(fragment, dialog, numbers), new DismissClickListener(fragment, dialog));
        dialog.show();
    }

    static void dismissProgress(ContactHistoryFragment fragment, boolean show, String message) {
        fragment.showProgress(false, message);
    }

    /**
     * Ensures a successful first load runs only once, so later visibility changes do not start
     * another ContactsLoadTask.
     */
    private boolean historyRequested = false;

    @SuppressLint("DefaultLocale")
    final void applyHistoryResponse(JSONObject resp) {
        List responseItems = new ArrayList();
        try {
            if(!resp.isNull("data")) {
                JSONArray items = resp.getJSONObject("data").getJSONArray("items");
                if (items != null && items.length() > 0) {
                    for (int i = 0; i < items.length(); i++) {
                        responseItems.add(new ContactStatus(items.getJSONObject(i)));
                    }
                    historyItems.addAll(responseItems);
                }
            }
            String subtitle = "";
            int position = 0;
            int priority = 0;
            for (Iterator iterator = contacts.iterator(); iterator.hasNext(); ) {
                ContactObject contact = (ContactObject) iterator.next();
                // Every contact is unselected, even when the response carries no items.
                contact.setStarred(false);
                if(responseItems.size()>0) {
                    for (int i = 0; i < responseItems.size(); i++) {
                        if (AppUtils.normalizePhoneNumber(((ContactObject) contact).getSanitizedNumber()).equalsIgnoreCase(((ContactStatus) responseItems.get(i)).getPhone())) {
                            subtitle = ((ContactStatus) responseItems.get(i)).getOsName();
                            position = ((ContactStatus) responseItems.get(i)).getInstalled();
                            priority = ((ContactStatus) responseItems.get(i)).getViettel();
                            ((ContactObject) contact).setPosition(position);
                            ((ContactObject) contact).setPriority(priority);
                            ((ContactObject) contact).setSubtitle(subtitle);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        adapter.updateContacts(activity, contacts);
        adapter.notifyDataSetChanged();
    }

    /**
     * Creates the ProgressDialog on the first show and reuses it afterwards. A null message keeps
     * the previous text. Hiding before any show does nothing. The dialog cannot be cancelled, so
     * it stays up until showProgress(false, ...) is called.
     */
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
        } else if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Contacts are keyed by _ID and phone rows by CONTACT_ID (stored as the ContactInfo name), so
     * each contact takes one phone number. A contact is kept only if that number, with hyphens
     * removed, has a date in numberToDate. Numbers left over become unknown-named entries. The
     * method returns null instead of an empty list.
     */
    final List buildMergedList() {
        List phoneList = loadPhoneData();
        // loadCallHistory clears and refills numberToDate, so it must finish before the join below
        // reads that map.
        List callHistoryList = loadCallHistory();
        if(phoneList != null && callHistoryList != null) {
            HashMap contactInfoMap = new HashMap();
            HashMap numberInfoMap = new HashMap();

            for(ContactObject contact : (List<ContactObject>)callHistoryList) {
                contactInfoMap.put(contact.getKey(), contact);
            }

            for(ContactInfo info : (List<ContactInfo>)phoneList) {
                // Only the first row seen for each contact id is kept; later phones of the same
                // contact are ignored.
                if (!numberInfoMap.containsKey(info.getName())) {
                    numberInfoMap.put(info.getName(), info);
                }
            }

            List mergedList = new ArrayList();
            Map.Entry entry;
            Iterator iter = numberInfoMap.entrySet().iterator();
            String key;
            String number;

            while(iter.hasNext()) {
                try {
                    entry = (Map.Entry) iter.next();
                    key = (String) entry.getKey();
                    if (contactInfoMap.containsKey(key)) {
                        ContactObject contact = (ContactObject) contactInfoMap.get(key);
                        // loadPhoneData has already removed spaces and rewritten the 84 prefix,
                        // and hyphens go here. For example, "+84 91-234-5678" becomes
                        // "091-234-5678" there and "0912345678" here.
                        number = ((ContactInfo) entry.getValue()).getPhone().replaceAll("-", "");
                        contact.setSanitizedNumber(number);
                        //add contact if and only if its number is present in merged number set
                        if (numberToDate.containsKey(number)) {
                            // The number field receives the newest date string that numberToDate
                            // holds for this number.
                            contact.setNumber((String) numberToDate.get(number));
                            // Removing the matched entry keeps this number out of the unknown
                            // entries built below. It also means that a second contact with the
                            // same number is not added.
                            numberToDate.remove(number);
                            mergedList.add(contact);
                        }
                    }
                } catch(Exception ex) {

                }
            }

            // Each number still left becomes an entry named with contact_unknown, with no photo.
            // Its sanitized number is the key and its number field is the date.
            iter = numberToDate.entrySet().iterator();
            while(iter.hasNext()) {
                try {
                    entry = (Map.Entry) iter.next();
                    key = (String) entry.getKey();
                    ContactObject noContact = new ContactObject();
                    noContact.setName(activity.getResources().getString(R.string.contact_unknown));
                    noContact.setSanitizedNumber(key);
                    noContact.setNumber((String) entry.getValue());
                    noContact.setPhotoUri((Uri) null);
                    mergedList.add(noContact);
                } catch(Exception ex) {

                }
            }

            Collections.sort(mergedList, new ContactDateComparator(this, (byte) 0));
            return mergedList.size() == 0 ? null : mergedList;
        }
        return null;
    }

    /**
     * Shows the non-cancellable wait dialog, then posts the semicolon-joined numbers to the invite
     * endpoint.
     */
    static void sendInvite(ContactHistoryFragment fragment, String phones) {
        fragment.showProgress(true, fragment.getResources().getString(R.string.contact_please_wait));
        PhoneParamsRequest paramsRequest = new PhoneParamsRequest(fragment, Request.Method.POST, ApiEndpoints.inviteUrl,
                new LoadSuccessListener(fragment), new HistoryInviteErrorListener(fragment), phones);
        requestQueue.add(paramsRequest);
    }

    /**
     * Reads NUMBER and CONTACT_ID from the phone rows, ordered by contact id. It returns
     * ContactInfo entries whose name holds the contact id and whose phone is the normalized
     * number. An error ends the scan and returns what was collected so far, and the finally block
     * closes the cursor.
     */
    private ArrayList loadPhoneData() {
        ArrayList phoneList = new ArrayList();
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = this.activity.getContentResolver();
            String[] projection = new String[2];
            projection[0] = ContactsContract.CommonDataKinds.Phone.NUMBER;
            projection[1] = ContactsContract.CommonDataKinds.Phone.CONTACT_ID;
            cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    ContactInfo contactInfo = new ContactInfo();
                    String number;
                    int columnIndex;
                    columnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    number = cursor.getString(columnIndex);
                    columnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID);
                    contactInfo.setName(cursor.getString(columnIndex));
                    // Raw strings of 9 characters or fewer, counted before spaces are removed, are
                    // dropped, and a null number is skipped.
                    if (number != null && number.length() > 9) {
                        number = number.replaceAll("\\s", "");
                        // A country code of 84 becomes a leading 0, so "+84912345678" and
                        // "84912345678" both become "0912345678".
                        if (number.startsWith("+84")) {
                            number = "0" + number.substring(3);
                        } else if (number.startsWith("84")) {
                            number = "0" + number.substring(2);
                        }
                        contactInfo.setPhone(number);
                        phoneList.add(contactInfo);
                    }
                }
            }
        } catch (Exception ex) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return phoneList;
    }

    /**
     * On errorCode "0" it shows the server message, unselects every contact, resets
     * ContactsAdapter.selectedCount, hides the invite button and applies any data block as status.
     * Code "401" opens the retry dialog, and "1" or any other code toasts the message. An empty
     * body, missing keys or bad JSON toast the generic error string.
     */
    static void handleInviteResponse(ContactHistoryFragment fragment, String response) {
        try {
            if (response.compareTo("") != 0) {
                JSONObject jsonObject = new JSONObject(response);
                String errorCode = jsonObject.getString("errorCode");
                String message = jsonObject.getString("message");
                if (errorCode.equals("0")) {
                    AppUtils.showCenteredMessage(fragment.activity, message);
                    for (ContactObject contact : (List<ContactObject>) fragment.contacts) {
                        contact.setStarred(false);
                    }
                    fragment.adapter.updateContacts(fragment.activity, fragment.contacts);
                    fragment.adapter.notifyDataSetChanged();
                    ContactsAdapter.selectedCount = 0;
                    inviteButton.setVisibility(View.GONE);
                    if (!jsonObject.isNull("data")) {
                        fragment.applyHistoryResponse(jsonObject);
                    }
                    return;
                }
                if (errorCode.equals("1")) {
                    AppUtils.showCenteredToast(fragment.activity, message);
                } else if (errorCode.equals("401")) {
                    AppUtils.showRetryDialog(fragment.activity);
                } else {
                    AppUtils.showCenteredToast(fragment.activity, message);
                }
            } else {
                AppUtils.showCenteredToast(fragment.activity, fragment.getResources().getString(R.string.error));
            }
        } catch (Exception e) {
            AppUtils.showCenteredToast(fragment.activity, fragment.getResources().getString(R.string.error));
        }
    }

    /**
     * Clears numberToDate and refills it with the newest date for each normalized number, from SMS
     * in modes 0, 4 and 5 and from the call log in modes 0 to 3, then returns the contacts that
     * have a phone number. In mode 0 both sources feed the same map, so the newer of an SMS and a
     * call wins. Dates are compared as longs and stored as strings.
     */
    private List loadCallHistory() {
        List contactList = new ArrayList();
        String[] columns = {"name", "number", "date", "type", "_id"};
        numberToDate.clear();
        if(filterMode == 0 || filterMode == 4 || filterMode == 5) {
            try {
                Uri uri = Uri.parse("content://sms");
                Cursor c = activity.getContentResolver().query(uri, null, null, null, null);
                String address = "";
                String date = "";
                String type = "";
                if (c.moveToFirst()) {
                    // The loop counts rows and moves the cursor on both the success path and the
                    // error path, so a bad row is skipped rather than read again.
                    for (int i = 0; i < c.getCount(); i++) {
                        try {
                            address = c.getString(c.getColumnIndexOrThrow("address")).toString();
                            date = c.getString(c.getColumnIndexOrThrow("date")).toString();
                            type = c.getString(c.getColumnIndexOrThrow("type")).toString();
                            // As in loadPhoneData, addresses of 9 characters or fewer, counted
                            // before spaces are removed, are ignored.
                            if(address.length() > 9) {
                                address = address.replaceAll("\\s", "");
                                if (address.startsWith("+84")) {
                                    address = "0" + address.substring(3);
                                } else if (address.startsWith("84")) {
                                    address = "0" + address.substring(2);
                                }
                                // Provider type 1 counts as a received SMS (modes 0 and 4), type 2
                                // as a sent SMS (modes 0 and 5), and other types are ignored.
                                switch(Integer.parseInt(type)) {
                                    case 1:
                                        if(filterMode == 0 || filterMode == 4) {
                                            // Keeps the newest date: if "1000" is stored and a row
                                            // is dated "2000", then 1000 < 2000 and the entry is
                                            // replaced, while an older row leaves it unchanged.
                                            if (!numberToDate.containsKey(address)) {
                                                numberToDate.put(address, date);
                                            } else if (Long.valueOf((String) numberToDate.get(address)) < Long.valueOf(date)) {
                                                numberToDate.remove(address);
                                                numberToDate.put(address, date);
                                            }
                                        }
                                        break;
                                    case 2:
                                        if(filterMode == 0 || filterMode == 5) {
                                            if (!numberToDate.containsKey(address)) {
                                                numberToDate.put(address, date);
                                            } else if (Long.valueOf((String) numberToDate.get(address)) < Long.valueOf(date)) {
                                                numberToDate.remove(address);
                                                numberToDate.put(address, date);
                                            }
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                            c.moveToNext();
                        } catch (Exception ex) {
                            c.moveToNext();
                        }
                    }
                }
                c.close();
            } catch (Exception ex) {

            }
        }
        if(filterMode == 0 || filterMode == 1 || filterMode == 2 || filterMode == 3) {
            try {
                // Rows come newest first, but each branch still compares dates because in mode 0
                // the SMS pass may already have stored a newer date.
                Cursor cursor = activity.getContentResolver().query(CallLog.Calls.CONTENT_URI, columns, null, null, "date DESC");
                String phNumber;
                String callDate;
                if (cursor != null && cursor.getCount() > 0) {
                    while(cursor.moveToNext()) {
                        try {
                            // A failure in one row, such as a null number or a date that is not a
                            // number, skips only that row.
                            int type = cursor.getInt(cursor.getColumnIndex("type"));
                            phNumber = cursor.getString(cursor.getColumnIndex("number"));
                            callDate = cursor.getString(cursor.getColumnIndex("date"));
                            if (phNumber.length() > 9) {
                                phNumber = phNumber.replaceAll("\\s", "");
                                if (phNumber.startsWith("+84")) {
                                    phNumber = "0" + phNumber.substring(3);
                                } else if (phNumber.startsWith("84")) {
                                    phNumber = "0" + phNumber.substring(2);
                                }
                                if(filterMode == 0) {
                                    //all
                                    if (!numberToDate.containsKey(phNumber)){
                                        numberToDate.put(phNumber, callDate);
                                    } else if (Long.valueOf((String) numberToDate.get(phNumber)) < Long.valueOf(callDate)) {
                                        numberToDate.remove(phNumber);
                                        numberToDate.put(phNumber, callDate);
                                    }
                                } else if(filterMode == 1) {
                                    //missed
                                    if(type == 3 || type == rejectedCallType) {
                                        if (!numberToDate.containsKey(phNumber)) {
                                            numberToDate.put(phNumber, callDate);
                                        } else if (Long.valueOf((String) numberToDate.get(phNumber)) < Long.valueOf(callDate)) {
                                            numberToDate.remove(phNumber);
                                            numberToDate.put(phNumber, callDate);
                                        }
                                    }
                                } else if(filterMode == 2) {
                                    //incoming
                                    if(type == 1 || type == missedCallType) {
                                        if(!numberToDate.containsKey(phNumber)) {
                                            numberToDate.put(phNumber, callDate);
                                        } else if(Long.valueOf((String) numberToDate.get(phNumber)) < Long.valueOf(callDate)) {
                                            numberToDate.remove(phNumber);
                                            numberToDate.put(phNumber, callDate);
                                        }
                                    }
                                } else if(filterMode == 3) {
                                    //outgoing
                                    if(type == 2 || type == smsInboxType) {
                                        if(!numberToDate.containsKey(phNumber)) {
                                            numberToDate.put(phNumber, callDate);
                                        } else if(Long.valueOf((String) numberToDate.get(phNumber)) < Long.valueOf(callDate)) {
                                            numberToDate.remove(phNumber);
                                            numberToDate.put(phNumber, callDate);
                                        }
                                    }
                                }
                            }
                        } catch(Exception ex) {

                        }
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception ex) {}
        }

        // Runs in every filter mode. It loads each contact with a phone number, ordered by _ID, as
        // a ContactObject keyed by that id, and an error returns the contacts read so far.
        Cursor c = null;
        try {
            String[] projection = new String[]{
                    ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.Contacts.PHOTO_ID,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER
            };
            c = activity.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, projection,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER + " = 1", null, ContactsContract.Contacts._ID);
            if (c != null && c.getCount() > 0) {
                while(c.moveToNext()) {
                    ContactObject contact = new ContactObject();
                    String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
                    contact.setKey(id);
                    String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    contact.setName(name);
                    int photoId = c.getInt(c.getColumnIndex(ContactsContract.Contacts.PHOTO_ID));
                    if (photoId == 0) {
                        contact.setPhotoUri(null);
                    } else {
                        // For id 42 the photo URI is the contacts URI plus "/42/photo"; it is
                        // built only when PHOTO_ID is non-zero.
                        long contactId = Long.parseLong(id);
                        Uri personUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
                        Uri photoUri = Uri.withAppendedPath(personUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
                        contact.setPhotoUri(photoUri);
                    }
                    contactList.add(contact);
                }
                c.close();
                return contactList;
            }
        } catch(Exception ex) {

        } finally {
            if (c != null) {
                c.close();
            }
        }
        return contactList;
    }

    static void showNoContactSelectedAlert(ContactHistoryFragment fragment) {
        // A plain alert whose OK button only closes it.
        new AlertDialog.Builder(fragment.activity).setTitle(fragment.getResources().getString(R.string.alert))
                .setMessage(fragment.getResources().getString(R.string.no_contact_select))
                .setPositiveButton(android.R.string.yes, new NoOpDialogClickListener(fragment))
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * Clears the list so the load starts empty, then runs ContactsLoadTask for the current page,
     * on the thread pool executor where available.
     */
    static void reloadContacts(ContactHistoryFragment fragment) {
        fragment.contacts.clear();
        if (Build.VERSION.SDK_INT >= 11) {
            new ContactsLoadTask(fragment, fragment.pageNumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        } else {
            new ContactsLoadTask(fragment, fragment.pageNumber).execute(new String[0]);
        }
    }

    /**
     * Cancels any running merge so that only the newest one continues, and passes it the current
     * historyItemsCache.
     */
    static void startMergeTask(ContactHistoryFragment fragment) {
        if (fragment.mergeTask != null) {
            fragment.mergeTask.cancel(true);
        }
        fragment.mergeTask = new ContactNameMatchTask(fragment);
        if (Build.VERSION.SDK_INT >= 11) {
            fragment.mergeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new ArrayList[]{fragment.historyItemsCache});
        } else {
            fragment.mergeTask.execute(new ArrayList[]{fragment.historyItemsCache});
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.contact_history_layout, container, false);
        activity = getActivity();
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(activity);
        }
        contacts = new ArrayList();
        historyItems = new ArrayList();
        historyItemsCache = new ArrayList();
        adapter = new ContactsAdapter(getActivity(), R.layout.contact_list_item, contacts);
        listView = rootView.findViewById(R.id.contact_layout_lstview_history);
        listView.setFastScrollEnabled(false);
        listView.setAdapter(adapter);
        inviteButton = rootView.findViewById(R.id.contact_invite_button_history);
        inviteButton.setVisibility(View.GONE);
        filterSpinner = rootView.findViewById(R.id.contact_history_spinner);
        errorText = rootView.findViewById(R.id.txtError);
        progressBar = rootView.findViewById(R.id.pgLoading);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.actionbar_background, R.color.purple,
                R.color.green, R.color.orange);
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(activity);
        }
        filterTypes = getResources().getStringArray(R.array.contact_history_type);
        inviteButton.setOnClickListener(new InviteClickListener(this));
        // Selection events check visibleToUser before reloading, so the spinner's initial
        // selection only sets the mode while the page is hidden.
        filterSpinner.setOnItemSelectedListener(new FilterSpinnerListener(this));
        refreshLayout.setOnRefreshListener(new HistoryRefreshListener(this));
        ArrayAdapter tAdapter = new ArrayAdapter(activity,
                R.layout.spinner_item, filterTypes);
        filterSpinner.setAdapter(tAdapter);
        return rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        if(this.visibleToUser) {
            if(loadFailed) {
                if (contacts.size() == 0) {
                    if (Build.VERSION.SDK_INT >= 11) {
                        new ContactsLoadTask(this, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    } else {
                        new ContactsLoadTask(this, 0).execute(new String[0]);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= 11) {
                        new ContactsJoinTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    } else {
                        new ContactsJoinTask(this).execute(new String[0]);
                    }
                }
            } else {
                if (!historyRequested) {
                    historyRequested = true;
                    if (Build.VERSION.SDK_INT >= 11) {
                        new ContactsLoadTask(this, pageNumber).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
                    } else {
                        new ContactsLoadTask(this, pageNumber).execute(new String[0]);
                    }
                }
            }
        }
    }
}
