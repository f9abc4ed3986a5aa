/*
 * Shows a paged grid of avatars fetched from a server, with a loading bar, an error text,
 * pull-to-refresh and a footer that shows paging progress or a retry row. The first page is
 * requested once the view exists and the fragment is visible. FirstPageRequest's listeners then
 * fill fetchedAvatars and call renderAvatars, while next-page listeners call finishLoadMore. The
 * helper listener classes share state through package-private fields. The flags record the outcome
 * of the last response and are read by both render methods and by AvatarScrollListener to decide
 * whether another page may be requested.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.Avatar;
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.AppUtils;
import com.jalrolix.xcode.utils.GridViewWithHeaderAndFooter;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public final class AvatarListFragment extends Fragment {
	/**
	 * avatars is the list the adapter draws from, so it is only changed in place with clear and
	 * addAll. fetchedAvatars holds just the items parsed from the latest response and is cleared
	 * at the start of every response.
	 */
	ArrayList avatars, fetchedAvatars;
	private BaseAdapter adapter;
	GridViewWithHeaderAndFooter gridView;
	private View footerView;
	private boolean viewCreated;
	/**
	 * initialized turns true only when a first-page request is actually sent. loadMorePending
	 * stops any further paging. The other flags say why the last response failed and are set by
	 * the response and error listeners.
	 */
	boolean initialized, loadingMore, refreshing, noAvatars, unauthenticated, loadMorePending, hasError, noConnection;
	private boolean userVisible;
	/**
	 * This is the 1-based page number sent as page_id. Every first-page load resets it to 1, and
	 * AvatarScrollListener increments it before each next-page request.
	 */
	int pageId;
	RequestQueue requestQueue;
	Context activity;
	private View contentView;
	TextView errorText;
	ProgressBar loadingBar;
	SwipeRefreshLayout refreshLayout;
	LinearLayout footerLoading, footerDisconnect;
	private Button footerRetryButton;
	private DisplayMetrics displayMetrics;

	/**
	 * Both request classes read these two arguments back every time they build their POST
	 * parameters.
	 */
	public static AvatarListFragment newInstance(int topicId, int type) {
		AvatarListFragment fragment = new AvatarListFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("topicId", topicId);
		bundle.putInt("TYPE", type);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Marks the view as ready, so setUserVisibleHint may start the first load if it arrives
		// after this method.
		viewCreated = true;
		activity = getActivity();
		displayMetrics = new DisplayMetrics();
		((Activity) activity).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// The queue is kept across view re-creation and is stopped only in onDestroy.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(activity);
		}
		contentView = inflater.inflate(R.layout.fragment_all_avatar, container, false);
		gridView = contentView.findViewById(R.id.lvFollowingAvatar);
		// The lists are new each time the view is created, and the adapter below receives this
		// same avatars instance.
		avatars = new ArrayList();
		fetchedAvatars = new ArrayList();
		footerView = inflater.inflate(R.layout.footer_progress_bar, null);
		footerLoading = footerView.findViewById(R.id.layoutLoadingFooterList);
		footerDisconnect = footerView.findViewById(R.id.layoutDisconnectFooterList);
		footerRetryButton = footerView.findViewById(R.id.btnRetryFooterList);
		// The footer is added as not selectable, so it holds the paging spinner and retry row
		// without acting as a grid item.
		gridView.addFooterView(footerView, null, false);
		adapter = new HorizontalAvatarAdapter(activity, avatars);
		gridView.setAdapter(adapter);
		errorText = contentView.findViewById(R.id.txtError);
		loadingBar = contentView.findViewById(R.id.pgLoading);
		refreshLayout = contentView.findViewById(R.id.refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.actionbar_background, R.color.purple, R.color.green, R.color.orange);

		// Tapping errorText retries the first page, or goes to login when the last response was a
		// 401.
		errorText.setOnClickListener(new FooterRetryClickListener(this));
		refreshLayout.setOnRefreshListener(new RefreshListener(this));
		gridView.setOnItemClickListener(new AvatarItemClickListener(this));
		gridView.setOnScrollListener(new AvatarScrollListener(this));
		footerRetryButton.setOnClickListener(new RetryClickListener(this));

		// Whichever of this method and setUserVisibleHint runs second starts the first load, and
		// initialized keeps it from repeating.
		if ((userVisible) && (!initialized)) {
			pageId = 1;
			loadAvatars();
		}

		return contentView;
	}

	@Override
	public final void onDestroy() {
		if (requestQueue != null) {
			// Volley cancels only the requests tagged with this fragment, and stop then halts the
			// queue's dispatch threads.
			requestQueue.cancelAll(this);
			requestQueue.stop();
		}
		super.onDestroy();
	}

	@Override
	public final void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			userVisible = true;
			if ((viewCreated) && (!initialized)) {
				pageId = 1;
				loadAvatars();
			}
		}
	}

	/**
	 * Shows the outcome of a first-page load from the flags and fetchedAvatars left by the
	 * listeners. During a refresh, failures are reported by toast or dialog. A normal load instead
	 * swaps the loading bar for either the grid or errorText.
	 */
	final void renderAvatars() {
		if (refreshing) {//khi refresh giữ nguyên grid avatar trong trường hợp offline hoặc lỗi
			try {
				if (activity != null) {
					if (hasError) {
						if (noConnection) {
							AppUtils.showCenteredToast(activity, activity.getResources().getString(R.string.no_connection));
						} else if (noAvatars) {
							errorText.setText(activity.getResources().getString(R.string.no_avatar));
							errorText.setVisibility(View.VISIBLE);
							refreshLayout.setVisibility(View.GONE);
						} else if (unauthenticated) {
							showMessageDialog(getResources().getString(R.string.un_authenticated_has_retry));
						} else {
							AppUtils.showCenteredToast(activity, activity.getResources().getString(R.string.error));
						}
					} else {
						if (fetchedAvatars.size() > 0) {
							boolean differs = false;
							// The grid is replaced only when the new first page differs: a
							// different first id, more items, or a difference reported by
							// AppUtils.differsInAvatars. For example, if 10 are shown and a
							// refresh returns 10 with the same first id and no reported
							// difference, nothing is redrawn.
							if (((Avatar) fetchedAvatars.get(0)).getAvatarId() != ((Avatar)avatars.get(0)).getAvatarId()) {
								differs = true;
							} else if (fetchedAvatars.size() > avatars.size()) {
								differs = true;
							} else if (AppUtils.differsInAvatars(fetchedAvatars, avatars)) {
								differs = true;
							}
							if (differs) {
								avatars.clear();
								avatars.addAll(fetchedAvatars);
								adapter.notifyDataSetChanged();
								refreshLayout.setVisibility(View.VISIBLE);
							}
						} else {
							errorText.setText(activity.getResources().getString(R.string.no_avatar));
							errorText.setVisibility(View.VISIBLE);
							refreshLayout.setVisibility(View.GONE);
						}
					}
				}
			} catch (Exception e) {
				if (activity != null) {
					AppUtils.showCenteredToast(activity, activity.getResources().getString(R.string.error));
				}
			} finally {
				refreshLayout.setRefreshing(false);//stop reloading animation
				refreshing = false;
			}
		} else {
			try {
				if (activity != null) {
					if (hasError) {
						if (noConnection) {
							errorText.setText(activity.getResources().getString(R.string.no_connection_has_retry));
						} else if (noAvatars) {
							errorText.setText(activity.getResources().getString(R.string.no_avatar));
						} else if (unauthenticated) {
							errorText.setText(activity.getResources().getString(R.string.un_authenticated_has_retry));
						} else {
							errorText.setText(activity.getResources().getString(R.string.error_has_retry));
						}
						// On a normal load, errors hide the grid and leave only the message, which
						// can be tapped to retry.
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
							errorText.setText(activity.getResources().getString(R.string.no_avatar));
							errorText.setVisibility(View.VISIBLE);
							loadingBar.setVisibility(View.GONE);
							refreshLayout.setVisibility(View.GONE);
						}
					}
				}
			} catch (Exception e) {
				if (activity != null) {
					AppUtils.showCenteredToast(activity, activity.getResources().getString(R.string.error));
				}
			}
		}
	}

	/**
	 * The dialog's confirm button dismisses it and returns to HomeActivity through
	 * ExitDialogClickListener.
	 */
	private void showMessageDialog(String message) {
		MessageDialog dialog = new MessageDialog(activity, message);
		dialog.setOnConfirmClickListener(new ExitDialogClickListener(this, dialog));
		dialog.show();
	}

	/**
	 * Applies a next-page response by appending fetchedAvatars to the grid. Error code "1" is
	 * treated as the end of the data and sets loadMorePending. A 401 shows the dialog, and any
	 * other error shows the footer retry row, which blocks scroll paging until RetryClickListener
	 * hides it.
	 */
	final void finishLoadMore() {
		try {
			if (activity != null) {
				if (!hasError) {
					if (fetchedAvatars.size() > 0) {
						avatars.addAll(fetchedAvatars);
						adapter.notifyDataSetChanged();
					}
				} else {
					if (noAvatars) {
						loadMorePending = true;
					} else if (unauthenticated) {
						showMessageDialog(getResources().getString(R.string.un_authenticated_has_retry));
					} else {
						footerDisconnect.setVisibility(View.VISIBLE);
					}
				}
				// Clearing loadingMore lets AvatarScrollListener request the following page. This
				// happens only while activity is set.
				footerLoading.setVisibility(View.GONE);
				loadingMore = false;
			}
		} catch (Exception e) {
			if (activity != null) {
				footerLoading.setVisibility(View.GONE);
				footerDisconnect.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * initialized is set only when a request really goes out. An offline first attempt therefore
	 * lets a later view creation or visibility change try again. When offline, the no-connection
	 * state is rendered at once without a request.
	 */
	final void loadAvatars() {
		if (AppUtils.isNetworkAvailable(activity)) {
			initialized = true;
			FirstPageRequest request = new FirstPageRequest(this, Request.Method.POST, ApiEndpoints.allAvatarsUrl,
					new FirstPageResponseListener(this), new FirstPageErrorListener(this));
			requestQueue.add(request);
		} else {
			hasError = true;
			noConnection = true;
			renderAvatars();
		}
	}
}
