/*
 * Shows the user's contact groups in a searchable, pull-to-refresh list and runs create, rename
 * and delete actions on them against a server through a Volley queue. Loading goes from
 * refreshGroups or onResume to loadGroups, then to a listener that calls handleGroupsResponse,
 * which fills groups and calls updateView to choose between the list, a no-data text or an error.
 * The static helpers are called by small listener classes that share state through package-level
 * fields: actionMode and selectedGroupId steer create and rename, selectedGroup and
 * isPendingRemoval steer delete, and isSearching decides whether the adapter shows groups or
 * filteredGroups.
 */
package com.jalrolix.xcode.contactslist.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.EditGroupActivity;
import com.jalrolix.xcode.model.Groups;
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ChoiceDialog;
import unnamed.ConfirmDialog;
import unnamed.InputDialog;
import unnamed.LoadingDialog;
import unnamed.MessageDialog;

@SuppressLint("DefaultLocale")
public final class GroupsFragment extends Fragment implements TextWatcher
{
    /**
     * Static, so it holds the search box of the most recently created view; the item listener
     * clears it before opening another screen.
     */
    public static EditText searchEditText;
    private ListView listView = null;
    ProgressBar loadingBar;
    private ImageView addIcon;
    TextView errorText;
    private SearchGroupsTask searchTask;
    /**
     * updateView checks loadFailed first; when it is true, an error is shown instead of the list.
     */
    boolean isSearching, loadFailed;
    /**
     * These are raw lists of Groups. groups holds the full server list, plus a blacklist
     * placeholder when needed; filteredGroups is what the adapter shows while isSearching is true.
     */
    ArrayList groups = new ArrayList();
    ArrayList filteredGroups = new ArrayList();
    private boolean isEmptyResult;
    private boolean noConnection;
    boolean unauthenticated;
    Activity activity;
    Context appContext;
    private String searchText;
    boolean isSearchRunning = false;

    /**
     * Starts at -1. A value of 1 means the input dialog creates a group; 2 means it renames
     * selectedGroupId.
     */
    int actionMode = -1;

    String selectedGroupId;
    RequestQueue requestQueue;
    GroupsAdapter adapter;
    ImageView searchBackIcon;
    SwipeRefreshLayout refreshLayout;
    /**
     * Set while a pull-to-refresh is in progress. updateView then reports errors as messages,
     * stops the spinner and resets this flag.
     */
    boolean isRefreshing;
    InputDialog inputDialog = null;
    ConfirmDialog deleteDialog;
    String requestUrl = "";
    Groups selectedGroup;
    /**
     * Set by sendDeleteRequest. During a search, updateView then drops selectedGroup from
     * filteredGroups once the reloaded list no longer has it.
     */
    boolean isPendingRemoval;
    private View rootView;
    /**
     * Records whether the loaded list already has a blacklist-type group. Only refreshGroups
     * resets it, so a reload through loadGroups alone keeps the previous value.
     */
    private boolean hasBlacklistGroup;
    /**
     * Set when a rename is sent. During a search, it makes updateView rerun the search if
     * AppUtils.containsGroup no longer finds selectedGroup in the new list.
     */
    boolean isRenamePending;

    public static GroupsFragment newInstance() {
        return new GroupsFragment();
    }

    /**
     * Stores the tapped group in selectedGroup, which the delete and rename paths use later. It
     * then opens a choice dialog titled with the group's name, whose picks go to
     * GroupItemClickListener.
     */
    static void showGroupOptions(GroupsFragment fragment, Context context, Groups group)
    {
        fragment.selectedGroup = group;
        // Normal groups and the blacklist group offer different options
        String[] options = group.getType() == 1 ? context.getResources().getStringArray(R.array.option_groups)
                : context.getResources().getStringArray(R.array.option_groupsbacklist);
        ChoiceDialog choiceDialog = new ChoiceDialog(context, group.getName(), options);
        GroupItemClickListener itemClickListener = new GroupItemClickListener(fragment, choiceDialog, group);
        choiceDialog.getWindow().setType(2003);
        choiceDialog.setOnItemClickListener(itemClickListener);
        choiceDialog.show();
    }

    /**
     * Rebuilds groups from a list reply and always ends in updateView through finally. The reply
     * is a JSON object with errorCode and, on "0", a data array; for example
     * {"errorCode":"0","data":[a,b]} yields two Groups and sets loadFailed to false. An empty
     * reply, a parse error, 401 or an unknown code set loadFailed. Codes 1 and 32 leave loadFailed
     * as it was, so updateView works from the previous outcome with an already cleared list.
     */
    static void handleGroupsResponse(GroupsFragment fragment, String responseString)
    {
        // Cleared first, so any failure below leaves an empty list rather than stale entries.
        fragment.groups.clear();
        String errorCode = "0";
        try {
            if (responseString.compareTo("") != 0) {
                JSONObject jArray = new JSONObject(responseString);
                errorCode = jArray.getString("errorCode");
                if (errorCode.equals("0")) {
                    JSONArray jArray2 = jArray.getJSONArray("data");
                    for (int i = 0; i < jArray2.length(); i++) {
                        JSONObject object = jArray2.getJSONObject(i);
                        Groups group = new Groups(object);
                        fragment.groups.add(group);
                    }
                    fragment.loadFailed = false;

                } else if (errorCode.equals("1")) {
                    // errorCode 1 leaves the load state unchanged
                } else if (errorCode.equals("32")) {
                    String message = fragment.appContext.getResources().getString(R.string.group_name_existed);
                    AppUtils.showCenteredMessage(fragment.appContext, message);
                }
                else if (errorCode.equals("401")) {
                    // Makes updateView show the not-authenticated text or dialog instead of the
                    // generic error.
                    fragment.unauthenticated = true;
                    fragment.loadFailed = true;
                } else {
                    fragment.loadFailed = true;
                }
            }
            else {
                fragment.loadFailed = true;
            }
        }
        catch (Exception e) {
            fragment.loadFailed = true;
        }
        finally {
            fragment.updateView();
        }
    }

    /**
     * Builds a fresh confirmation dialog naming the group and stores it in deleteDialog, so the
     * cancel, confirm and response handlers can close it. Its confirm button carries groupId.
     */
    static void showDeleteDialog(GroupsFragment fragment, String groupId, String groupName)
    {
        fragment.deleteDialog = new ConfirmDialog(fragment.appContext, "");
        // The resource is used as a format pattern, with the group name as its only argument.
        String message = String.format(fragment.appContext.getResources().getString(R.string.group_delete_dialog), groupName);
        fragment.deleteDialog.setMessage(message);
        fragment.deleteDialog.setListeners(new DeleteConfirmClickListener(fragment, groupId),
                new DeleteCancelClickListener(fragment));
        fragment.deleteDialog.show();
    }

    /**
     * Queues the list request without checking the network itself. It first records noConnection
     * so that, if the request fails, updateView can tell an offline failure from a server one.
     * Clearing unauthenticated here stops an earlier 401 from affecting the new result.
     */
    private void loadGroups()
    {
        noConnection = !AppUtils.isNetworkAvailable(appContext);
        unauthenticated = false;
        loadingBar.setVisibility(View.VISIBLE);
        // The reply goes to GroupsLoadListener and a failure goes to LoadErrorListener; both hide
        // the loading bar shown above.
        TokenRequest myCallRequest = new TokenRequest(GroupsFragment.this,
                TokenRequest.Method.POST,
                ApiEndpoints.groupListUrl,
                new GroupsLoadListener(this),
                new LoadErrorListener(this));

        requestQueue.add(myCallRequest);
    }

    /**
     * Opens the name dialog empty for a create or prefilled with groupName for a rename. Both
     * modes share the same confirm and cancel listeners, and the confirm path checks actionMode
     * again when it sends the request.
     */
    static void showInputDialog(GroupsFragment fragment, String groupName)
    {
        // actionMode 1 creates a group, 2 renames the selected one
        if (fragment.actionMode == 1) {
            fragment.inputDialog = new InputDialog(fragment.appContext, fragment.getResources().getString(R.string.group_title_create),
                    fragment.getResources().getString(R.string.group_pressnameGroup), false);
        } else if (fragment.actionMode == 2) {
            fragment.inputDialog = new InputDialog(fragment.appContext, fragment.getResources().getString(R.string.group_title_rename),
                    fragment.getResources().getString(R.string.group_rename_hint), false, groupName);
        }
        fragment.inputDialog.setListeners(new CreateGroupClickListener(fragment), new CreateGroupCancelListener(fragment));
        fragment.inputDialog.show();
    }

    /**
     * Sets loadFailed to true. LoadErrorListener calls this before updateView so that the error
     * view is chosen.
     */
    static void markLoadFailed(GroupsFragment fragment, boolean failed)
    {
        fragment.loadFailed = true;
    }

    /**
     * Entry point for full reloads. It clears hasBlacklistGroup so the placeholder check starts
     * over, then loads. When offline, it instead marks the load as failed and lets updateView show
     * the no-connection state without sending a request.
     */
    final void refreshGroups()
    {
        hasBlacklistGroup = false;
        if (AppUtils.isNetworkAvailable(appContext)) {
            loadGroups();
        } else {
            loadFailed = true;
            noConnection = true;
            updateView();
        }
    }

    /**
     * Picks the create or rename URL from actionMode, shows a wait dialog and queues a
     * GroupRequest. The same dialog goes to the request and to both listeners, so whichever path
     * ends the request can dismiss it.
     */
    static void sendGroupNameRequest(GroupsFragment fragment, String groupName)
    {
        if (fragment.actionMode == 1) {
            fragment.requestUrl = ApiEndpoints.createGroupUrl;
        }
        else if (fragment.actionMode == 2) {
            fragment.isRenamePending = true;
            fragment.requestUrl = ApiEndpoints.changeGroupNameUrl;
        }
        LoadingDialog loadingDialog = new LoadingDialog(fragment.appContext, fragment.appContext.getResources().getString(R.string.st_changenamepw_wait));
        loadingDialog.show();
        GroupRequest groupRequest = new GroupRequest(fragment, TokenRequest.Method.POST, fragment.requestUrl,
                new ChangeNameResponseListener(fragment, loadingDialog), new ChangeNameErrorListener(fragment, loadingDialog),
                loadingDialog, groupName);
        fragment.requestQueue.add(groupRequest);
    }

    /**
     * Sets isRefreshing to true so the next updateView takes the pull-to-refresh branch.
     */
    static void markRefreshing(GroupsFragment fragment, boolean refreshing)
    {
        fragment.isRefreshing = true;
    }

    /**
     * Turns the current load state into what the screen shows. Both branches first make sure a
     * blacklist-type group exists by appending a type 2 placeholder named from resources; they
     * then show groups or, during a search, adjust filteredGroups. They differ in error handling:
     * after a pull-to-refresh, errors appear as centered messages or a dialog and finally stops
     * the refresh spinner, while a normal load writes a retry text into errorText and hides the
     * list. Exceptions inside either branch are swallowed.
     */
    final void updateView()
    {
        if (isRefreshing)
        {
            try {
                if (appContext == null) {
                    // Returning inside try still runs finally, so the spinner and isRefreshing are
                    // reset even when there is no context.
                    return;
                }
                if (!loadFailed) {
                    for (Groups group : (ArrayList<Groups>) groups) {
                        // In this branch only type 2 counts as the blacklist; the normal branch
                        // below counts any type other than 1.
                        if (group.getType() == 2) {
                            hasBlacklistGroup = true;
                        }
                    }
                    if (!hasBlacklistGroup) {
                        String blacklistName = appContext.getResources().getString(R.string.group_blacklist);
                        Groups group = new Groups(blacklistName, 2);
                        groups.add(group);
                    }
                    if (groups.size() > 0) {
                        // During a search the adapter shows filteredGroups, not groups.
                        if (isSearching) {
                            // During a search, a group deleted in the meantime is taken out of
                            // filteredGroups only when isPendingRemoval shows that a delete was
                            // sent.
                            if (selectedGroup != null && !AppUtils.containsGroupNamed(groups, selectedGroup.getGroupId())) {
                                if (isPendingRemoval) {
                                    filteredGroups.remove(selectedGroup);
                                    adapter.setItems(filteredGroups);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            if (isRenamePending) {
                                if (!AppUtils.containsGroup(groups, selectedGroup)) {
                                    filteredGroups.clear();
                                    // Setting the text fires onTextChanged again, which reruns the
                                    // search against the reloaded list.
                                    searchEditText.setText(searchText);
                                }
                            }
                        } else {
                            adapter.setItems(groups);
                            adapter.notifyDataSetChanged();
                        }

                        loadingBar.setVisibility(View.GONE);
                        errorText.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        String noData = appContext.getResources().getString(R.string.no_data);
                        errorText.setText(noData);
                        errorText.setVisibility(View.VISIBLE);
                        loadingBar.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    String errorText;
                    if (noConnection) {
                        errorText = appContext.getResources().getString(R.string.no_connection);
                        AppUtils.showCenteredMessage(appContext, errorText);
                    } else if (isEmptyResult) {
                        errorText = appContext.getResources().getString(R.string.no_data);
                        this.errorText.setText(errorText);
                        this.errorText.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    } else if (unauthenticated) {
                        errorText = getResources().getString(R.string.un_authenticated_has_retry);
                        // Only after a pull-to-refresh is a 401 shown as a dialog; a normal load
                        // just writes the text into errorText.
                        final MessageDialog messageDialog = new MessageDialog(appContext, errorText);
                        messageDialog.setOnOkListener(new ExitClickListener(this, messageDialog));
                        messageDialog.show();
                    } else {
                        errorText = appContext.getResources().getString(R.string.error);
                        AppUtils.showCenteredMessage(appContext, errorText);
                    }
                }
            } catch (Exception e) {

            } finally {
                refreshLayout.setRefreshing(false);
                isRefreshing = false;
            }
        } else {
            try {
                if (appContext == null) {
                    return;
                }
                if (!loadFailed)
                {
                    for (Groups group : (ArrayList<Groups>) groups)
                    {
                        if (group.getType() != 1)
                        {
                            hasBlacklistGroup = true;
                        }
                    }
                    if (!hasBlacklistGroup)
                    {
                        String blacklistName = appContext.getResources().getString(R.string.group_blacklist);
                        Groups group = new Groups(blacklistName, 2);
                        groups.add(group);
                    }
                    if (groups.size() > 0)
                    {
                        if (isSearching)
                        {
                            if (selectedGroup != null && !AppUtils.containsGroupNamed(groups, selectedGroup.getGroupId()))
                            {
                                if (isPendingRemoval)
                                {
                                    filteredGroups.remove(selectedGroup);
                                    adapter.setItems(filteredGroups);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            if (isRenamePending)
                            {
                                if (!AppUtils.containsGroup(groups, selectedGroup))
                                {
                                    filteredGroups.clear();
                                    searchEditText.setText(searchText);
                                }
                            }
                        }
                        else
                        {
                            adapter.setItems(groups);
                            adapter.notifyDataSetChanged();
                        }

                        loadingBar.setVisibility(View.GONE);
                        errorText.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        String noData = appContext.getResources().getString(R.string.no_data);
                        errorText.setText(noData);
                        errorText.setVisibility(View.VISIBLE);
                        loadingBar.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                }
                else
                {
                    // The retry variants of the texts go into errorText, which onCreateView gives
                    // a click listener, and the list is hidden.
                    String errorText;
                    if (noConnection)
                    {
                        errorText = appContext.getResources().getString(R.string.no_connection_has_retry);
                    }
                    else if (isEmptyResult)
                    {
                        errorText = appContext.getResources().getString(R.string.no_data);
                    }
                    else if (unauthenticated)
                    {
                        errorText = appContext.getResources().getString(R.string.un_authenticated_has_retry);

                    }
                    else
                    {
                        errorText = appContext.getResources().getString(R.string.error_has_retry);
                    }
                    this.errorText.setText(errorText);
                    this.errorText.setVisibility(View.VISIBLE);
                    loadingBar.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Handles the create or rename reply and always reloads the list in finally, so the list is
     * fetched again whatever the outcome. On errorCode 0 it shows the server message. For a
     * create, it builds a type 1 Groups from data.group_id and data.group_name, so
     * {"group_id":7,"group_name":"Work"} gives id "7", then opens the edit screen with type_create
     * 1. Codes 2 and 41 show the server message, 32 shows a name-exists text, 401 closes the
     * dialog and reloads, and any other code shows a generic error.
     */
    static void handleGroupNameResponse(GroupsFragment fragment, String responseString)
    {
        String message = "";
        String errorCode = "0";
        try {
            if (responseString.compareTo("") != 0)
            {
                JSONObject jArray = new JSONObject(responseString);
                errorCode = jArray.getString("errorCode");
                // message is read before the code is checked, so a reply without it falls into the
                // catch and shows the generic error even when errorCode is 0.
                message = jArray.getString("message");
                if (errorCode.equals("0"))
                {
                    AppUtils.showCenteredMessage(fragment.appContext, message);
                    if (fragment.actionMode == 1)
                    {
                        JSONObject jArray2 = jArray.getJSONObject("data");
                        fragment.inputDialog.dismiss();
                        String groupId = String.valueOf(jArray2.getInt("group_id"));
                        String groupName = jArray2.getString("group_name");
                        Groups group = new Groups(groupId, groupName, "", 1);
                        Intent intent = new Intent(fragment.appContext, EditGroupActivity.class);
                        intent.putExtra("group_object", group);
                        intent.putExtra("type_create", 1);
                        fragment.startActivity(intent);
                    }
                    else if (fragment.actionMode == 2)
                    {
                        fragment.inputDialog.dismiss();
                    }
                }
                else if(errorCode.equals("2"))
                {
                    AppUtils.showCenteredMessage(fragment.appContext, message);
                }
                else if (errorCode.equals("401"))
                {
                    fragment.inputDialog.dismiss();
                    fragment.refreshGroups();
                }
                else if (errorCode.equals("41"))
                {
                    AppUtils.showCenteredMessage(fragment.appContext, message);
                }
                else if (errorCode.equals("32"))
                {
                    message = fragment.appContext.getResources().getString(R.string.group_name_existed);
                    AppUtils.showCenteredMessage(fragment.appContext, message);
                }
                else
                {
                    message = fragment.appContext.getResources().getString(R.string.error);
                    AppUtils.showCenteredMessage(fragment.appContext, message);
                }
            }
            else
            {
                message = fragment.appContext.getResources().getString(R.string.error);
                AppUtils.showCenteredMessage(fragment.appContext, message);
            }
        }
        catch (Exception e)
        {
            message = fragment.appContext.getResources().getString(R.string.error);
            AppUtils.showCenteredMessage(fragment.appContext, message);
        }
        finally
        {
            fragment.refreshGroups();
        }
    }

    /**
     * Marks a removal as pending for updateView, shows a wait dialog and queues a
     * RemoveGroupRequest for groupId. The dialog is shared with both listeners, which dismiss it.
     */
    static void sendDeleteRequest(GroupsFragment fragment, String groupId)
    {
        fragment.isPendingRemoval = true;
        final LoadingDialog loadingDialog = new LoadingDialog(fragment.appContext,
                fragment.appContext.getResources().getString(R.string.st_changenamepw_wait));
        loadingDialog.show();
        RemoveGroupRequest groupRequest = new RemoveGroupRequest(fragment, TokenRequest.Method.POST, ApiEndpoints.removeGroupUrl,
                new DeleteResponseListener(fragment, loadingDialog), new DeleteErrorListener(fragment, loadingDialog), groupId);
        fragment.requestQueue.add(groupRequest);
    }

    /**
     * Parses the removal reply. On errorCode 0 it removes selectedGroup from the adapter and from
     * whichever list is on screen (filteredGroups while searching, groups otherwise) without
     * fetching the list again. A 401 opens a retry dialog, code 2 shows the server message, and
     * other codes show a generic error.
     */
    static void handleDeleteResponse(GroupsFragment fragment, String responseString)
    {
        String message = "";
        String errorCode;
        try {
            if (responseString.compareTo("") != 0) {
                fragment.deleteDialog.dismiss();
                JSONObject jArray = new JSONObject(responseString);
                errorCode = jArray.getString("errorCode");
                message = jArray.getString("message");
                if (errorCode.equals("0")) {
                    AppUtils.showCenteredMessage(fragment.appContext, message);
                    if (fragment.isSearching) {
                        fragment.adapter.remove(fragment.selectedGroup);
                        fragment.filteredGroups.remove(fragment.selectedGroup);
                    } else {
                        fragment.adapter.remove(fragment.selectedGroup);
                        fragment.groups.remove(fragment.selectedGroup);
                    }
                    fragment.adapter.notifyDataSetChanged();
                } else if (errorCode.equals("2")) {
                    AppUtils.showCenteredMessage(fragment.appContext, message);
                } else if (errorCode.equals("401")) {
                    AppUtils.showRetryDialog(fragment.appContext);
                } else {
                    message = fragment.appContext.getResources().getString(R.string.error);
                    AppUtils.showCenteredMessage(fragment.appContext, message);
                }
            } else {
                message = fragment.appContext.getResources().getString(R.string.error);
                AppUtils.showCenteredMessage(fragment.appContext, message);
            }
        } catch (Exception e) {
            message = fragment.appContext.getResources().getString(R.string.error);
            AppUtils.showCenteredMessage(fragment.appContext, message);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Keeps the host activity, which onCreateView needs to build the request queue and which the
     * item listener uses for transitions.
     */
    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Inflates the view, connects the list, search box, refresh layout and icons to their
     * listeners, and starts the first load. The request queue is created per view and stopped in
     * onDestroyView.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.group_layout, container, false);
        appContext = getActivity();


        requestQueue = Volley.newRequestQueue(activity);
        listView = rootView.findViewById(R.id.lvGroup);
        loadingBar = rootView.findViewById(R.id.pgLoading);
        addIcon = rootView.findViewById(R.id.contact_add_icon);
        errorText = rootView.findViewById(R.id.txtError);

        searchBackIcon = rootView.findViewById(R.id.contact_edittext_search_edit_back_icon);
        searchBackIcon.setVisibility(View.INVISIBLE);
        searchEditText = rootView.findViewById(R.id.ednameGroup);
        searchEditText.addTextChangedListener(this);
        searchEditText.requestFocus();

        // The adapter starts on groups itself, so filling that list and notifying the adapter
        // updates the screen.
        adapter = new GroupsAdapter(appContext, R.layout.group_item, groups);
        listView.setAdapter(adapter);

        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.actionbar_background, R.color.purple, R.color.green, R.color.orange);

        errorText.setOnClickListener(new ToggleClickListener(this));
        listView.setOnItemClickListener(new GroupListItemClickListener(this));
        addIcon.setOnClickListener(new ResetSearchClickListener(this));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        searchBackIcon.setOnClickListener(new GroupsClearSearchClickListener(this));
        // The search flags are reset after the load is started. Volley delivers the reply later,
        // after this method returns, so updateView still sees them cleared.
        refreshGroups();

        isSearching = false;
        isPendingRemoval = false;
        isRenamePending = false;

        return rootView;
    }

    @Override
    public final void onResume()
    {
        // Reloads the list each time the fragment resumes, including on return from the screens
        // the item listener opens. Unlike refreshGroups, it does not reset hasBlacklistGroup.
        loadGroups();
        super.onResume();
    }

    @Override
    public final void onDestroyView()
    {
        // Stops the per-view queue so that its dispatchers end with the view.
        requestQueue.stop();
        super.onDestroyView();
    }

    /**
     * Runs a search on each edit. A non-empty query is trimmed and lowercased with the default
     * locale (" Work " becomes "work"); it cancels any running SearchGroupsTask and starts a new
     * one. An empty query ends the search and shows the full groups list again, or the no-data
     * text when that list is empty.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count)
    {
        String searchText = searchEditText.getText().toString().trim().toLowerCase(Locale.getDefault());
        // The untrimmed text is kept so that updateView can put it back after a rename and rerun
        // the search.
        this.searchText = searchEditText.getText().toString();
        if (!searchText.equals(""))
        {
            if (searchTask != null)
            {
                searchTask.cancel(true);
                searchTask = null;
                isSearchRunning = false;
            }
            searchTask = (SearchGroupsTask) new SearchGroupsTask(this, (byte) 0).execute(new String[]{searchText});
        } else {
            isSearching = false;
            isSearchRunning = false;
            adapter.setSectionsEnabled(false);
            adapter.setItems(groups);
            adapter.notifyDataSetChanged();
            searchBackIcon.setVisibility(View.GONE);
            if (groups.size() > 0)
            {
                errorText.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                refreshLayout.setVisibility(View.GONE);
                String noData = appContext.getResources().getString(R.string.no_data);
                errorText.setText(noData);
                errorText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The check covers calls that arrive before onCreateView has set the search box.
        if (isVisibleToUser && searchEditText != null) {
            searchEditText.requestFocus();
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }



}
