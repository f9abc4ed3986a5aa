/*
 * Opens the detail screen for a tapped category, passing its album id and name, with a custom
 * transition animation.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jalrolix.xcode.R;
import com.jalrolix.xcode.activity.DetailCategoryActivity;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener
{
	final CategoryFragment fragment;

	CategoryItemClickListener(CategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int position, long id) {
		Intent i = new Intent(fragment.context, DetailCategoryActivity.class);
		
		// position indexes categories directly, since this list gets no header views.
		i.putExtra("id", fragment.categories.get(position).getAlbumId());
		i.putExtra("name", fragment.categories.get(position).getAlbumName());
		
		// overridePendingTransition runs right after startActivity so the animation applies to
		// this launch.
		fragment.startActivity(i);
		((Activity) fragment.context).overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
		
	}
}
