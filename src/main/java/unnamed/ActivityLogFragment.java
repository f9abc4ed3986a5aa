package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.ArrayList;

/**
 * Paged activity log with pull-to-refresh and load-more on scroll. Each page asks for 10 entries.
 * For every entry one label, campaign and avatar is added, so entry i of feedItems matches entry i
 * of each side list.
 */
@SuppressLint("InflateParams")
public final class ActivityLogFragment extends Fragment {
    private View rootView;
    /**
     * Sent as page_id. It is 1 on the first load and on refresh, and InfiniteScrollListener raises
     * it before each load-more.
     */
    int currentPage;
    /**
     * feedItems and the displayed lists are the same objects the adapter was built with. The
     * fetched lists hold only the last response page and are copied in by updateView or
     * updateFooter.
     */
    ArrayList feedItems;
    SwipeRefreshLayout refreshLayout;
    ArrayList fetchedCampaigns;
    LinearLayout loadingFooter;
    private ArrayList displayedLabels;
    LinearLayout disconnectFooter;
    ListView listView;
    ArrayList fetchedAvatars;
    ProgressBar progressBar;
    TextView errorText;
    private ArrayList displayedCampaigns;
    private View footerView;
    ArrayList fetchedLabels;
    boolean loadingMore;
    ArrayList displayedAvatars;
    ArrayList fetchedFeeds;
    private Button footerRetryButton;
    private Activity activity;
    private ActivityLogAdapter adapter;
    RequestQueue requestQueue;
    Context context;
    /**
     * Set by the response and error listeners before updateView or updateFooter runs. hasError
     * picks the error branch, and noConnection, noData and unauthenticated are then checked in
     * that order to choose the message.
     */
    boolean hasError;
    boolean noMoreData;
    boolean unauthenticated;
    boolean canLoadMore;
    boolean refreshing;
    boolean noData;
    boolean noConnection;

    public ActivityLogFragment() {
    }

    public static ActivityLogFragment newInstance() {
        return new ActivityLogFragment();
    }

    /**
     * The dialog's button leads back to HomeActivity through UnauthenticatedClickListener.
     */
    private void showMessageDialog(String message) {
        MessageDialog messageDialog = new MessageDialog(context, message);
        messageDialog.setOnButtonClickListener(new UnauthenticatedClickListener(this, messageDialog));
        messageDialog.show();
    }

    /**
     * Requests the page in currentPage. Without a network no request is queued and the
     * no-connection state is shown at once.
     */
    final void fetchFirstPage() {
        if (AppUtils.isNetworkAvailable(context)) {
            // From here on InfiniteScrollListener may start load-more requests.
            canLoadMore = true;
            progressBar.setVisibility(View.VISIBLE);
            RefreshRequest request = new RefreshRequest(this, Request.Method.POST, ApiEndpoints.logActivityUrl,
                    new ActivityLogRefreshResponseListener(this), new ActivityLogRefreshErrorListener(this));
            requestQueue.add(request);
        } else {
            hasError = true;
            noConnection = true;
            updateView();
        }
    }

    /**
     * Applies a first-page or refresh result. The list is replaced, not appended to, because the
     * response is page 1.
     */
    final void updateView() {
        // A pull-to-refresh reports problems as messages and keeps the current list on screen
        if(refreshing){
            try {
                if (hasError) {
                    if (noConnection) {
                        AppUtils.showCenteredMessage(context, getResources().getString(R.string.no_connection));
                    } else if (noData) {
                        errorText.setText(getResources().getString(R.string.no_data));
                        errorText.setVisibility(View.VISIBLE);
                        refreshLayout.setVisibility(View.GONE);
                    } else if (unauthenticated) {
                        showMessageDialog(getResources().getString(R.string.un_authenticated_has_retry));
                    } else {
                        AppUtils.showCenteredMessage(context, getResources().getString(R.string.error));
                    }
                } else if (fetchedFeeds.size() > 0) {
                    // Cleared and refilled in place so the adapter keeps the same list objects and
                    // the four lists stay aligned.
                    feedItems.clear();
                    displayedAvatars.clear();
                    displayedCampaigns.clear();
                    displayedLabels.clear();
                    feedItems.addAll(fetchedFeeds);
                    displayedAvatars.addAll(fetchedAvatars);
                    displayedCampaigns.addAll(fetchedCampaigns);
                    displayedLabels.addAll(fetchedLabels);
                    adapter.updateData(feedItems, displayedAvatars, displayedLabels, displayedCampaigns);
                    adapter.notifyDataSetChanged();
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    errorText.setText(getResources().getString(R.string.no_data));
                    errorText.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                AppUtils.showCenteredMessage(context, context.getResources().getString(R.string.error));
            } finally {
                // Runs on every path, including a throw, so the spinner always stops and the next
                // pull starts with refreshing false.
                refreshLayout.setRefreshing(false);
                refreshing = false;
            }
        }
        else{
            try {
                // context is set in onCreateView. Without it nothing is shown.
                if (context != null) {
                    if (hasError) {
                        if (noConnection) {
                            // On first load, errors go into errorText, which ActivityLogRetryClickListener
                            // makes tappable.
                            errorText.setText(context.getResources().getString(R.string.no_connection_has_retry));
                        } else if (noData) {
                            errorText.setText(context.getResources().getString(R.string.no_data));
                        } else if (unauthenticated) {
                            errorText.setText(context.getResources().getString(R.string.un_authenticated_has_retry));
                        } else {
                            errorText.setText(context.getResources().getString(R.string.error_has_retry));
                        }
                        errorText.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                    } else if (fetchedFeeds.size() > 0) {
                        feedItems.clear();
                        displayedAvatars.clear();
                        displayedCampaigns.clear();
                        displayedLabels.clear();
                        feedItems.addAll(fetchedFeeds);
                        displayedAvatars.addAll(fetchedAvatars);
                        displayedCampaigns.addAll(fetchedCampaigns);
                        displayedLabels.addAll(fetchedLabels);
                        adapter.updateData(feedItems, displayedAvatars, displayedLabels, displayedCampaigns);
                        adapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                        errorText.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.VISIBLE);
                    } else {
                        errorText.setText(context.getResources().getString(R.string.no_data));
                        errorText.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ex) {
                if (context != null) {
                    AppUtils.showCenteredMessage(context, context.getResources().getString(R.string.error));
                }
            }
        }
    }

    /**
     * Applies a load-more result by appending the page. noData marks the end so later scrolls stop
     * asking, unauthenticated opens the dialog, and any other error shows the footer retry button.
     */
    final void updateFooter() {
        try {
            if (context != null) {
                if (!hasError) {
                    if (fetchedFeeds.size() > 0) {
                        feedItems.addAll(fetchedFeeds);
                        displayedAvatars.addAll(fetchedAvatars);
                        displayedCampaigns.addAll(fetchedCampaigns);
                        displayedLabels.addAll(fetchedLabels);
                        adapter.updateData(feedItems, displayedAvatars, displayedLabels, displayedCampaigns);
                        adapter.notifyDataSetChanged();
                    }
                } else if (noData) {
                    noMoreData = true;
                } else if (unauthenticated) {
                    showMessageDialog(getResources().getString(R.string.un_authenticated_has_retry));
                } else {
                    disconnectFooter.setVisibility(View.VISIBLE);
                }
                // Cleared on every path that does not throw, so the next scroll to the bottom can
                // request again.
                loadingFooter.setVisibility(View.GONE);
                loadingMore = false;
            }
        } catch (Exception ex) {
            // If applying the page fails, the retry footer is shown in place of the loading
            // footer.
            if (context != null) {
                loadingFooter.setVisibility(View.GONE);
                disconnectFooter.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_following_avatar, container, false);
        context = getActivity();
        requestQueue = Volley.newRequestQueue(activity);
        listView = rootView.findViewById(R.id.lvFollowingAvatar);
        progressBar = rootView.findViewById(R.id.pgLoading);
        errorText = rootView.findViewById(R.id.txtError);
        feedItems = new ArrayList();
        fetchedFeeds = new ArrayList();
        displayedLabels = new ArrayList();
        displayedCampaigns = new ArrayList();
        displayedAvatars = new ArrayList();
        fetchedLabels = new ArrayList();
        fetchedCampaigns = new ArrayList();
        fetchedAvatars = new ArrayList();
        // Inflated without a parent because it becomes a list footer. This is why the class
        // suppresses InflateParams.
        footerView = inflater.inflate(R.layout.footer_progress_bar, null);
        loadingFooter = footerView.findViewById(R.id.layoutLoadingFooterList);
        disconnectFooter = footerView.findViewById(R.id.layoutDisconnectFooterList);
        footerRetryButton = footerView.findViewById(R.id.btnRetryFooterList);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.actionbar_background, R.color.purple, R.color.green, R.color.orange);
        // Must come before setAdapter on older Android versions. isSelectable false keeps footer
        // taps from reaching the item click listener.
        listView.addFooterView(footerView, null, false);
        adapter = new ActivityLogAdapter(context, feedItems, displayedAvatars, displayedLabels, displayedCampaigns);
        listView.setAdapter(adapter);
        // Set before fetchFirstPage because the request reads currentPage when it builds its
        // parameters.
        currentPage = 1;
        errorText.setOnClickListener(new ActivityLogRetryClickListener(this));
        refreshLayout.setOnRefreshListener(new ActivityLogRefreshListener(this));
        listView.setOnScrollListener(new InfiniteScrollListener(this));
        footerRetryButton.setOnClickListener(new FooterRetryListener(this));
        listView.setOnItemClickListener(new ActivityLogItemClickListener(this));
        fetchFirstPage();
        return rootView;
    }

    @Override
    public final void onDestroyView() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroyView();
    }
}
