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
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.ArrayList;

/**
 * Lists avatars of one type page by page. A first load or a pull-to-refresh replaces the list.
 * Scrolling to the end appends the next page of 10.
 */
@SuppressLint("InflateParams")
public final class InstalledLikedFragment extends Fragment {
    private AvatarGridAdapter adapter;
    LinearLayout footerDisconnected;
    TextView errorText;
    boolean endReached;
    private Button footerRetryButton;
    Context context;
    ListView listView;
    private View rootView;
    int pageId;
    boolean unauthorized;
    ArrayList avatars;
    boolean requested;
    RequestQueue requestQueue;
    LinearLayout footerLoading;
    boolean hasError;
    SwipeRefreshLayout refreshLayout;
    ArrayList fetchedAvatars;
    private View footerView;
    boolean noAvatar;
    boolean loadingMore;
    ProgressBar loadingBar;
    boolean refreshing;
    String url;
    boolean noConnection;

    /**
     * The arguments are read in onCreateView and by both request classes. TYPE_AVATAR 0 selects
     * myAvatarsUrl; any other value selects favoriteAvatarsUrl.
     */
    public static InstalledLikedFragment newInstance(int avatarTypeForDefaultAvatar, int avatarId, String myPhone, boolean isListAvatarSelected) {
        InstalledLikedFragment myFragment = new InstalledLikedFragment();
        Bundle args = new Bundle();
        args.putInt("TYPE_AVATAR", avatarTypeForDefaultAvatar);
        args.putInt("AVATAR_ID", 0);
        args.putString("PHONE", myPhone);
        args.putBoolean("IS_LIST_SELECTED", isListAvatarSelected);
        myFragment.setArguments(args);
        return myFragment;
    }

    /**
     * Applies the result of a page-1 load, held in the flags and fetchedAvatars. During a
     * pull-to-refresh, errors show as a toast or dialog and the current list stays. On a first
     * load, errors replace the list with errorText, which also acts as a retry button.
     */
    final void refreshUi() {
        if (this.refreshing) {
            try {
                if (this.context != null) {
                    if (this.hasError) {
                        if (this.noConnection) {
                            AppUtils.showCenteredToast(this.context, this.context.getResources()
                                    .getString(R.string.no_connection));
                        } else {
                            // noAvatar on refresh hides the list and shows the empty message
                            // instead.
                            if (this.noAvatar) {
                                this.errorText.setText(this.context.getResources().getString(R.string.no_avatar));
                                this.errorText.setVisibility(View.VISIBLE);
                                this.refreshLayout.setVisibility(View.GONE);
                            } else {
                                if (this.unauthorized) {
                                    showRetryDialog(getResources().getString(R.string.un_authenticated_has_retry));
                                } else {
                                    AppUtils.showCenteredToast(this.context, this.context.getResources()
                                            .getString(R.string.error));
                                }
                            }
                        }
                    } else {
                        // A successful but empty first page is shown the same way as noAvatar.
                        if (this.fetchedAvatars.size() <= 0) {
                            this.errorText.setText(this.context.getResources().getString(R.string.no_avatar));
                            this.errorText.setVisibility(View.VISIBLE);
                            this.refreshLayout.setVisibility(View.GONE);
                        } else {
                            // Same first avatar and no more items: only replace the list when the helper reports a change
                            if (((Avatar) this.fetchedAvatars
                                    .get(0)).getAvatarId() == ((Avatar) this.avatars
                                    .get(0)).getAvatarId() && this.fetchedAvatars.size() <= this.avatars.size()) {
                                if (AppUtils.hasAddedAvatar(this.fetchedAvatars, this.avatars)) {
                                    this.avatars.clear();
                                    this.avatars.addAll(this.fetchedAvatars);
                                    this.adapter.notifyDataSetChanged();
                                    this.refreshLayout.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A different first avatar or a longer list means the new page is
                                // taken as it is.
                                this.avatars.clear();
                                this.avatars.addAll(this.fetchedAvatars);
                                this.adapter.notifyDataSetChanged();
                                this.refreshLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                if (this.context != null) {
                    AppUtils.showCenteredToast(this.context, this.context.getResources().getString(R.string.error));
                }
            } finally {
                // Runs on every outcome, including a thrown exception, so the spinner stops and
                // the next swipe starts a fresh refresh.
                refreshLayout.setRefreshing(false);
                refreshing = false;
            }
        } else {
            try {
                if (this.context != null) {
                    if (this.hasError) {
                        if (this.noConnection) {
                            this.errorText.setText(this.context.getResources()
                                    .getString(R.string.no_connection_has_retry));
                        } else {
                            if (this.noAvatar) {
                                this.errorText.setText(this.context.getResources().getString(R.string.no_avatar));
                            } else {
                                if (this.unauthorized) {
                                    this.errorText.setText(this.context.getResources()
                                            .getString(R.string.un_authenticated_has_retry));
                                } else {
                                    this.errorText.setText(this.context.getResources()
                                            .getString(R.string.error_has_retry));
                                }
                            }
                        }
                        this.errorText.setVisibility(View.VISIBLE);
                        this.loadingBar.setVisibility(View.GONE);
                        this.refreshLayout.setVisibility(View.GONE);
                    } else {
                        if (this.fetchedAvatars.size() <= 0) {
                            this.errorText.setText(this.context.getResources().getString(R.string.no_avatar));
                            this.errorText.setVisibility(View.VISIBLE);
                            this.loadingBar.setVisibility(View.GONE);
                            this.refreshLayout.setVisibility(View.GONE);
                        } else {
                            // The list is cleared and refilled in place and never reassigned, so
                            // notifyDataSetChanged covers the change.
                            this.avatars.clear();
                            this.avatars.addAll(this.fetchedAvatars);
                            this.adapter.notifyDataSetChanged();
                            this.loadingBar.setVisibility(View.GONE);
                            this.errorText.setVisibility(View.GONE);
                            this.refreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (Exception e) {
                if (this.context != null) {
                    AppUtils.showCenteredToast(this.context, this.context.getResources().getString(R.string.error));
                }
            }
        }
    }

    private void showRetryDialog(String message) {
        MessageDialog dialog = new MessageDialog(context, message);
        dialog.setOnButtonClickListener(new InstalledLikedDialogClickListener(this, dialog));
        dialog.show();
    }

    /**
     * Applies the result of a load-more page. Success appends, and noAvatar means no further
     * pages. Other errors show the footer retry, which resends the same pageId. Example: if page 3
     * fails, retry requests page_id 3 again.
     */
    final void updateFooter() {
        try {
            if (this.context != null) {
                if (!this.hasError) {
                    if (this.fetchedAvatars.size() > 0) {
                        this.avatars.addAll(this.fetchedAvatars);
                        this.adapter.notifyDataSetChanged();
                    }
                } else {
                    if (this.noAvatar) {
                        this.endReached = true;
                    } else {
                        if (this.unauthorized) {
                            showRetryDialog(getResources().getString(R.string.un_authenticated_has_retry));
                        } else {
                            this.footerDisconnected.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Clearing loadingMore lets the scroll listener request the next page again. The
                // catch branch leaves it set, so only the footer retry continues from there.
                this.footerLoading.setVisibility(View.GONE);
                this.loadingMore = false;
            }
        } catch (Exception e) {
            if (this.context != null) {
                this.footerLoading.setVisibility(View.GONE);
                this.footerDisconnected.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Loads page 1 for both the first load and a refresh. requested is set only once a request is
     * queued, and the scroll listener does not load more until then.
     */
    final void requestAvatars() {
        if (AppUtils.isNetworkAvailable(this.context)) {
            this.requested = true;
            InitialAvatarRequest avatarRequest = new InitialAvatarRequest(
                    this, Request.Method.POST, this.url,
                    new InitialResponseListener(this),
                    new InitialErrorListener(this));
            this.requestQueue.add(avatarRequest);
        } else {
            // Offline, the result is reported at once without a request: a toast on refresh, or
            // the retry text on a first load.
            this.hasError = true;
            this.noConnection = true;
            refreshUi();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.context = getActivity();
        if (this.requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(this.context);
        }
        this.rootView = inflater.inflate(R.layout.fragment_following_avatar, container, false);
        this.listView = this.rootView.findViewById(R.id.lvFollowingAvatar);
        this.avatars = new ArrayList();
        this.fetchedAvatars = new ArrayList();

        // Inflated with no parent because a list footer gets its layout params from the ListView.
        this.footerView = inflater.inflate(R.layout.footer_progress_bar, null);
        this.footerLoading = footerView.findViewById(R.id.layoutLoadingFooterList);
        this.footerDisconnected = footerView.findViewById(R.id.layoutDisconnectFooterList);
        this.footerRetryButton = footerView.findViewById(R.id.btnRetryFooterList);
        // The footer is not selectable, so item clicks never report its position. It is added
        // before setAdapter, which older platform versions require.
        this.listView.addFooterView(this.footerView, null, false);
        adapter = new AvatarGridAdapter(this.context, this.avatars);
        this.listView.setAdapter(this.adapter);
        this.errorText = rootView.findViewById(R.id.txtError);
        this.loadingBar = rootView.findViewById(R.id.pgLoading);
        this.refreshLayout = rootView.findViewById(R.id.refresh_layout);
        this.refreshLayout.setColorSchemeResources(R.color.actionbar_background, R.color.purple, R.color.green,
                R.color.orange);
        if (this.getArguments().getInt("TYPE_AVATAR") == 0) {
            this.url = ApiEndpoints.myAvatarsUrl;
        } else {
            this.url = ApiEndpoints.favoriteAvatarsUrl;
        }
        this.errorText.setOnClickListener(new InstalledLikedRetryClickListener(this));
        // Item clicks open details only when IS_LIST_SELECTED is true.
        if (getArguments().getBoolean("IS_LIST_SELECTED")) {
            this.listView.setOnItemClickListener(new InstalledLikedItemClickListener(this));
        }
        refreshLayout.setOnRefreshListener(new InstalledLikedRefreshListener(this));
        this.listView.setOnScrollListener(new LoadMoreScrollListener(this));
        this.footerRetryButton.setOnClickListener(new InstalledLikedFooterRetryListener(this));
        // Set before the request because getParams reads pageId when the request is sent.
        this.pageId = 1;
        requestAvatars();
        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        if (this.requestQueue != null) {
            this.requestQueue.cancelAll(this);
            this.requestQueue.stop();
        }
        super.onDestroy();
    }
}
