package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.utils.AppUtils;
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.PageTransformer;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

/**
 * List of topics with a paged header of hot avatars. The network listeners set the flags below and
 * then call updateViews, which renders whatever they describe.
 */
@SuppressLint("InflateParams")
public final class HomeTopicFragment extends Fragment {

    private View rootView;
    private View headerView;

    private ListView listView;
    private TopicAdapter listAdapter;
    private Button moreButton;
    TextView errorText;
    ProgressBar loading;
    SwipeRefreshLayout refreshLayout;
    private ArrayList items;
    ArrayList topics;

    private ViewPager headerPager;
    CirclePageIndicator pageIndicator;
    private HotAvatarPagerAdapter headerAdapter;
    private ArrayList headerItems;
    ArrayList hotAvatars;

    ActionCallback listener;
    private RequestQueue requestQueue;
    Context context;
    boolean hasError;
    boolean unauthenticated;
    boolean noConnection;
    boolean noAvatar;
    boolean refreshing;

    /**
     * The callback is held in a field, not in the arguments Bundle.
     */
    public static HomeTopicFragment newInstance(ActionCallback listener) {
        HomeTopicFragment f = new HomeTopicFragment();
        f.listener = listener;
        return f;
    }

    /**
     * Renders the outcome of the last load. After a swipe refresh, errors appear as a toast or
     * dialog and the current list stays, except for no-avatar, which hides it. After a first load
     * or a retry, errors go into errorText, which is also the retry target.
     */
    final void updateViews() {
        if (this.refreshing) {
            try {
                // Nothing is rendered while context is null; it is only set in onCreateView.
                if (context != null) {
                    if (this.hasError) {
                        // Flags are tested in this order, so noConnection takes precedence over
                        // noAvatar, and noAvatar over unauthenticated.
                        if (noConnection) {
                            AppUtils.showCenteredToast(context, context.getResources().getString(R.string.no_connection));
                        } else if (noAvatar) {
                            errorText.setText(context.getResources().getString(R.string.no_avatar));
                            errorText.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else if (unauthenticated) {
                            String msg = getResources().getString(R.string.un_authenticated_has_retry);
                            MessageDialog dialog = new MessageDialog(context, msg);
                            dialog.setOnButtonClickListener(new HomeTopicDialogClickListener(this, dialog));
                            dialog.show();
                        } else {
                            AppUtils.showCenteredToast(context,
                                    context.getResources().getString(R.string.error));
                        }
                    } else {
                        // A successful response with no topics is shown as no-avatar, even when
                        // hot avatars came back.
                        if (topics.size() > 0) {
                            // The adapters keep references to these same list objects, so they are
                            // refilled in place and notifyDataSetChanged is enough.
                            this.items.clear();
                            this.items.addAll(this.topics);
                            this.listAdapter.notifyDataSetChanged();
                            this.headerItems.clear();
                            this.headerItems.addAll(this.hotAvatars);
                            this.headerAdapter.notifyDataSetChanged();
                            refreshLayout.setVisibility(View.VISIBLE);
                        } else {
                            errorText.setText(context.getResources().getString(R.string.no_avatar));
                            errorText.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception ex) {
                if (context != null) {
                    AppUtils.showCenteredToast(context,
                            context.getResources().getString(R.string.error));
                }
            } finally {
                // Always stops the spinner and clears refreshing, so the next load reports through
                // the non-refresh branch.
                refreshLayout.setRefreshing(false);
                this.refreshing = false;
            }
        } else {
            try {
                if (context != null) {
                    if (this.hasError) {
                        if (noConnection) {
                            errorText.setText(context.getResources().getString(R.string.no_connection_has_retry));
                        } else if (noAvatar) {
                            errorText.setText(context.getResources().getString(R.string.no_avatar));
                        } else if (unauthenticated) {
                            errorText.setText(context.getResources().getString(R.string.un_authenticated_has_retry));
                        } else {
                            errorText.setText(context.getResources().getString(R.string.error_has_retry));
                        }
                        errorText.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        if (this.topics.size() > 0) {
                            this.items.clear();
                            this.items.addAll(this.topics);
                            this.listAdapter.notifyDataSetChanged();
                            this.headerItems.clear();
                            this.headerItems.addAll(this.hotAvatars);
                            this.headerAdapter.notifyDataSetChanged();
                            loading.setVisibility(View.GONE);
                            errorText.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.VISIBLE);
                        } else {
                            errorText.setText(context.getResources().getString(R.string.no_avatar));
                            errorText.setVisibility(View.VISIBLE);
                            loading.setVisibility(View.GONE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception ex) {
                // Any failure while rendering falls back to a generic toast, and views keep their
                // previous state.
                if (context != null) {
                    AppUtils.showCenteredToast(context,
                            context.getResources().getString(R.string.error));
                }
            }
        }
    }

    final void loadAvatars() {
        // When offline, no request is queued and the error is rendered at once.
        if (AppUtils.isNetworkAvailable(context)) {
            StringRequest request = new AuthStringRequest(this, Request.Method.POST, ApiEndpoints.homeUrl, new AvatarResponseListener(this), new AvatarErrorListener(this));
            requestQueue.add(request);
        } else {
            this.hasError = true;
            this.noConnection = true;
            updateViews();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be an Activity; the header inflater below casts to it.
        context = getActivity();
        // The queue is created on the first view creation and reused afterwards.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
        this.rootView = inflater.inflate(R.layout.fragment_home_fragment, container, false);

        this.listView = this.rootView.findViewById(R.id.pagedHeadListView);
        this.items = new ArrayList<>();
        this.topics = new ArrayList();
        this.refreshLayout = this.rootView.findViewById(R.id.refresh_layout);
        this.refreshLayout.setColorSchemeResources(R.color.actionbar_background,
                R.color.purple,
                R.color.green,
                R.color.orange);

        LayoutInflater heaInflater = ((Activity) this.context).getLayoutInflater();

        // Inflated with no parent because the ListView lays out its headers. It is added before
        // setAdapter, which older Android versions require.
        @SuppressLint("InflateParams") View header = heaInflater.inflate(R.layout.header_home_item, null);
        this.headerView = header;
        this.listView.addHeaderView(header);

        this.listAdapter = new TopicAdapter(context, this.items);
        this.listView.setAdapter(this.listAdapter);


        this.hotAvatars = new ArrayList<>();
        this.headerItems = new ArrayList<>();
        this.headerPager = this.headerView.findViewById(R.id.mPager);
        // Backed by headerItems, which updateViews refills but never replaces.
        this.headerAdapter = new HotAvatarPagerAdapter(getFragmentManager(), this.headerItems);
        this.headerPager.setAdapter(this.headerAdapter);
        this.headerPager.setPageTransformer(true, new PageTransformer());
        this.pageIndicator = this.headerView.findViewById(R.id.indicator);
        this.pageIndicator.setViewPager(this.headerPager);
        this.moreButton = this.headerView.findViewById(R.id.btnMore);

        this.errorText = this.rootView.findViewById(R.id.txtError);
        this.loading = this.rootView.findViewById(R.id.pgLoading);

        this.errorText.setOnClickListener(new HomeTopicRetryClickListener(this));
        this.refreshLayout.setOnRefreshListener(new HomeTopicRefreshListener(this));
        this.moreButton.setOnClickListener(new MoreClickListener(this));
        // Set after setViewPager. The pager keeps only one listener, so PageChangeListener
        // forwards each event to the indicator itself.
        headerPager.setOnPageChangeListener(new PageChangeListener(this));
        // The first load runs with refreshing false, so its errors go to errorText.
        loadAvatars();

        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        // Cancels requests in this queue whose tag is this fragment, then stops the queue.
        if (requestQueue != null) {
            requestQueue.cancelAll(this);
            requestQueue.stop();
        }
        super.onDestroy();
    }

}
