/*
 * Shows apps as rows of name and icon. The constructor pairs entry i of the two lists into a
 * SingleRow, and getView fills a freshly inflated single_row layout for each position.
 */
package cynotor.launcher6plusbeta;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class MyCustomAdapter extends BaseAdapter {
	ArrayList<SingleRow> list;
	Context context;
    List<String> appnames;
    List<Drawable> icons;

	MyCustomAdapter(Context c, List<String> appnames, List<Drawable> icons) {
		context = c;
		list = new ArrayList<>();
        this.appnames = appnames;
        this.icons = icons;
		// icons needs at least as many entries as appnames. Rows are copied into list here, so
		// later edits to either list do not change what the adapter shows.
		for (int i = 0; i < appnames.size(); i++) {
			list.add(new SingleRow(appnames.get(i), icons.get(i)));
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int pos) {
		return list.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
        // A new row is inflated on every call; the recycled view passed in is not reused.
        view = ((LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.single_row, parent, false);
		TextView tv1 = (TextView) view.findViewById(R.id.textView);
		ImageView im1 = (ImageView) view.findViewById(R.id.imageView);
		SingleRow temp = list.get(pos);
		tv1.setText(temp.appname);
		im1.setImageDrawable(temp.icon);
		return view;

	}

}
