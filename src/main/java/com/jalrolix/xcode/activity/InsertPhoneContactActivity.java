package com.jalrolix.xcode.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"DefaultLocale", "InflateParams"})
public class InsertPhoneContactActivity extends AppCompatActivity implements TextWatcher {
    public static EditText searchEdit;
    List<ContactObject> contacts;
    ListView contactListView;
    RequestQueue requestQueue;
    Context context;
    private ProgressDialog progressDialog;
    public static Button addPhoneButton;
    ImageView clearButton;
    public List selectedContacts;
    List pendingPhones;
    TextView errorText;
    int type;
    String groupId;
    public static boolean resultOk = false;
    public static boolean loaded = false;
    private TextView titleText;
    ArrayList<String> phones;
    private InsertPhoneContactSearchTask searchTask;
    com.jalrolix.xcode.contactslist.ui.InsertContactListAdapter contactAdapter;
    boolean searching = false;

    // Uses the queue made in onCreate, so this only works after onCreate has run.
    static void sendInsertMemberRequest(InsertPhoneContactActivity activity, String params) {
        activity.showProgress(true, activity.getResources().getString(R.string.contact_please_wait));
        InsertPhoneRequest request = new InsertPhoneRequest(activity, Request.Method.POST, ApiEndpoints.addNumberToGroupUrl,
                new InsertResponseListener(activity), new InsertErrorListener(activity), params);
        activity.requestQueue.add(request);
    }

    // The dialog is built from this.context, which onCreate sets; the first show must come after
    // that.
    final void showProgress(boolean show, String message) {
        if (show) {
            if (this.progressDialog == null) {
                this.progressDialog = new ProgressDialog(this.context);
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

    // errorCode "0" and "3" both count as success and close the screen with a result. "401" goes
    // to the session-expired handler, and any other code shows the server message. An empty
    // response or a parse failure shows the generic error.
    static void handleInsertMemberResponse(InsertPhoneContactActivity activity, String response) {
        try {
            if (response.compareTo("") != 0) {
                JSONObject object = new JSONObject(response);
                String errorCode = object.getString("errorCode");
                String message = object.getString("message");
                if (errorCode.equals("0") || errorCode.equals("3")) {
                    AppUtils.showCenteredMessage(activity.context, message);
                    String data = "";
                    try {
                        data = object.isNull("data") ? "" : object.getString("data");
                    } catch (JSONException ignored) {
                        // a missing "data" entry leaves the list empty
                    }
                    // The list is replaced outright, not merged with the phones passed in.
                    activity.phones.clear();
                    // split drops trailing empty parts, so "a;b;" gives two entries. An empty data
                    // string still gives one part, so phones always ends up with at least one
                    // entry here.
                    String[] parts = data.split(";");
                    for (int index = 0; index < parts.length; index++) {
                        activity.phones.add(AppUtils.normalizePhoneNumber(parts[index]));
                    }
                    Bundle bundle = new Bundle();
                    // The launching intent is reused as the result, so its other extras go back to
                    // the caller, with "phone" overwritten.
                    Intent intent = activity.getIntent();
                    bundle.putStringArrayList("phone", activity.phones);
                    bundle.putInt("result_ok", 4);
                    intent.putExtras(bundle);
                    // Result code 3 with "result_ok" 4 is what the caller gets on success. Back or
                    // up finishes without setting a result.
                    activity.setResult(3, intent);
                    activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
                    activity.finish();
                    return;
                }
                if (errorCode.equals("401")) {
                    AppUtils.showRetryDialog(activity.context);
                } else {
                    AppUtils.showCenteredMessage(activity.context, message);
                }
            } else {
                AppUtils.showCenteredMessage(activity.context, activity.getResources().getString(R.string.error));
            }
        } catch (Exception e) {
            AppUtils.showCenteredMessage(activity.context, activity.getResources().getString(R.string.error));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_insert_phone);
        this.context = this;
        this.phones = this.getIntent().getStringArrayListExtra("phone");
        this.type = this.getIntent().getIntExtra("type", 0);
        this.groupId = this.getIntent().getStringExtra("group_id");
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowCustomEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        View actionBarView = LayoutInflater.from(this).inflate(R.layout.actionbar_detail_campaign, null);
        this.getSupportActionBar().setCustomView(actionBarView);
        this.titleText = actionBarView.findViewById(R.id.title);
        this.titleText.setText(this.getResources().getString(R.string.group_insertmember));
        this.requestQueue = Volley.newRequestQueue(this.context);
        this.contactAdapter = new com.jalrolix.xcode.contactslist.ui.InsertContactListAdapter(this, R.layout.contact_list_item, this.contacts);
        this.contactListView = this.findViewById(R.id.contact_layout_lstview);
        this.contactListView.setAdapter(this.contactAdapter);
        // Static count reset on every open so selections from an earlier visit do not carry over.
        com.jalrolix.xcode.contactslist.ui.InsertContactListAdapter.selectedCount = 0;
        this.errorText = this.findViewById(R.id.txtError);
        searchEdit = this.findViewById(R.id.contact_layout_editxt_search);
        searchEdit.requestFocus();
        searchEdit.addTextChangedListener(this);
        clearButton = this.findViewById(R.id.contact_edittext_search_edit_back_icon);
        clearButton.setVisibility(View.INVISIBLE);
        pendingPhones = new ArrayList();
        addPhoneButton = this.findViewById(R.id.btn_add_phone);
        addPhoneButton.setVisibility(View.GONE);
        addPhoneButton.setOnClickListener(new InvitePhoneClickListener(this));
        clearButton.setOnClickListener(new ClearSearchClickListener(this));
        (new LoadContactsTask(this)).execute(new String[0]);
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

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        // Reads the static field rather than the text argument, trimmed and lowercased with the
        // default locale.
        String query = InsertPhoneContactActivity.searchEdit.getText().toString().trim().toLowerCase(Locale.getDefault());
        if (!query.equals("")) {
            // Cancels the running search so only the task for the latest query is left.
            if (this.searchTask != null) {
                this.searchTask.cancel(true);
                this.searchTask = null;
                this.searching = false;
            }
            this.searchTask = (InsertPhoneContactSearchTask) (new InsertPhoneContactSearchTask(this)).execute(new String[]{query});
        } else {
            // An empty query shows the full list with sections off. If there are no contacts, the
            // list is hidden and the no-contact message is shown.
            this.searching = false;
            this.contactAdapter.setSectionsEnabled(false);
            this.contactAdapter.updateContacts(this.context, this.contacts, "2");
            this.contactAdapter.notifyDataSetChanged();
            this.clearButton.setVisibility(View.GONE);
            if (this.contacts.size() > 0) {
                this.errorText.setVisibility(View.GONE);
                this.contactListView.setVisibility(View.VISIBLE);
            } else {
                this.contactListView.setVisibility(View.GONE);
                this.errorText.setText(context.getResources().getString(R.string.no_contact));
                this.errorText.setVisibility(View.VISIBLE);
            }
        }
    }
}
