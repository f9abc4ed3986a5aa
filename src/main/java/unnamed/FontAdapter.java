/*
 * Serves a font picker such as a Spinner. The closed view shows a font name in grey. Each
 * drop-down entry shows the name drawn in its own typeface, loaded from the assets under fonts/,
 * with the entry at selectedPosition shaded. names sets the count, and fontPaths is read at the
 * same index.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrolix.xcode.R;

@SuppressLint("InflateParams")
public final class FontAdapter extends BaseAdapter {

    private Context context;
    private String[] names, fontPaths;
    /**
     * -1 means no drop-down entry is shaded. It is changed only through setSelectedPosition.
     */
    private int selectedPosition = -1;
    private LayoutInflater inflater;

    @SuppressLint("NewApi")
    public FontAdapter(Context context, String[] fontPaths, String[] names) {
        this.context = context;
        this.names = names;
        this.fontPaths = fontPaths;

        this.inflater = LayoutInflater.from(this.context);
    }

    /**
     * Only changes which drop-down entry is shaded; entries already shown update when they are
     * next bound.
     */
    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public final int getCount() {
        return this.names.length;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        FontViewHolder fontViewHolder;
        if (convertView == null) {
            fontViewHolder = new FontViewHolder();
            convertView = this.inflater.inflate(R.layout.font_dropdown_item, null, false);
            fontViewHolder.nameText = convertView.findViewById(R.id.txtFontName);
            convertView.setTag(fontViewHolder);
        } else {
            fontViewHolder = (FontViewHolder) convertView.getTag();
        }


        try {
            fontViewHolder.nameText.setText(this.names[position]);
            
            // A typeface is loaded only when fontPaths has entries. For example, position 2 loads
            // fonts/ followed by fontPaths[2] from the app assets on every bind.
            if (this.fontPaths != null && this.fontPaths.length > 0)
            fontViewHolder.nameText.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + this.fontPaths[position]));
            
            // Text color and background are set on every bind, so a reused entry loses the
            // previous entry's shading.
            fontViewHolder.nameText.setTextColor(0xff000000);
            // Shaded light grey (0xffd9d9d9) when this is the selected entry, otherwise fully
            // transparent.
            if (position == this.selectedPosition) {
                fontViewHolder.nameText.setBackgroundColor(0xffd9d9d9);
            } else {
                fontViewHolder.nameText.setBackgroundColor(0x00000000);
            }
        } catch (Exception e) {}

        return convertView;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        FontViewHolder fontViewHolder;
        if (convertView == null) {
            fontViewHolder = new FontViewHolder();
            convertView = this.inflater.inflate(R.layout.font_item, null, false);
            fontViewHolder.nameText = convertView.findViewById(R.id.txtFontName);
            convertView.setTag(fontViewHolder);
        } else {
            fontViewHolder = (FontViewHolder) convertView.getTag();
        }

        try {
            fontViewHolder.nameText.setText(this.names[position]);
            // The closed view shows the plain name in grey, without the font's own typeface.
            fontViewHolder.nameText.setTextColor(0xff666666);
        } catch (Exception e) {}

        return convertView;

    }

}
