package cynotor.launcher6plusbeta;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Grid whose cells can be moved: a long press picks a cell up, and releasing it over another
 * cell moves it there. The column count comes from the adapter.
 */
public class DynamicGridView extends GridView {
    private int dragged = INVALID_POSITION;

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                dragged = position;
                // Keeps the pager from taking the drag as a page swipe.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            }
        });
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        setNumColumns(((DynamicGridAdapterInterface) adapter).getColumnCount());
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (dragged != INVALID_POSITION && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            int target = pointToPosition((int) ev.getX(), (int) ev.getY());
            DynamicGridAdapterInterface adapter = (DynamicGridAdapterInterface) getAdapter();
            if (action == MotionEvent.ACTION_UP && target != INVALID_POSITION && target != dragged
                    && adapter.canReorder(dragged)) {
                adapter.reorderItems(dragged, target);
            }
            dragged = INVALID_POSITION;
        }
        return super.onTouchEvent(ev);
    }
}
