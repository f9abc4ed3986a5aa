/*
 * Shows a paged avatar list for a topic from one of three endpoints chosen by TYPE, with
 * pull-to-refresh and a retry footer. First pages go through fetchAvatars, AvatarListRequest and
 * RefreshResponseListener into updateView, which replaces the shown list; later pages go through
 * LoadMoreRequest and LoadMoreResponseListener into updateFooter, which appends. Both paths share
 * newAvatars as the buffer for the latest reply, the outcome flags and pageId. onCreateView must
 * run before any fetch, since it sets the queue, url and views the others use.
 */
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

@SuppressLint("InflateParams")
public final class FollowingAvatarFragment extends Fragment {
	private AvatarGridAdapter adapter;
	/**
	 * Raw lists of Avatar objects; avatars backs the adapter and newAvatars holds the last parsed
	 * page.
	 */
	ArrayList avatars, newAvatars;
	
	Context context;
	RequestQueue requestQueue;
	private View rootView;
	/**
	 * Outcome of the last reply, set by the response and error listeners and read by updateView
	 * and updateFooter.
	 */
	boolean hasError, noAvatar, unauthenticated, noConnection;
	TextView errorText;
	ProgressBar loadingBar;
	SwipeRefreshLayout refreshLayout;
	ListView listView;
	private View footerView;
	LinearLayout loadingFooter, disconnectFooter;
	private Button retryButton;
	/**
	 * hasLoaded is set once a first-page request is sent, loadingMore while a page request is
	 * pending, refreshing during a pull-to-refresh, and endReached when a later page answers
	 * errorCode 1.
	 */
	boolean hasLoaded, loadingMore, refreshing, endReached;
	String url;
	/**
	 * 1-based page number sent as page_id; onCreateView and the refresh and retry listeners reset
	 * it to 1 before calling fetchAvatars.
	 */
	int pageId;

	/**
	 * AVATAR_ID is always stored as -1, so the request builders leave out avatarId.
	 */
	public static FollowingAvatarFragment newInstance(int topicId, int avatarId, int type, String keyWord, boolean isList) {
		FollowingAvatarFragment fragment = new FollowingAvatarFragment();
		Bundle args = new Bundle();
		
		args.putInt("BRAND_ID", topicId);
		args.putInt("AVATAR_ID", -1);
		args.putInt("TYPE", type);
		args.putString("KEY_WORD", keyWord);
		// Read in onCreateView to decide whether item taps are handled.
		args.putBoolean("IS_LIST_SELECTED", isList);
		
		fragment.setArguments(args);
		
		return fragment;
	}
	
	/**
	 * The refresh branch keeps the current list on screen and reports errors by toast or dialog;
	 * the other branch replaces the list or shows the error text.
	 */
	final void updateView() {
		if (refreshing) {
			try {
				if (context != null) {
					if (hasError) {
						if (noConnection)
							AppUtils.showCenteredToast(context, context.getResources().getString(R.string.no_connection));
						else if (noAvatar) {
							errorText.setText(context.getResources().getString(R.string.no_avatar));
							errorText.setVisibility(View.VISIBLE);
							refreshLayout.setVisibility(View.GONE);
						}
						else if (unauthenticated)
							showErrorDialog(getResources().getString(R.string.un_authenticated_has_retry));
						else
							AppUtils.showCenteredToast(context, context.getResources().getString(R.string.error));
					}
					else {
						if (newAvatars.size() > 0) {
							// Swaps lists when the head item's id changed or the page grew; e.g.
							// old ids 7,6,5 and new ids 8,7,6 differ at the head and are swapped
							// in.
							if (((Avatar) newAvatars.get(0)).getAvatarId() != ((Avatar) avatars.get(0)).getAvatarId() || newAvatars.size() > avatars.size()) {
								avatars.clear();
								avatars.addAll(newAvatars);
								adapter.notifyDataSetChanged();
								refreshLayout.setVisibility(View.VISIBLE);
							}
							else {
								// Same head and no growth: the list is swapped only when
								// AppUtils.differsInAvatars reports a difference, so an identical
								// reply causes no redraw.
								if (AppUtils.differsInAvatars(newAvatars, avatars)) {
									avatars.clear();
									avatars.addAll(newAvatars);								
									adapter.notifyDataSetChanged();
									refreshLayout.setVisibility(View.VISIBLE);
								}
							}
						}
						else {
							errorText.setText(context.getResources().getString(R.string.no_avatar));
							errorText.setVisibility(View.VISIBLE);
							refreshLayout.setVisibility(View.GONE);
						}
					}
				}
			}
			catch (Exception e) {
				if (context != null)
					AppUtils.showCenteredToast(context, context.getResources().getString(R.string.error));
			}
			finally {
				// In finally so the spinner stops and refreshing is cleared even after an
				// exception.
				refreshLayout.setRefreshing(false);
				refreshing = false;
			}
		}
		else {
			try {
				if (context != null) {
					if (hasError) {
						if (noConnection)
							errorText.setText(context.getResources().getString(R.string.no_connection_has_retry));
						else if (noAvatar)
							errorText.setText(context.getResources().getString(R.string.no_avatar));
						else if (unauthenticated)
							errorText.setText(context.getResources().getString(R.string.un_authenticated_has_retry));
						else
							errorText.setText(context.getResources().getString(R.string.error_has_retry));
						
						errorText.setVisibility(View.VISIBLE);
						loadingBar.setVisibility(View.GONE);	
						refreshLayout.setVisibility(View.GONE);
					}
					else {
						// First load or retry: the list is replaced outright, and an empty page
						// shows the no-avatar text.
						if (newAvatars.size() > 0) {
							avatars.clear();
							avatars.addAll(newAvatars);
							adapter.notifyDataSetChanged();
							loadingBar.setVisibility(View.GONE);
							errorText.setVisibility(View.GONE);						
							refreshLayout.setVisibility(View.VISIBLE);
						}
						else {
							errorText.setText(context.getResources().getString(R.string.no_avatar));
							errorText.setVisibility(View.VISIBLE);
							loadingBar.setVisibility(View.GONE);
							refreshLayout.setVisibility(View.GONE);
						}
					}
				}
			}
			catch (Exception e) {
				if (context != null)
					AppUtils.showCenteredToast(context, context.getResources().getString(R.string.error));
			}	
		}
	}
	
	private void showErrorDialog(String mess) {
		MessageDialog dialog = new MessageDialog(context, mess);
		
		dialog.setOnButtonClickListener(new DialogHomeClickListener(this, dialog));
		
		dialog.show();
	}
	
	/**
	 * Appends a later page; errorCode 1 there marks the end rather than an error, and other
	 * failures show the retry footer.
	 */
	final void updateFooter() {
		try {
			if (context != null) {
				if (!hasError) {
					if (newAvatars.size() > 0) {
						avatars.addAll(newAvatars);
						adapter.notifyDataSetChanged();
					}
				}
				else {
					if (noAvatar) {
						endReached = true;
					}
					else if (unauthenticated) {
						showErrorDialog(getResources().getString(R.string.un_authenticated_has_retry));
					}
					else
						disconnectFooter.setVisibility(View.VISIBLE);
				}
				loadingFooter.setVisibility(View.GONE);
				loadingMore = false;
			}
		}
		catch (Exception e) {
			if (context != null) {
				loadingFooter.setVisibility(View.GONE);
				disconnectFooter.setVisibility(View.VISIBLE);
			}
		}		
	}

	/**
	 * Sends a first-page request when the network is up; otherwise it sets noConnection and goes
	 * straight to updateView, which shows the offline text or toast.
	 */
	final void fetchAvatars() {
		if (AppUtils.isNetworkAvailable(context)) {
			hasLoaded = true;
			AvatarListRequest request = new AvatarListRequest(this, Request.Method.POST, url, new RefreshResponseListener(this), new SearchRefreshErrorListener(this));
			 
			requestQueue.add(request);
		}
		else {
			hasError = true;
			noConnection = true;
			updateView();
		}
	}
	
	@Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
		context = getActivity();
		// Made once per fragment instance and kept if the view is rebuilt.
		if (requestQueue == null)
			requestQueue = Volley.newRequestQueue(context);
		
        rootView = inflater.inflate(R.layout.fragment_following_avatar, container, false);
        listView = rootView.findViewById(R.id.lvFollowingAvatar);
        avatars = new ArrayList(); newAvatars = new ArrayList();
        footerView = inflater.inflate(R.layout.footer_progress_bar, null);
        loadingFooter = footerView.findViewById(R.id.layoutLoadingFooterList);
        disconnectFooter = footerView.findViewById(R.id.layoutDisconnectFooterList);
        retryButton = footerView.findViewById(R.id.btnRetryFooterList);
        
        // The footer is added before setAdapter, as older ListView versions require, and is not
        // selectable as an item.
        listView.addFooterView(footerView, null, false);         
        adapter = new AvatarGridAdapter(context, avatars);
        listView.setAdapter(adapter);
        errorText = rootView.findViewById(R.id.txtError);
        loadingBar = rootView.findViewById(R.id.pgLoading);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.actionbar_background, R.color.purple, R.color.green, R.color.orange);
        
        // TYPE 0 picks allAvatarsUrl, 1 myAvatarsUrl and any other value searchAvatarsUrl; the
        // same url serves first and later pages.
        if (getArguments().getInt("TYPE") == 0)
        	url = ApiEndpoints.allAvatarsUrl;
        else if (getArguments().getInt("TYPE") == 1)
        	url = ApiEndpoints.myAvatarsUrl;
        else
        	url = ApiEndpoints.searchAvatarsUrl;        

        errorText.setOnClickListener(new AuthRetryClickListener(this));
        
        if (getArguments().getBoolean("IS_LIST_SELECTED")) {
			listView.setOnItemClickListener(new SearchItemClickListener(this));
        }

        refreshLayout.setOnRefreshListener(new AvatarRefreshListener(this));
        
		listView.setOnScrollListener(new SearchScrollListener(this));
		
		retryButton.setOnClickListener(new AvatarRetryClickListener(this));
        
        // Set before fetchAvatars, since the request body reads pageId when it is sent.
        pageId = 1;
        
		fetchAvatars();
        
        return rootView;
    }
	
	@Override
	public final void onDestroy() {
		// Cancels queued requests tagged with this fragment and stops the queue's dispatching
		// along with the fragment.
		if (requestQueue != null) {
			requestQueue.cancelAll(this);
			requestQueue.stop();
		}
		
		super.onDestroy();
	}

}
