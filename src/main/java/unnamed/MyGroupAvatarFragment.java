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

/**
 * The footer is inflated without a parent in onCreateView; this suppresses the lint warning for
 * that.
 */
@SuppressLint("InflateParams")
public final class MyGroupAvatarFragment extends Fragment {

    /**
     * The group id is stored under the same key the request classes read back as group_id. A
     * create type of 1 hides the install button.
     */
    public static MyGroupAvatarFragment newInstance(String string, int type_create) {

        MyGroupAvatarFragment fragment = new MyGroupAvatarFragment();
        Bundle args = new Bundle();
        args.putString("", string);
        args.putInt("type_create", type_create);
        fragment.setArguments(args);
        return fragment;
    }

    private View rootView;

    ListView listView;
    SwipeRefreshLayout refreshLayout;

    /**
     * avatars backs the adapter and is what the list shows. fetchedAvatars holds only the last
     * response's page and is cleared before each parse.
     */
    ArrayList<Avatar> avatars;
    ArrayList<Avatar> fetchedAvatars;

    TextView errorText;
    ProgressBar loadingBar;

    Context context;
    RequestQueue requestQueue;

    private View footerView;
    LinearLayout loadingFooter;
    LinearLayout disconnectFooter;
    private Button retryButton;
    private BaseAdapter adapter;
    /**
     * Next-page loads start only once requesting is true. loadingMore blocks overlapping next-page
     * requests. endReached stops paging for good.
     */
    boolean requesting;
    boolean loadingMore;
    boolean refreshing;
    boolean endReached;

    /**
     * The response listeners set these before refreshView or updateFooter reads them. The first
     * match among the flags picks the message.
     */
    boolean loadFailed;
    boolean noAvatars;
    boolean notLoggedIn;
    boolean noConnection;
    /**
     * pageId is 1-based. First-page loads reset it to 1, and the scroll listener increments it
     * before each next-page request.
     */
    int pageId;
    private Button installButton;
    private int createType;
    private static RequestQueue installQueue;

    String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // The queue belongs to this fragment so onDestroy can cancel its requests.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);

        rootView = inflater.inflate(R.layout.fragment_groups_avatar, container, false);

        listView = rootView.findViewById(R.id.lvFollowingAvatar);
        avatars = new ArrayList<>();
        fetchedAvatars = new ArrayList<>();

        installButton = rootView.findViewById(R.id.btninstallAvatars);


        // The footer holds the loading and disconnect layouts plus the retry button used for
        // next-page failures.
        footerView = inflater.inflate(R.layout.footer_progress_bar, null);
        loadingFooter = footerView.findViewById(R.id.layoutLoadingFooterList);
        disconnectFooter = footerView.findViewById(R.id.layoutDisconnectFooterList);


        retryButton = footerView.findViewById(R.id.btnRetryFooterList);
        listView.addFooterView(footerView, null, false);

        // The adapter wraps avatars itself, so edits to that list show only after
        // notifyDataSetChanged.
        adapter = new GroupAvatarGridAdapter(context, avatars);
        listView.setAdapter(adapter);

        errorText = rootView.findViewById(R.id.txtError);
        loadingBar = rootView.findViewById(R.id.pgLoading);

        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.actionbar_background, R.color.purple, R.color.green, R.color.orange);
        // Arguments must have been set by newInstance; without them this throws.
        createType = getArguments().getInt("type_create");

        if (createType == 1) {
            installButton.setVisibility(View.GONE);
        }

        AvatarDbHelper avatarDbHelper = new AvatarDbHelper(context);
        avatarDbHelper.getWritableDatabase();
        avatarDbHelper.loadAll();

        url = ApiEndpoints.myGroupAvatarsUrl;

        errorText.setOnClickListener(new MyGroupRetryClickListener(this));

        listView.setOnItemClickListener(new MyGroupItemClickListener(this));


        refreshLayout.setOnRefreshListener(new MyGroupRefreshListener(this));

        listView.setOnScrollListener(new MyGroupLoadMoreScrollListener(this));

        retryButton.setOnClickListener(new MyGroupFooterRetryListener(this));

        installButton.setOnClickListener(new InstallButtonClickListener(this));


        // Every first-page load starts from page 1.
        pageId = 1;
        loadAvatars();


        return rootView;
    }

    /**
     * Handles a first-page result. During pull-to-refresh, failures show as a toast or dialog and
     * the current list stays, except for no avatars, which hides it. On the initial load, failures
     * go into errorText, which is tappable to retry.
     */
    final void refreshView() {
        if (refreshing == true) {
            try {
                if (context != null) {
                    if (loadFailed == true) {
                        if (noConnection == true) {
                            AppUtils.showCenteredToast(context, context.getResources().getString(R.string.no_connection));
                        } else if (noAvatars == true) {
                            errorText.setText(context.getResources().getString(R.string.no_avatar));
                            errorText.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else if (notLoggedIn == true) {
                            showMessageDialog(getResources().getString(R.string.un_authenticated_has_retry));
                        } else {
                            AppUtils.showCenteredToast(context, context.getResources().getString(R.string.error));
                        }
                    } else {

                        // Each fetched group-1 avatar id is recorded once; the contains check
                        // skips ids already stored.
                        AvatarDbHelper avatarDbHelper = new AvatarDbHelper(context);
                        avatarDbHelper.getWritableDatabase();
                        avatarDbHelper.loadAll();

                        // A successful but empty page is shown the same way as "no avatar".
                        if (fetchedAvatars.size() > 0) {


                            for (int i = 0; i < fetchedAvatars.size(); i++) {

                                if (fetchedAvatars.get(i).getGroup() == 1
                                        && !avatarDbHelper.contains(String.valueOf(fetchedAvatars.get(i).getAvatarId()))) {
                                    avatarDbHelper.insert(String.valueOf(fetchedAvatars.get(i).getAvatarId()));

                                }

                            }


                            // Same first page as before: only replace the list when it changed
                            if (fetchedAvatars.get(0).getAvatarId() == avatars.get(0).getAvatarId() && fetchedAvatars.size() <= avatars.size()) {
                                // When this check fails, the old list and its scroll position are
                                // kept unchanged.
                                if (AppUtils.hasAddedAvatarById(fetchedAvatars, avatars)) {
                                    avatars.clear();
                                    avatars.addAll(fetchedAvatars);
                                    adapter.notifyDataSetChanged();
                                    refreshLayout.setVisibility(View.VISIBLE);
                                }
                            } else {

                                avatars.clear();
                                avatars.addAll(fetchedAvatars);
                                adapter.notifyDataSetChanged();

                                refreshLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            errorText.setText(context.getResources().getString(R.string.no_avatar));
                            errorText.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                if (context != null) {
                    AppUtils.showCenteredToast(context, context.getResources().getString(R.string.error));
                }
            } finally {
                // Always stops the spinner and clears refreshing, so the next first-page result is
                // not treated as a refresh.
                refreshLayout.setRefreshing(false);
                refreshing = false;
            }
        } else {
            try {

                if (context != null) {
                    if (loadFailed == true) {
                        if (noConnection == true) {
                            errorText.setText(context.getResources().getString(R.string.no_connection_has_retry));
                        } else if (this.noAvatars == true) {
                            errorText.setText(context.getResources().getString(R.string.no_avatar));
                        } else if (notLoggedIn == true) {
                            errorText.setText(context.getResources().getString(R.string.un_authenticated_has_retry));
                        } else {
                            errorText.setText(context.getResources().getString(R.string.error_has_retry));
                        }

                        errorText.setVisibility(View.VISIBLE);
                        loadingBar.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                    } else {

                        AvatarDbHelper avatarDbHelper = new AvatarDbHelper(context);
                        avatarDbHelper.getWritableDatabase();
                        avatarDbHelper.loadAll();
                        if (fetchedAvatars.size() > 0) {


                            for (int i = 0; i < fetchedAvatars.size(); i++) {

                                if (fetchedAvatars.get(i).getGroup() == 1
                                        && !avatarDbHelper.contains(String.valueOf(fetchedAvatars.get(i).getAvatarId()))) {
                                    avatarDbHelper.insert(String.valueOf(fetchedAvatars.get(i).getAvatarId()));

                                }

                            }

                            // The initial load replaces the whole list with the first page.
                            avatars.clear();
                            avatars.addAll(fetchedAvatars);
                            adapter.notifyDataSetChanged();

                            loadingBar.setVisibility(View.GONE);
                            errorText.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        } else {
                            errorText.setText(context.getResources().getString(R.string.no_avatar));
                            errorText.setVisibility(View.VISIBLE);
                            loadingBar.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                if (context != null) {
                    AppUtils.showCenteredToast(context, context.getResources().getString(R.string.error));
                }
            }
        }
    }

    /**
     * Handles a next-page result. It appends to the list rather than replacing it.
     */
    final void updateFooter() {
        try {
            if (context != null) {
                if (loadFailed == false) {
                    AvatarDbHelper avatarDbHelper = new AvatarDbHelper(context);
                    avatarDbHelper.getWritableDatabase();
                    avatarDbHelper.loadAll();

                    if (fetchedAvatars.size() > 0) {


                        for (int i = 0; i < fetchedAvatars.size(); i++) {

                            if (fetchedAvatars.get(i).getGroup() == 1
                                    && !avatarDbHelper.contains(String.valueOf(fetchedAvatars.get(i).getAvatarId()))) {
                                avatarDbHelper.insert(String.valueOf(fetchedAvatars.get(i).getAvatarId()));

                            }

                        }

                        // The page is appended without checking for ids already in the list.
                        avatars.addAll(fetchedAvatars);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Error code 1 on a later page means there are no more pages. Other failures
                    // show the disconnect footer, whose retry asks for the same pageId again.
                    if (noAvatars == true)
                        endReached = true;
                    else if (notLoggedIn == true)
                        this.showMessageDialog(getResources().getString(R.string.un_authenticated_has_retry));
                    else
                        disconnectFooter.setVisibility(View.VISIBLE);
                }

                // Clearing loadingMore lets the next scroll to the bottom trigger another load.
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
     * Without a network, no request is sent and the result is reported at once as no connection.
     */
    final void loadAvatars() {
        if (AppUtils.isNetworkAvailable(context)) {
            requesting = true;
            MyGroupFirstPageRequest firstPageRequest = new MyGroupFirstPageRequest(this, Request.Method.POST, url, new MyGroupFirstPageResponseListener(this), new MyGroupFirstPageErrorListener(this));
            requestQueue.add(firstPageRequest);
        } else {
            loadFailed = true;
            noConnection = true;
            refreshView();
        }
    }

    /**
     * Uses its own queue, so onDestroy does not cancel it. Both listeners dismiss the progress
     * dialog.
     */
    final void installAvatars(String data) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getResources().getString(R.string.str_processing));
        progressDialog.show();
        if (installQueue == null) installQueue = Volley.newRequestQueue(context.getApplicationContext());
        installQueue
                .add(new MyGroupInstallRequest(this, Request.Method.POST, ApiEndpoints.installGroupAvatarUrl,
                        new MyGroupInstallResponseListener(this, progressDialog), new MyGroupInstallErrorListener(this, progressDialog), data));
    }

    /**
     * The dialog's only button leads to HomeActivity.
     */
    public final void showMessageDialog(String message) {
        MessageDialog messageDialog = new MessageDialog(context, message);
        messageDialog.setButtonListener(new MyGroupHomeClickListener(this, messageDialog));
        messageDialog.show();
    }

    @Override
    public final void onDestroy() {
        // The null check covers onDestroy running before onCreateView created the queue.
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
