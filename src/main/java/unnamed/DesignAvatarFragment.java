package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.jalrolix.xcode.utils.AppUtils;

import java.util.ArrayList;

/**
 * Paged list of avatars filtered by the STATUS argument. The listener classes read and write its
 * package-private flags directly. fetchedAvatars always holds the latest page received, and
 * avatars holds what the adapter shows.
 */
public final class DesignAvatarFragment extends Fragment {
    private View rootView;
    Context context;
    private boolean viewCreated, visibleHintSeen;
    boolean refreshing, loading, loadingMore, endReached, hasError, noAvatars, unauthenticated, noConnection;
    int pageId;
    LinearLayout loadingFooter, disconnectFooter;
    ListView listView;
    TextView errorText;
    private View footerView;
    private Button retryButton;
    ProgressBar loadingBar;
    SwipeRefreshLayout refreshLayout;
    CampaignAvatarAdapter adapter;
    RequestQueue requestQueue;
    ArrayList<Avatar> avatars, fetchedAvatars;
    Avatar selectedAvatar;

    /**
     * STATUS selects which avatars are requested and which item actions are allowed. phone is sent
     * only when type is 2.
     */
    public static DesignAvatarFragment newInstance(String url, int status, int type, String phone) {
        DesignAvatarFragment f = new DesignAvatarFragment();
        Bundle args = new Bundle();
        args.putString("URL", url);
        args.putInt("STATUS", status);
        args.putString("phone", phone);
        args.putInt("type", type);
        f.setArguments(args);
        return f;
    }

    /**
     * The first load runs only when the view exists and the page has been shown. Whichever of this
     * method and setUserVisibleHint runs second starts it.
     */
    @Override
    @SuppressLint("InflateParams")
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewCreated = true;
        context = getActivity();
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }
        rootView = inflater.inflate(R.layout.fragment_following_avatar, container, false);
        listView = rootView.findViewById(R.id.lvFollowingAvatar);
        avatars = new ArrayList<>();
        fetchedAvatars = new ArrayList<>();
        // The footer has no parent yet, so it is inflated with a null root.
        footerView = inflater.inflate(R.layout.footer_progress_bar, null);
        loadingFooter = footerView.findViewById(R.id.layoutLoadingFooterList);
        disconnectFooter = footerView.findViewById(R.id.layoutDisconnectFooterList);
        retryButton = footerView.findViewById(R.id.btnRetryFooterList);
        // The footer is added before setAdapter, as older ListView versions require. Passing false
        // makes it unselectable, so item positions never reach it.
        listView.addFooterView(footerView, null, false);
        adapter = new CampaignAvatarAdapter(context, avatars, getArguments().getInt("STATUS"));
        listView.setAdapter(adapter);
        errorText = rootView.findViewById(R.id.txtError);
        loadingBar = rootView.findViewById(R.id.pgLoading);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.actionbar_background, R.color.purple, R.color.green, R.color.orange);

        errorText.setOnClickListener(new DesignErrorClickListener(this));
        listView.setOnItemClickListener(new ItemClickListener(this));
        listView.setOnItemLongClickListener(new ItemLongClickListener(this));
        refreshLayout.setOnRefreshListener(new DesignRefreshListener(this));
        listView.setOnScrollListener(new DesignScrollListener(this));
        retryButton.setOnClickListener(new DesignFooterRetryClickListener(this));

        // Covers the case where the page was shown before its view existed.
        if (visibleHintSeen && !loading){
            pageId = 1;
            loadAvatars();
        }

        return rootView;
    }

    /**
     * Applies the result of a page-1 request. During a pull-to-refresh the current list is kept on
     * error and only a toast appears, except for "no avatars", which replaces the list with the
     * message.
     */
    final void updateList() {
        if (refreshing) {
            try {
                if (context != null) {
                    if (hasError) {
                        if (noConnection) {
                            AppUtils.showCenteredToast(context, context.getResources().getString(R.string.no_connection));
                        } else {
                            if (noAvatars) {
                                errorText.setText(context.getResources().getString(R.string.no_avatar));
                                errorText.setVisibility(View.VISIBLE);
                                refreshLayout.setVisibility(View.GONE);
                                loadingBar.setVisibility(View.GONE);
                            } else {
                                if (unauthenticated) {
                                    showMessageDialog(getResources().getString(R.string.un_authenticated_has_retry));
                                } else {
                                    AppUtils.showCenteredToast(context, context.getResources().getString(R.string.error));
                                }
                            }
                        }
                    } else {
                        if (fetchedAvatars.size() > 0) {
                            // The shown list is replaced only if the first id changed, more items
                            // came back, or AppUtils reports a difference.
                            if (fetchedAvatars.get(0).getAvatarId() != avatars.get(0).getAvatarId() || fetchedAvatars.size() > avatars.size()) {
                                avatars.clear();
                                avatars.addAll(fetchedAvatars);
                                adapter.notifyDataSetChanged();
                                refreshLayout.setVisibility(View.VISIBLE);
                            } else if (AppUtils.differsInAvatars(fetchedAvatars, avatars)) {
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
                // Always stops the spinner and clears refreshing, even after an exception.
                refreshLayout.setRefreshing(false);
                refreshing = false;
            }
        } else {
            // On a first load, every error is shown in errorText. Tapping it retries, or opens
            // login when unauthenticated.
            try {
                if (context != null) {
                    if (hasError) {
                        if (noConnection) {
                            errorText.setText(context.getResources().getString(R.string.no_connection_has_retry));
                        } else {
                            if (noAvatars) {
                                errorText.setText(context.getResources().getString(R.string.no_avatar));
                            } else {
                                if (unauthenticated) {
                                    errorText.setText(context.getResources().getString(R.string.un_authenticated_has_retry));
                                } else {
                                    errorText.setText(context.getResources().getString(R.string.error_has_retry));
                                }
                            }
                        }
                        errorText.setVisibility(View.VISIBLE);
                        loadingBar.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        if (fetchedAvatars.size() > 0) {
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
     * Applies a later page. It appends rather than replaces, so page 2 of 10 items brings the list
     * to 20.
     */
    final void updateFooter() {
        try {
            if (context != null) {
                if (!hasError) {
                    if (fetchedAvatars.size() > 0) {
                        avatars.addAll(fetchedAvatars);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    if (noAvatars) {
                        // An errorCode of "1" on a later page marks the end of the list, not an
                        // error screen.
                        endReached = true;
                    } else {
                        if (unauthenticated) {
                            showMessageDialog(getResources().getString(R.string.un_authenticated_has_retry));
                        } else {
                            // Other failures show the disconnect footer and its retry button,
                            // which also stops further paging in DesignScrollListener.
                            disconnectFooter.setVisibility(View.VISIBLE);
                        }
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
     * When offline, no request is sent. The no-connection state goes straight to updateList.
     */
    final void loadAvatars() {
        if (AppUtils.isNetworkAvailable(context)) {
            loading = true;
            FetchAvatarsRequest request = new FetchAvatarsRequest(this, Request.Method.POST, getArguments().getString("URL"), new FetchListListener(this), new FetchErrorListener(this));
            requestQueue.add(request);
        } else {
            hasError = true;
            noConnection = true;
            updateList();
        }
    }

    @Override
    public final void onDestroy() {
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visibleHintSeen = true;
            if (viewCreated && !loading){
                pageId = 1;
                loadAvatars();
            }
        }
    }

    public final void showMessageDialog(String content) {
        final MessageDialog dialog = new MessageDialog(context, content);
        dialog.setOnButtonClickListener(new MessageDialogClickListener(this, dialog));
        dialog.show();
    }
}
