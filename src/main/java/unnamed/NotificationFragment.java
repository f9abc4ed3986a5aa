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

@SuppressLint("InflateParams")
public final class NotificationFragment extends Fragment{
    private View rootView;
    private Activity activity;
    Context context;
    RequestQueue requestQueue;
    SwipeRefreshLayout refreshLayout;
    ListView listView;
    private View footerView;
    TextView errorText;
    ProgressBar progressBar;
    LinearLayout loadingFooter;
    LinearLayout disconnectFooter;
    LogAdapter adapter;

    private Button retryButton;
    String lastDate;
    ArrayList items;
    /**
     * fetchedItems holds only the latest response, while items is the list the adapter shows.
     * ListScrollListener compares fetchedItems.size() with the page size of 10 to decide whether
     * another page may exist.
     */
    ArrayList fetchedItems;

    /**
     * hasError and noData are cleared before each next-page request. The other flags keep whatever
     * a response last set them to.
     */
    boolean hasError;
    boolean noData;
    boolean refreshing;
    boolean noConnection;
    boolean loadingMore;
    boolean loadMorePending;
    boolean canLoadMore;
    boolean unauthenticated;

    // first pageId is 1
    int pageId;

    public NotificationFragment() {

    }

    public static NotificationFragment newInstance() {
        NotificationFragment f = new NotificationFragment();
        return f;
    }

    /**
     * The dialog's button goes to HomeActivity with CLEAR_TOP, so the user leaves this screen.
     */
    private void showMessageDialog(String message) {
        final MessageDialog dlg = new MessageDialog(context, message);
        dlg.setButtonClickListener(new ExitToHomeClickListener(this, dlg));
        dlg.show();
    }

    /**
     * Requests page pageId and routes the result to updateView. Without a network no request is
     * queued, and updateView runs at once with noConnection set. Setting canLoadMore here lets
     * scrolling request pages only after a first load has been attempted.
     */
    final void loadData() {

        if (AppUtils.isNetworkAvailable(context)){

            canLoadMore = true;
            if (!refreshing) {
                // During pull-to-refresh the refresh layout shows its own spinner, so the progress
                // bar stays hidden.
                progressBar.setVisibility(View.VISIBLE);
            }
            NotificationFirstPageRequest request = new NotificationFirstPageRequest(this, Request.Method.POST,
                    ApiEndpoints.notificationsUrl, new NotificationRefreshResponseListener(this), new PageErrorListener(this));

            requestQueue.add(request);

        } else {
            hasError = true;
            noConnection = true;
            updateView();
        }
    }

    /**
     * A refresh keeps the current list on most errors and only shows a message. It changes the
     * layout only for noData, and opens a dialog for unauthenticated. An initial load swaps the
     * progress bar for either the error text or the list.
     */
    final void updateView() {
        // Pull to refresh in progress

        if (refreshing) {
            try {
                if (this != null) {

                    // If has error, show message
                    // Otherwise, update UI normally
                    if (hasError) {

                        // Returning here still runs the finally block, so the spinner stops and
                        // refreshing is cleared.
                        if (noConnection) {
                            AppUtils.showCenteredMessage(context, getResources().getString(R.string.no_connection));
                            return;
                        }

                        // If no data, show error label
                        if (noData) {
                            errorText.setText(getResources().getString(R.string.no_data));
                            errorText.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                            return;
                        }

                        // If un Authenticated, show dialog
                        if (unauthenticated) {
                            showMessageDialog(getResources().getString(R.string.un_authenticated_has_retry));
                            return;
                        }

                        // If other error, show message
                        AppUtils.showCenteredMessage(context, getResources().getString(R.string.error));

                    } else {
                        // no error
                        // check if has data, set data
                        // otherwise, show no data

                        if (fetchedItems.size() > 0) { // There are new data from server

                            //If service return data successful and has items, show it to listView

                            items.clear();
                            // The list is replaced rather than appended because a refresh has
                            // reset pageId to 1.
                            items.addAll(fetchedItems);

                            adapter.notifyDataSetChanged();
                            refreshLayout.setVisibility(View.VISIBLE);

                        } else {

                            // There are no data in server
                            errorText.setText(getResources().getString(R.string.no_data));
                            errorText.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);

                        }
                    }

                }

            } catch (Exception e) {
                if (this != null) {
                    AppUtils.showCenteredMessage(context, context.getResources().getString(R.string.error));
                }
            } finally {
                // This runs on every path, including the early returns above.
                refreshLayout.setRefreshing(false);
                refreshing = false;
            }
        }

        // otherwise this is the initial load, show the result in place of the progress bar
        else {

            try {
                if (context != null) {
                    // If has error, show message
                    // Otherwise, update UI normally
                    if (hasError) {

                        // The texts with a retry hint pair with NotificationLoginRetryClickListener on
                        // errorText. It retries for noConnection and opens login for
                        // unauthenticated.
                        if (noConnection) {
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

                    } else {
                        // no error
                        // check if has data, set data
                        // otherwise, show no data

                        if (fetchedItems.size() > 0) { // There are new data from server

                            //If service return data successful and has items, show it to listView

                            items.clear();
                            items.addAll(fetchedItems);

                            adapter.notifyDataSetChanged();
                            progressBar.setVisibility(View.GONE);
                            errorText.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);

                        } else {

                            // There are no data in server
                            errorText.setText(context.getResources().getString(R.string.no_data));
                            errorText.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.GONE);
                        }

                    }

                }

            } catch (Exception e) {
                if (context != null) {
                    AppUtils.showCenteredMessage(context, context.getResources().getString(R.string.error));
                }
            }
        }
    }

    /**
     * Handles next-page responses by appending to items. On noData, paging stops silently. On
     * unauthenticated, a dialog opens. Any other error shows the footer with the retry button.
     */
    final void updateFooter() {
        try {
            if (context != null) {
                // If has error, show message or retry footer
                // Otherwise, update UI normally
                if (hasError) {
                    if (noData) {
                        // ListScrollListener checks this flag and stops requesting pages until a
                        // pull-to-refresh clears it.
                        loadMorePending = true;
                    } else if (unauthenticated) {
                        showMessageDialog(getResources().getString(R.string.un_authenticated_has_retry));
                    } else {
                        disconnectFooter.setVisibility(View.VISIBLE);
                    }
                } else {
                    // no error
                    // append data if there is any

                    if (fetchedItems.size() > 0) { // There are new data from server

                        //If service return data successful and has items, show it to listView
                        items.addAll(fetchedItems);

                        adapter.notifyDataSetChanged();
                    }

                }

                loadingFooter.setVisibility(View.GONE);
                // Clearing this lets the scroll listener request the next page again.
                loadingMore = false;
            }
        } catch (Exception e) {
            if (context != null) {
                loadingFooter.setVisibility(View.GONE);
                disconnectFooter.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Kept because onCreateView builds the request queue from it.
        this.activity = activity;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_following_avatar, container,
                false);

        context = getActivity();
        // A new request queue is created each time the view is created.
        requestQueue = Volley.newRequestQueue(activity);

        listView = rootView.findViewById(R.id.lvFollowingAvatar);
        progressBar = rootView.findViewById(R.id.pgLoading);
        errorText = rootView.findViewById(R.id.txtError);

        items = new ArrayList(); // data for listView
        fetchedItems = new ArrayList(); // data fetched after each request

        // Initiate footerView for listView
        footerView = (View) inflater.inflate(R.layout.footer_progress_bar, null);
        loadingFooter = footerView.findViewById(R.id.layoutLoadingFooterList);
        disconnectFooter = footerView.findViewById(R.id.layoutDisconnectFooterList);
        retryButton = footerView.findViewById(R.id.btnRetryFooterList);

        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.actionbar_background, R.color.purple, R.color.green, R.color.orange);

        // The footer is added before setAdapter because older platform versions reject
        // addFooterView afterwards. Passing false makes it unselectable, so its position never
        // reaches NotificationItemClickListener.
        listView.addFooterView(footerView, null, false);  // add footerView first
        adapter = new LogAdapter(context, items);
        listView.setAdapter(adapter);

        // Page numbering starts at 1 on every new view.
        pageId = 1;

        errorText.setOnClickListener(new NotificationLoginRetryClickListener(this));
        refreshLayout.setOnRefreshListener(new NotificationRefreshListener(this));
        listView.setOnScrollListener(new ListScrollListener(this));
        retryButton.setOnClickListener(new NotificationFooterRetryClickListener(this));
        listView.setOnItemClickListener(new NotificationItemClickListener(this));

        // refreshing is false at this point, so the response takes the initial-load branch of
        // updateView.
        loadData();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

}
