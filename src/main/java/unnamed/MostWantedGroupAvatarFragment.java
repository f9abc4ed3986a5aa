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
 * Covers inflating the list footer with a null parent in onCreateView.
 */
@SuppressLint("InflateParams")
public final class MostWantedGroupAvatarFragment extends Fragment {
	
	private View rootView;

	private Button installButton;
	private View footerView;
	Context context;
	RequestQueue requestQueue;
	private int createType; // 1- tạo thì ko hiện nút cài đặt

	//boolean
    boolean endOfList;
    boolean hasError;
    boolean noAvatar;
    boolean noConnection;
    boolean loadingMore;
    boolean refreshing;
    boolean unauthenticated;

	boolean loadMoreEnabled;

	//Servive url
	String apiUrl;

	int pageId;

	SwipeRefreshLayout refreshLayout;
	ListView listView;
    TextView errorText;
	private BaseAdapter adapter;
    LinearLayout loadingFooter;   
    LinearLayout disconnectFooter;  
    private Button retryButton;   

    ProgressBar loadingBar;  
	/**
	 * avatars backs the adapter. newAvatars holds only the latest page parsed by a response
	 * listener, and its size decides whether another page is requested.
	 */
	ArrayList avatars;
    ArrayList newAvatars;

    /**
     * The group id goes under the same bundle key that the request classes read back, so both
     * places must change together.
     */
    public static MostWantedGroupAvatarFragment newInstance(String group_id, int create_type) {  
    	MostWantedGroupAvatarFragment fragment = new MostWantedGroupAvatarFragment();  
        Bundle args = new Bundle();
        args.putString("", group_id);
        args.putInt("type_create", create_type);
        fragment.setArguments(args);
        return fragment;
    }
    
    /**
     * Applies the outcome of a first load (refreshing false) or a pull-to-refresh (refreshing
     * true). On refresh, errors show as a toast or dialog and the current list stays visible,
     * except when there are no avatars.
     */
    final void updateView() {
        try {
            if (context != null) {
                if (refreshing) {
                    // Flags are checked in this order: noConnection, noAvatar, unauthenticated,
                    // then a generic error.
                    if (hasError) {
                        if (noConnection) {
                            AppUtils.showCenteredToast(context, context.getResources().getString(R.string.no_connection));
                        } else if (noAvatar) {
                            errorText.setText(context.getResources().getString(R.string.no_avatar));
                            errorText.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        } else if (unauthenticated) {
                            showErrorDialog(getResources().getString(R.string.un_authenticated_has_retry));
                        } else {
                            AppUtils.showCenteredToast(context, context.getResources().getString(R.string.error));
                        }
                    } else {
						if (newAvatars.size() > 0) {
							// The list is replaced only when the first id differs, the new page is
							// longer, or AppUtils reports added ids. Otherwise the adapter is not
							// notified.
							if (((Avatar) newAvatars.get(0)).getAvatarId() != ((Avatar) avatars.get(0)).getAvatarId() || newAvatars.size() > avatars.size()) {
								avatars.clear();
								avatars.addAll(newAvatars);
								adapter.notifyDataSetChanged();

								refreshLayout.setVisibility(View.VISIBLE);
							} else if (AppUtils.hasAddedAvatarById(newAvatars, avatars)) {
								avatars.clear();
								avatars.addAll(newAvatars);
								adapter.notifyDataSetChanged();

								refreshLayout.setVisibility(View.VISIBLE);
							}
						} else {
							errorText.setText(context.getResources().getString(R.string.no_avatar));
							errorText.setVisibility(View.VISIBLE);
							refreshLayout.setVisibility(View.GONE);
						}
					}
                } else {
                    // First-load errors replace the list and spinner with errorText, whose click
                    // handler either retries or leads away to sign in.
                    if (hasError) {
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
                        loadingBar.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                    } else {
						if (newAvatars.size() > 0) {
							avatars.clear();
							avatars.addAll(newAvatars);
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
            }
        }  catch (Exception e) {
			if (context != null)
				AppUtils.showCenteredToast(context, context.getResources().getString(R.string.error));
		} finally {
			// This runs even after an exception, so the swipe spinner always stops and refreshing
			// is cleared before the next update.
			if (refreshing) {
				refreshLayout.setRefreshing(false);
				refreshing = false;
			}
		}
    }
    
    /**
     * Appends a loaded page. noAvatar marks the end of the list; any error other than the auth
     * error shows the retry footer.
     */
    final void updateLoadMoreView() {
        try {
            if (context != null) {
                if (!hasError) {
					if (newAvatars.size() > 0) {
						avatars.addAll(newAvatars);
						adapter.notifyDataSetChanged();
					}
					loadingFooter.setVisibility(View.GONE);
                } else if (noAvatar) {
					endOfList = true;
                    loadingFooter.setVisibility(View.GONE);
                } else if (unauthenticated) {
					loadingFooter.setVisibility(View.GONE);
                    showErrorDialog(getResources().getString(R.string.un_authenticated_has_retry));
                } else {
                    disconnectFooter.setVisibility(View.VISIBLE);
					loadingFooter.setVisibility(View.GONE);
                }
                // Cleared only on this path. While loadingMore is true, the scroll listener sends
                // no further page request.
                loadingMore = false;
            }
        } catch (Exception e) {
            if (context != null) {
                loadingFooter.setVisibility(View.GONE);
                disconnectFooter.setVisibility(View.VISIBLE);
            }
        }
    }

	final void fetchAvatars() {
		// With no network, no request is sent and updateView reports the error at once.
		if (!AppUtils.isNetworkAvailable(context)) {
        	hasError = true;
            noConnection = true;
            updateView();
        } else {
            // Scroll-triggered paging stays off until a first fetch has been sent.
            loadMoreEnabled = true; 
			ReloadRequest rr = new ReloadRequest(MostWantedGroupAvatarFragment.this, Request.Method.POST, apiUrl,
					new ReloadResponseListener(MostWantedGroupAvatarFragment.this), new ReloadErrorListener(MostWantedGroupAvatarFragment.this));
			requestQueue.add(rr);
        }
	}

	// Sends the avatars to install to the group while a progress dialog is shown
	final void installAvatars(String data) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(context.getResources().getString(R.string.str_processing));
		dialog.show();
		// Install requests go through the fragment's shared queue.
		requestQueue
				.add(new InstallRequest(MostWantedGroupAvatarFragment.this, Request.Method.POST, ApiEndpoints.installGroupAvatarUrl,
						new MostWantedInstallResponseListener(MostWantedGroupAvatarFragment.this, dialog),
						new MostWantedInstallErrorListener(MostWantedGroupAvatarFragment.this, dialog), data));
	}

    public final void showErrorDialog(String message) {
    	MessageDialog dialog = new MessageDialog(context, message );
		dialog.setOnOkClickListener(new DismissHomeClickListener(MostWantedGroupAvatarFragment.this, dialog));
		dialog.show();
	}

    @Override  
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		context = getActivity();
		requestQueue = Volley.newRequestQueue(context);

		rootView = inflater.inflate(R.layout.fragment_groups_avatar, container, false);

        listView = rootView.findViewById(R.id.lvFollowingAvatar);
		avatars = new ArrayList();
		newAvatars = new ArrayList();
        installButton = rootView.findViewById(R.id.btninstallAvatars);

        // Inflated with a null parent because it becomes a list footer, not a child of container.
        footerView = inflater.inflate(R.layout.footer_progress_bar, null);
        loadingFooter = footerView.findViewById(R.id.layoutLoadingFooterList);
        disconnectFooter = footerView.findViewById(R.id.layoutDisconnectFooterList);
        retryButton = footerView.findViewById(R.id.btnRetryFooterList);
        // Added before setAdapter, which ListView requires before API 19. Being non-selectable
        // keeps item clicks on avatar rows only.
        listView.addFooterView(footerView, null, false);

        adapter = new GroupAvatarGridAdapter(context, avatars);
        listView.setAdapter(adapter);

        errorText = rootView.findViewById(R.id.txtError);

        loadingBar = rootView.findViewById(R.id.pgLoading);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);        refreshLayout.setColorSchemeResources(R.color.actionbar_background, R.color.purple, R.color.green, R.color.orange);

		// getArguments() must be set, so the fragment has to be created through newInstance.
		createType = getArguments().getInt("type_create");

		if (createType == 1) {
			installButton.setVisibility(View.GONE);
        }

        apiUrl = ApiEndpoints.mostWantedGroupAvatarsUrl;

        errorText.setOnClickListener(new MostWantedRetryClickListener(this));
        listView.setOnItemClickListener(new MostWantedItemClickListener(this));
        refreshLayout.setOnRefreshListener(new MostWantedRefreshListener(this));
        listView.setOnScrollListener(new MostWantedScrollListener(this));
        retryButton.setOnClickListener(new LoadMoreClickListener(this));
        installButton.setOnClickListener(new MostWantedInstallClickListener(this));

        // Pages start at 1, and every full reload resets to 1 before fetching.
        pageId = 1;
        fetchAvatars();

        return rootView;
    }

	@Override
	public final void onDestroy() {
		// Cancels only requests in this queue whose tag is this fragment.
		if (requestQueue != null) {
			requestQueue.cancelAll(this);
		}
		super.onDestroy();
	}
    
}
