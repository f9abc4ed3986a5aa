/*
 * Shows a group's avatars as a paged list with pull-to-refresh, an install button, and footer rows
 * for loading and retry. onCreateView builds the views and sends page 1 through requestAvatars.
 * The response and error listeners write loadedAvatars and the status flags, then call refreshUi
 * for the first load or a refresh, and onNextPageLoaded for later pages. The package-private
 * fields are the state these listener classes and ScrollListener share, and ScrollListener decides
 * when to ask for the next page. Install requests go to a separate static queue built from the
 * application context, which onDestroy does not stop.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.Avatar;
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public final class GroupAvatarFragment extends Fragment {
    /**
     * This is the page size sent with every list request. ScrollListener treats a reply of exactly
     * this many items as a sign that more pages may exist.
     */
    static final int NUMBER_OF_THREAD = 10;

    SwipeRefreshLayout refreshLayout;
    ListView avatarList;
    Context context;
    RequestQueue requestQueue;
    /**
     * Holds the items of the latest reply only; the response listeners clear and refill it, and
     * the UI methods copy it into avatars.
     */
    ArrayList loadedAvatars;
    /**
     * This is the adapter's backing list, so every change to it must be followed by
     * adapter.notifyDataSetChanged.
     */
    ArrayList avatars;
    /**
     * Despite the name, this holds the request URL set in onCreateView; the request classes read
     * the actual group id from the arguments.
     */
    String groupId;
    TextView errorText;
    ProgressBar loadingBar;
    LinearLayout loadingFooter;
    LinearLayout disconnectFooter;
    /**
     * These status flags are written by the response and error listeners before refreshUi or
     * onNextPageLoaded reads them. hasError picks the branch and the other flags pick the message.
     */
    boolean unauthenticated;
    boolean hasError;
    boolean noAvatar;
    boolean noConnection;
    /**
     * True while a next-page request is in flight; ScrollListener sends no further page request
     * until onNextPageLoaded clears it.
     */
    boolean loadingMore;
    /**
     * Set when a later page reports no avatars or when ScrollListener sees a reply shorter than a
     * full page; once set, it stops further page requests.
     */
    boolean endReached;
    /**
     * The page number starts at 1. ScrollListener increments it before each next-page request, and
     * the request classes read it when the body is built.
     */
    int pageId;
    private View rootView;
    private BaseAdapter adapter;
    private ArrayList pendingAvatars;
    private View footerView;
    private Button retryButton;
    private Button installButton;
    private int createType;
    /**
     * Static, so all instances share it; it is created lazily from the application context and
     * outlives any one fragment.
     */
    private static RequestQueue installQueue;
    /**
     * Selects refreshUi's refresh branch, and refreshUi resets it to false in its finally block.
     */
    boolean refreshing;
    /**
     * Set when the first request is queued, not when its reply arrives; ScrollListener ignores
     * end-of-list events until then.
     */
    boolean initialLoadDone;

    /**
     * Packs the group id and creation type into the fragment's arguments. The request classes read
     * the id back under the same key, and a type of 1 hides the install button.
     */
    public static GroupAvatarFragment newInstance(String groupId, int type) {
        GroupAvatarFragment fragment = new GroupAvatarFragment();
        Bundle b = new Bundle();
        b.putString("", groupId);
        b.putInt("type_create", type);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The hosting activity is stored as context. Every listener and request uses this field,
        // and refreshUi and onNextPageLoaded skip their work when it is null.
        context = getActivity();
        // The queue is created only once, so a kept fragment instance reuses it when its view is
        // recreated.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        rootView = inflater.inflate(R.layout.fragment_groups_avatar, container, false);
        avatarList = rootView.findViewById(R.id.lvFollowingAvatar);
        avatars = new ArrayList();
        loadedAvatars = new ArrayList();
        pendingAvatars = new ArrayList();

        installButton = rootView.findViewById(R.id.btninstallAvatars);

        // The footer is inflated with a null parent because it becomes a list footer. Passing
        // false marks it unselectable, so taps on it never reach the item listener. It is added
        // before setAdapter, which older Android versions require.
        footerView = inflater.inflate(R.layout.footer_progress_bar, null);
        loadingFooter = footerView.findViewById(R.id.layoutLoadingFooterList);
        disconnectFooter = footerView.findViewById(R.id.layoutDisconnectFooterList);
        retryButton = footerView.findViewById(R.id.btnRetryFooterList);
        avatarList.addFooterView(footerView, null, false);

        // adapter
        adapter = new GroupAvatarGridAdapter(context, avatars);
        // set adapter
        avatarList.setAdapter(adapter);

        errorText = rootView.findViewById(R.id.txtError);
        loadingBar = rootView.findViewById(R.id.pgLoading);
        refreshLayout = (SwipeRefreshLayout) rootView
                .findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.actionbar_background, R.color.purple,
                R.color.green, R.color.orange);

        // A creation type of 1 hides the install button; any other value leaves it visible.
        createType = getArguments().getInt("type_create");
        if (createType == 1) {
            installButton.setVisibility(View.GONE);
        }
        // Every list request uses this endpoint as its URL.
        groupId = ApiEndpoints.allGroupAvatarsUrl;

        // listeners
        errorText.setOnClickListener(new AllGroupRetryClickListener(this));
        avatarList.setOnItemClickListener(new AllGroupItemClickListener(this));
        refreshLayout.setOnRefreshListener(new AllGroupRefreshListener(this));
        avatarList.setOnScrollListener(new ScrollListener(this));

        retryButton.setOnClickListener(new ReloadClickListener(this));
        installButton.setOnClickListener(new InstallClickListener(this));

        // first request
        pageId = 1;
        // pageId is set to 1 just before this call because FirstLoadRequest reads it when the body
        // is built.
        requestAvatars();

        return rootView;
    }

    /**
     * Applies the flags and loadedAvatars from a first-load or refresh reply to the views. In
     * refresh mode most errors appear as toasts so the current list stays visible; the exception
     * is no avatars, which replaces the list with the error text. In first-load mode every error
     * is written into errorText in place of the list and the loading bar. Any exception while
     * updating becomes a generic error toast.
     */
    final void refreshUi() {

        if (refreshing) { // refreshing

            try {
                if (context != null) {
                    if (hasError) {
                        if (noConnection) {
                            AppUtils.showCenteredToast(context, context.getResources()
                                    .getString(R.string.no_connection));
                        } else if (noAvatar) {
                            errorText.setText(context.getResources().getString(
                                    R.string.no_avatar));
                            errorText.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else if (unauthenticated) {
                            showAuthDialog(getResources()
                                    .getString(R.string.un_authenticated_has_retry));
                        } else {
                            AppUtils.showCenteredToast(context, context.getResources()
                                    .getString(R.string.error));
                        }
                    } else {
                        if (loadedAvatars.size() > 0) { // received avatars
                            // Suppose the list holds 10 items and starts with id 7, and a refresh
                            // returns 10 items also starting with id 7. The list is then replaced
                            // only if AppUtils.hasAddedAvatarById returns true. A reply starting
                            // with id 9, or one with 11 items, always replaces it.
                            if (((Avatar) loadedAvatars.get(0)).getAvatarId() == ((Avatar) avatars.get(0))
                                    .getAvatarId() && loadedAvatars.size() <= avatars.size()) {
                                if (AppUtils.hasAddedAvatarById(loadedAvatars, avatars)) {
                                    avatars.clear();
                                    avatars.addAll(loadedAvatars);
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                avatars.clear();
                                avatars.addAll(loadedAvatars);
                                adapter.notifyDataSetChanged();
                                refreshLayout.setVisibility(View.VISIBLE);
                            }
                        } else {    // no avatar
                            errorText.setText(context.getResources().getString(
                                    R.string.no_avatar));
                            errorText.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                if (context != null)
                    AppUtils.showCenteredToast(context, context.getResources()
                            .getString(R.string.error));
            } finally {
                // finally runs even after an exception, so the swipe spinner always stops and the
                // next reply is not handled in refresh mode.
                refreshLayout.setRefreshing(false);
                refreshing = false;
            }
        } else { // first request
            try {
                if (context != null) {
                    if (hasError) { // has error
                        if (noConnection) {
                            errorText.setText(context.getResources().getString(
                                    R.string.no_connection_has_retry));
                        } else if (noAvatar) {
                            errorText.setText(context.getResources().getString(
                                    R.string.no_avatar));
                        } else if (unauthenticated) {
                            errorText.setText(context.getResources().getString(
                                    R.string.un_authenticated_has_retry));
                        } else {
                            errorText.setText(context.getResources().getString(
                                    R.string.error_has_retry));
                        }
                        errorText.setVisibility(View.VISIBLE);
                        loadingBar.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        pendingAvatars.clear();
                        if (loadedAvatars.size() > 0) { // has avatars
                            avatars.clear();
                            avatars.addAll(loadedAvatars);
                            adapter.notifyDataSetChanged();
                            loadingBar.setVisibility(View.GONE);
                            errorText.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        } else { // no avatars
                            errorText.setText(context.getResources().getString(
                                    R.string.no_avatar));
                            errorText.setVisibility(View.VISIBLE);
                            loadingBar.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                if (context != null)
                    AppUtils.showCenteredToast(context, context.getResources()
                            .getString(R.string.error));
            }
        }
    }

    /**
     * Handles a later page's reply: a success appends loadedAvatars to the list. On failure,
     * errorCode 1 marks the end of the data, 401 opens the login dialog, and any other error shows
     * the retry footer that ReloadClickListener serves. loadingMore is cleared only inside the
     * context check, which lets ScrollListener send the next page.
     */
    final void onNextPageLoaded() {
        try {
            if (context != null) {
                if (!hasError) { // received avatars
                    if (loadedAvatars.size() > 0) {
                        // Items are appended rather than replacing the list, because each reply
                        // holds only its own page.
                        avatars.addAll(loadedAvatars);
                        adapter.notifyDataSetChanged();
                    }
                } else { // has error
                    if (noAvatar) {
                        endReached = true;
                    } else if (unauthenticated) {
                        showAuthDialog(this.getResources().getString(
                                R.string.un_authenticated_has_retry));
                    } else {
                        disconnectFooter.setVisibility(View.VISIBLE);
                    }
                }
                loadingFooter.setVisibility(View.GONE);
                loadingMore = false;
            }
        } catch (Exception e) {
            if (context != null) {
                loadingFooter.setVisibility(View.GONE);
                disconnectFooter.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends the first-load request when the network is available. Otherwise it sets the offline
     * flags and calls refreshUi at once, so the no-connection message appears without any round
     * trip.
     */
    final void requestAvatars() {
        // check connection
        if (AppUtils.isNetworkAvailable(context)) {
            // This is set when the request is queued, before any reply arrives.
            initialLoadDone = true;
            FirstLoadRequest request = new FirstLoadRequest(this, Request.Method.POST,
                    groupId, new FirstLoadResponseListener(this),
                    new FirstLoadErrorListener(this));
            requestQueue.add(request);
        } else {
            hasError = true;
            noConnection = true;
            refreshUi();
        }
    }

    /**
     * Shows a progress dialog and queues the install POST carrying data. Both install listeners
     * receive the dialog and dismiss it when the reply or the error arrives.
     */
    final void installAvatars(String data) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.str_processing));
        progressDialog.show();
        // The queue is built from the application context because the static field outlives any
        // single activity.
        if (installQueue == null) {
            installQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        installQueue.add(new InstallAvatarsRequest(this, Request.Method.POST,
                ApiEndpoints.installGroupAvatarUrl, new InstallResponseListener(this, progressDialog),
                new InstallErrorListener(this, progressDialog), data));
    }

    /**
     * Shows a message dialog whose button runs GoHomeClickListener. refreshUi, onNextPageLoaded
     * and InstallResponseListener call it on 401 replies.
     */
    public final void showAuthDialog(String message) {
        MessageDialog messageDialog = new MessageDialog(context, message);
        messageDialog.setButtonListener(new GoHomeClickListener(this,
                messageDialog));
        messageDialog.show();
    }

    @Override
    public void onDestroy() {
        // Only the list queue is cancelled and stopped here; the static install queue keeps
        // running.
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
