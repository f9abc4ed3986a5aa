/*
 * Enables pull-to-refresh only while the category list is scrolled to its very top.
 */
package unnamed;

import android.widget.AbsListView;

final class CategoryScrollListener implements AbsListView.OnScrollListener
{
	final CategoryFragment fragment;

	CategoryScrollListener(CategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Top of the first visible row, or 0 with no children; e.g. item 0 showing with its top at
		// -12 px disables refreshing, so a downward drag scrolls the list.
		int topRowVerticalPosition = (fragment.listView == null || fragment.listView.getChildCount() == 0) ? 0 : fragment.listView.getChildAt(0).getTop();
		
		fragment.refreshLayout.setEnabled(firstVisibleItem == 0 && topRowVerticalPosition >= 0);
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
