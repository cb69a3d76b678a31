/*
 * Backs a reorderable grid. Counts and items come straight from the label list, and ids are
 * positions. reorderItems moves one entry in both lists at the same index, then asks the grid to
 * redraw.
 */
package cynotor.launcher6plusbeta;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Grid adapter over parallel lists of labels and icons, which it keeps (not copies) so that
 * subclasses holding the same lists stay in step when cells are reordered.
 */
public abstract class BaseDynamicGridAdapter extends BaseAdapter implements DynamicGridAdapterInterface {
    private Context context;
    private List<String> items;
    private List<Drawable> icons;
    private int columnCount;

    protected BaseDynamicGridAdapter(Context context, List<String> items, List<Drawable> icons, int columnCount) {
        this.context = context;
        this.items = items;
        this.icons = icons;
        this.columnCount = columnCount;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an entry's id changes whenever it is moved.
        return position;
    }

    @Override
    public boolean canReorder(int index) {
        return true;
    }

    @Override
    public void reorderItems(int originalPosition, int newPosition) {
        // Removing first shifts later entries down, so the insert lands at newPosition in the
        // shorter list: moving 0 to 2 in [A, B, C] gives [B, C, A]. Both lists must be the same
        // length for the icon move to match.
        items.add(newPosition, items.remove(originalPosition));
        icons.add(newPosition, icons.remove(originalPosition));
        notifyDataSetChanged();
    }

    @Override
    public int getColumnCount() {
        return columnCount;
    }
}
