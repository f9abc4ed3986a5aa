/*
 * Shows avatar album categories as horizontal items, one of which is drawn as selected.
 * setSelectedIndex stores the highlighted position, and getView compares each position against it
 * when choosing the item's border. getView then loads the category image through Picasso and sets
 * the album name. Views are inflated once and their children cached in a CategoryHolder tag.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jalrolix.xcode.R;
import com.jalrolix.xcode.model.AvatarAlbum;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public final class CategoryAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first item is highlighted until setSelectedIndex is called. A new index
     * only shows once getView runs again, since the setter requests no redraw.
     */
    private int selectedIndex = 0;
    private ArrayList categories;
    private Context context;

    @SuppressLint("NewApi")
    public CategoryAdapter(Context context, ArrayList categoryList) {
        this.context = context;
        this.categories = categoryList;
        this.inflater = LayoutInflater.from(this.context);
    }

    public final void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public final int getCount() {
        return this.categories.size();
    }

    @Override
    public final Object getItem(int position) {
        return (AvatarAlbum) this.categories.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CategoryHolder cm;

        if (convertView == null) {
            cm = new CategoryHolder();

            convertView = this.inflater.inflate(R.layout.category_item_horizontal, null, false);

            cm.layoutRoot = convertView.findViewById(R.id.layoutRoot);
            cm.categoryImage = convertView.findViewById(R.id.imgCate);
            cm.nameText = convertView.findViewById(R.id.txtCateName);
            convertView.setTag(cm);
        } else {
            cm = (CategoryHolder) convertView.getTag();
        }

        AvatarAlbum a = (AvatarAlbum) this.categories.get(position);

        // The border is set on every bind, not only on inflation, because a recycled item may have
        // been the selected one.
        if (this.selectedIndex == position) {
            cm.layoutRoot.setBackgroundResource(R.drawable.border_cate_item_selected);
        } else {
            cm.layoutRoot.setBackgroundResource(R.drawable.border_cate_item_default);
        }

        String cateImagePath = a.getImagePath();
        if (cateImagePath == null || cateImagePath.equals("") || (!cateImagePath.contains("http://") && !cateImagePath.contains("https://"))) {
            cateImagePath = "http://" + cateImagePath;
        }

        Picasso.with(this.context).load(cateImagePath).into(cm.categoryImage);

        cm.nameText.setText(a.getAlbumName());

        return convertView;
    }
}
