/*
 * Shows suggestion rows from three parallel lists: the title, description and icon at each index
 * fill one suggest_app_layout row. The lists are held by reference, and the count is read from
 * title on every call.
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

import java.util.List;

class listViewAdapter extends BaseAdapter {

Context c;
List<String> title;
List<String> desc;
List<Drawable> icon;

listViewAdapter(Context context,List<String> title,List<String> desc,List<Drawable> icon){
    c = context;
    this.title = title;
    this.desc = desc;
    this.icon = icon;
}

@Override
public int getCount() {
    // desc and icon need at least as many entries as title, or getView fails for the extra
    // positions.
    return title.size();
}

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call; convertView is not reused.
        View row = ((LayoutInflater) c
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.suggest_app_layout, null);
        ImageView iv_suggest = (ImageView) row.findViewById(R.id.iv_suggest);
        TextView tv_title = (TextView) row.findViewById(R.id.tv_suggest_title);
        TextView tv_desc = (TextView) row.findViewById(R.id.tv_suggest_desc);

        iv_suggest.setImageDrawable(icon.get(position));
        tv_title.setText(title.get(position));
        tv_desc.setText(desc.get(position));
        return row;
    }
}
