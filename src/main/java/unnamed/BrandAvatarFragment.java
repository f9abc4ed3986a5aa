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
 * Paged avatar list for one brand, loaded from the URL argument ten items at a time. The request
 * listeners set the state flags, and renderResult and renderFooter read them.
 */
@SuppressLint("InflateParams")
public final class BrandAvatarFragment extends Fragment {
	ListView listView;
	Context context;
	private View rootView;
	private AvatarGridAdapter adapter;
	ArrayList avatars;
	ArrayList newAvatars;
	TextView emptyText;
	ProgressBar loadingBar;
	SwipeRefreshLayout refreshLayout;
	RequestQueue requestQueue;
	private View footerView;
	LinearLayout footerLoading, footerDisconnect;
	private Button footerRetry;
	private boolean visibleHinted;
	private boolean viewCreated;
	/**
	 * started means page 1 has been requested. loadingMore means a next-page request is in flight.
	 * refreshing marks a pull-to-refresh. reachedEnd means no more pages are requested.
	 */
	boolean started, loadingMore, refreshing, reachedEnd;
	/**
	 * Set by the response listeners before rendering. hasError picks the branch, and the other
	 * flags pick the message.
	 */
	boolean hasError, noData, unauthenticated, noConnection;
	/**
	 * 1-based page number sent as page_id. It is reset to 1 on first load, refresh and retry.
	 */
	int pageId;

	/**
	 * Request building reads these arguments back: URL is the endpoint, and TYPE and BRAND_ID
	 * become parameters.
	 */
	public static BrandAvatarFragment newInstance(int brandID, String url, int type) {
		BrandAvatarFragment frag = new BrandAvatarFragment();
		Bundle args = new Bundle();
		args.putInt("BRAND_ID", brandID);
		args.putString("URL", url);
		args.putInt("TYPE", type);
		frag.setArguments(args);

		return frag;
	}

	/**
	 * Shows the outcome of a page-1 load. During a refresh the current list stays and errors
	 * appear as toasts. Otherwise errors replace the list with emptyText, which also serves as the
	 * retry button.
	 */
	final void renderResult() {
		if(refreshing) {
			try {
				if(context != null) {
					if(hasError) {
						if(noConnection) {
							AppUtils.showCenteredToast(context, context.getResources().getString(R.string.no_connection));
						} else if(noData) {
							emptyText.setText(context.getResources().getString(R.string.no_avatar));
							emptyText.setVisibility(View.VISIBLE);
							refreshLayout.setVisibility(View.GONE);
						} else if(unauthenticated){
							showDialog(getResources().getString(R.string.un_authenticated_has_retry));
						} else {
							AppUtils.showCenteredToast(context, context.getResources().getString(R.string.error));
						}
					} else {
						if (newAvatars.size() > 0) {
							// The list is replaced only if the first ids differ, the new page is
							// larger, or AppUtils.differsInAvatars reports a difference. Otherwise
							// it is left as it is.
							if(((Avatar) newAvatars.get(0)).getAvatarId() == ((Avatar) avatars.get(0)).getAvatarId()) {
								if(newAvatars.size() > avatars.size()) {
									avatars.clear();
									avatars.addAll(newAvatars);
									adapter.notifyDataSetChanged();
									refreshLayout.setVisibility(View.VISIBLE);
								} else {
									if(AppUtils.differsInAvatars(newAvatars, avatars)) {
										avatars.clear();
										avatars.addAll(newAvatars);
										adapter.notifyDataSetChanged();
										refreshLayout.setVisibility(View.VISIBLE);
									}
								}
							} else {
								avatars.clear();
								avatars.addAll(newAvatars);
								adapter.notifyDataSetChanged();
								refreshLayout.setVisibility(View.VISIBLE);
							}
						} else {
							emptyText.setText(context.getResources().getString(R.string.no_avatar));
							emptyText.setVisibility(View.VISIBLE);
							refreshLayout.setVisibility(View.GONE);
						}
					}
				}
			} catch(Exception e) {
				if(context != null) {
					AppUtils.showCenteredToast(context, context.getResources().getString(R.string.error));
				}
			} finally {
				// In finally, so the spinner stops and refreshing is cleared even when rendering
				// throws.
				refreshLayout.setRefreshing(false);
				refreshing = false;
			}
		} else {
			try {
				if(context != null) {
					if(hasError) {
						if(noConnection) {
							emptyText.setText(context.getResources().getString(R.string.no_connection_has_retry));
						} else if(noData) {
							emptyText.setText(context.getResources().getString(R.string.no_avatar));
						} else if(unauthenticated) {
							emptyText.setText(context.getResources().getString(R.string.un_authenticated_has_retry));
						} else {
							emptyText.setText(context.getResources().getString(R.string.error_has_retry));
						}
						emptyText.setVisibility(View.VISIBLE);
						loadingBar.setVisibility(View.GONE);
						refreshLayout.setVisibility(View.GONE);
					} else {
						if (newAvatars.size() > 0) {
							avatars.clear();
							avatars.addAll(newAvatars);
							adapter.notifyDataSetChanged();
							loadingBar.setVisibility(View.GONE);
							emptyText.setVisibility(View.GONE);
							refreshLayout.setVisibility(View.VISIBLE);
						} else {
							emptyText.setText(context.getResources().getString(R.string.no_avatar));
							emptyText.setVisibility(View.VISIBLE);
							loadingBar.setVisibility(View.GONE);
							refreshLayout.setVisibility(View.GONE);
						}
					}
				}
			} catch(Exception e) {
				if(context != null) {
					AppUtils.showCenteredToast(context, context.getResources().getString(R.string.error));
				}
			}
		}
	}

	private void showDialog(String message) {
		MessageDialog dialog = new MessageDialog(context,
				message);
		dialog.setOnOkClickListener(new HomeClickListener(this, dialog));
		dialog.show();
	}

	/**
	 * Shows the outcome of a next-page load at the footer. noData marks the end, 401 opens the
	 * dialog, and any other error shows the footer retry row.
	 */
	final void renderFooter() {
		try {
			if(context != null) {
				if(hasError) {
					if(noData) {
						reachedEnd = true;
					} else {
						if(unauthenticated) {
							showDialog(getResources().getString(R.string.un_authenticated_has_retry));
						} else {
							footerDisconnect.setVisibility(View.VISIBLE);
						}
					}
				} else {
					if (newAvatars.size() > 0) {
						// Appended rather than replaced. newAvatars still holds only this page,
						// and BrandScrollListener checks its size.
						avatars.addAll(newAvatars);
						adapter.notifyDataSetChanged();
					}
				}
				footerLoading.setVisibility(View.GONE);
				loadingMore = false;
			}
		} catch(Exception e) {
			if(context != null) {
				footerLoading.setVisibility(View.GONE);
				footerDisconnect.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Method 1 is POST in Volley's Request.Method. With no network, nothing is sent and the
	 * failure goes through renderResult as noConnection.
	 */
	final void requestData() {
		if(AppUtils.isNetworkAvailable(context)) {
			started = true;
			BrandFirstPageRequest request = new BrandFirstPageRequest(this, Request.Method.POST, 
					getArguments().getString("URL"),
					new BrandFirstPageResponseListener(this), new BrandFirstPageErrorListener(this));
			requestQueue.add(request);
		} else {
			hasError = true;
			noConnection = true;
			renderResult();
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			final Bundle savedInstanceState) {
		viewCreated = true;
		context = getActivity();
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context);
		}

		rootView = inflater.inflate(R.layout.fragment_following_avatar, container, false);
		listView = rootView.findViewById(R.id.lvFollowingAvatar);
		avatars = new ArrayList();
		started = false;
		newAvatars = new ArrayList();
		footerView = inflater.inflate(R.layout.footer_progress_bar, null);
		footerLoading = footerView.findViewById(R.id.layoutLoadingFooterList);
		footerDisconnect = footerView.findViewById(R.id.layoutDisconnectFooterList);
		footerRetry = footerView.findViewById(R.id.btnRetryFooterList);
		// Added before setAdapter, as older ListView versions require. isSelectable false keeps
		// footer taps away from the item click listener.
		listView.addFooterView(footerView, null, false);
		adapter = new AvatarGridAdapter(context, avatars);
		listView.setAdapter(adapter);
		emptyText = rootView.findViewById(R.id.txtError);
		loadingBar = rootView.findViewById(R.id.pgLoading);
		refreshLayout = rootView.findViewById(R.id.refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.actionbar_background,
				R.color.purple,
				R.color.green,
				R.color.orange);

		emptyText.setOnClickListener(new BrandRetryClickListener(this));
		listView.setOnItemClickListener(new BrandItemClickListener(this));
		refreshLayout.setOnRefreshListener(new BrandRefreshListener(this));
		listView.setOnScrollListener(new BrandScrollListener(this));
		footerRetry.setOnClickListener(new BrandFooterRetryListener(this));

		// Whichever of onCreateView and setUserVisibleHint(true) runs second sends the first
		// request. started keeps it to once.
		if(!started && visibleHinted) {
			pageId = 1;
			requestData();
		}
		return rootView;
	}

	@Override
	public final void onDestroy() {
		if (requestQueue != null) {
			requestQueue.cancelAll(this);
			requestQueue.stop();
		}

		super.onDestroy();
	}

	@Override
	public final void setUserVisibleHint(final boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// ViewPager may call this before the view exists. viewCreated defers the load until
		// onCreateView.
		if (isVisibleToUser) {
			visibleHinted = true;
			if(viewCreated && !started) {
				pageId = 1;
				requestData();
			}
		}
	}
}
