package com.jalrolix.xcode.model;

import android.content.Context;
import android.widget.AbsListView;

import com.squareup.picasso.Picasso;

/**
 * Pauses Picasso requests tagged with the given context while a list flings, and resumes them
 * otherwise.
 */
public final class PicassoScrollListener
    implements AbsListView.OnScrollListener
{
	/**
	 * The tag used to pause and resume requests.
	 */
	private final Context context;

	/**
	 * Created a new instance of this class using individual parameters.
	 * 
	 * @param context
	 *            The context used to pause and resume requests.
	 */
	public PicassoScrollListener(final Context context)
	{
		this.context = context;
	}

	@Override
	public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount,
	    final int totalItemCount)
	{
	}

	@Override
	public final void onScrollStateChanged(final AbsListView view, final int scrollState)
	{
		final Picasso picasso = Picasso.with(context);
		// Loading continues while idle or while a finger drags the list; only a fling pauses it.
		// Only requests tagged with this same context object are affected.
		if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL)
		{
			picasso.resumeTag(context);
		}
		else
		{
			picasso.pauseTag(context);
		}
	}
}
