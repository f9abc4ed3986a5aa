/*
 * Shows the list of avatar categories and opens a category's detail screen when one is tapped.
 * onViewCreated builds the lists and adapter, then fetchCategories posts a request whose reply
 * goes to handleCategoriesResponse, which fills newCategories and sets the flags before it calls
 * updateView. updateView copies newCategories into the shown categories or reports an error,
 * choosing a toast or inline text by whether a pull-to-refresh is running. The flags and both
 * lists are package fields shared with the listener classes that call back into the fragment.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.AvatarAlbum;
import com.jalrolix.xcode.utils.ApiEndpoints;
import com.jalrolix.xcode.utils.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CategoryFragment extends Fragment {
	/**
	 * Outcome flags of the last fetch; updateView checks them in the order noConnection,
	 * noCategory, unauthenticated, then generic error.
	 */
	boolean error, unauthenticated, noCategory, noConnection, refreshing;
	Context context;
	TextView errorText;
	ProgressBar loadingBar;
	ListView listView;
	SwipeRefreshLayout refreshLayout;
	private View rootView;
	/**
	 * newCategories buffers a parsed reply; categories is the list the adapter shows, and
	 * updateView refills it from the buffer.
	 */
	ArrayList<AvatarAlbum> newCategories, categories;
	private CategoryAdapter adapter;
	private RequestQueue requestQueue;

	{
		error = false;
		noCategory = false;
		unauthenticated = false;
		noConnection = false;
	}

	/**
	 * Makes the Volley queue on the first call and reuses it. newCategories is cleared only when a
	 * request is actually sent.
	 */
	final void fetchCategories() {
		if (AppUtils.isNetworkAvailable(context)) {
			newCategories.clear();
			if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
			requestQueue.add(new TokenStringRequest(this, Request.Method.POST,
					ApiEndpoints.topicsUrl, new StringResponseListener(this),
					new ErrorResponseListener(this)));
		} else {
			error = true;
			noConnection = true;
			updateView();
		}
	}

	// Parses the topic list response into newCategories, then updates the view.
	static void handleCategoriesResponse(CategoryFragment fragment, String result) {
		try {
			// An empty reply counts as a generic error without parsing.
			if (result.compareTo("") != 0) {
				JSONObject o = new JSONObject(result);

				// errorCode 0 fills newCategories from data.items, 1 sets noCategory and 401 sets
				// unauthenticated; any other code, a missing field or a JSON exception sets error
				// alone.
				String errorCode = o.getString("errorCode");

				if (errorCode.equals("0")) {
					JSONArray array = o.getJSONObject("data").getJSONArray("items");

					// Items are appended, so newCategories must be empty first, which
					// fetchCategories ensures before sending.
					for (int i = 0; i < array.length(); i++)
						fragment.newCategories.add(new AvatarAlbum(array.getJSONObject(i)));

					// Only error is reset here; noCategory, unauthenticated and noConnection keep
					// any true value from an earlier call.
					fragment.error = false;
				} else {
					if (errorCode.equals("1")) {
						fragment.noCategory = true;
						fragment.error = true;
					} else if (errorCode.equals("401")) {
						fragment.unauthenticated = true;
						fragment.error = true;
					}
					else
						fragment.error = true;
				}
			} else {
				fragment.error = true;
			}
		} catch (Exception e) {
			fragment.error = true;
		} finally {
			// In finally so the view leaves its loading or refreshing state even when parsing
			// throws.
			fragment.updateView();
		}
	}
	
	/**
	 * During a refresh, errors show as a toast or dialog over the current list; otherwise the
	 * error text replaces the list and the loading bar.
	 */
	final void updateView() {
		if (refreshing) {
			try {
				if (context != null) {
					if (error) {
						if (noConnection)
							AppUtils.showCenteredToast(context, context.getResources().getString(R.string.no_connection));
						else if (noCategory) {
							errorText.setText(context.getResources().getString(R.string.no_category));
							errorText.setVisibility(View.VISIBLE);
							refreshLayout.setVisibility(View.GONE);
						}
						else if (unauthenticated) {
							AppUtils.showRetryDialog(context);
						}
						else
							AppUtils.showCenteredToast(context, context.getResources().getString(R.string.error));
					}
					else {
						// A successful refresh replaces the list even when the new one is empty.
						categories.clear();
						categories.addAll(newCategories);
						adapter.notifyDataSetChanged();
					}
				}
			}
			catch (Exception e) {
				if (context != null)
					AppUtils.showCenteredToast(context, context.getResources().getString(R.string.error));
			}
			finally {
				// Runs even when context is null or an exception was caught, so the spinner stops
				// and the next fetch is not taken as a refresh.
				refreshLayout.setRefreshing(false);
				refreshing = false;
			}
		}
		else {
			// This branch has no try, so it reads resources through context, which stays set after
			// the fragment is detached.
			if (error) {
				if (noConnection)
					errorText.setText(context.getResources().getString(R.string.no_connection_has_retry));
				else if (noCategory)
					errorText.setText(context.getResources().getString(R.string.no_category));
				else if (unauthenticated)
					errorText.setText(context.getResources().getString(R.string.un_authenticated_has_retry));
				else
					errorText.setText(context.getResources().getString(R.string.error_has_retry));
				
				errorText.setVisibility(View.VISIBLE);
				refreshLayout.setVisibility(View.GONE);
				loadingBar.setVisibility(View.GONE);
			}
			else {
				// A successful reply with zero items shows the no-category text instead of an
				// empty list.
				if (newCategories.size() > 0) {
					categories.clear();
					categories.addAll(newCategories);
					adapter.notifyDataSetChanged();
					refreshLayout.setVisibility(View.VISIBLE);
					loadingBar.setVisibility(View.GONE);
					errorText.setVisibility(View.GONE);
				}
				else {
					errorText.setText(context.getResources().getString(R.string.no_category));
					errorText.setVisibility(View.VISIBLE);
					refreshLayout.setVisibility(View.GONE);
					loadingBar.setVisibility(View.GONE);
				}
			}				
		}
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The host activity serves as context for the queue, resources and the adapter.
		context = getActivity();

		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_category_home, container,
				false);
		
		errorText = rootView.findViewById(R.id.txtError);
		loadingBar = rootView.findViewById(R.id.pgLoading);
		listView = rootView.findViewById(R.id.lvCategory);
		refreshLayout = rootView.findViewById(R.id.refresh_layout);
		refreshLayout.setColorSchemeResources(R.color.actionbar_background, R.color.purple, R.color.green, R.color.orange);
		
		return rootView;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Lists and adapter must exist before fetchCategories, which clears newCategories and,
		// with no network, calls updateView at once.
		categories = new ArrayList<AvatarAlbum>();
		newCategories = new ArrayList<AvatarAlbum>();
		adapter = new CategoryAdapter(context, categories);
		listView.setAdapter(adapter);
		fetchCategories();
		listView.setOnItemClickListener(new CategoryItemClickListener(this));
		listView.setOnScrollListener(new CategoryScrollListener(this));
		errorText.setOnClickListener(new LoginRetryClickListener(this));
		refreshLayout.setOnRefreshListener(new CategoryRefreshListener(this));
	}
}
