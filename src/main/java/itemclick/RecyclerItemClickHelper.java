package itemclick;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports taps on the rows of a RecyclerView. It watches the touches without consuming them, so
 * the rows' own click listeners still run. The first headerCount rows (headers, padding rows) are
 * not reported.
 */
public class RecyclerItemClickHelper implements RecyclerView.OnItemTouchListener {

    private final RecyclerView recyclerView;
    private final int headerCount;
    private final GestureDetector gestureDetector;
    private OnItemClickListener listener;

    private RecyclerItemClickHelper(RecyclerView recyclerView, int headerCount) {
        this.recyclerView = recyclerView;
        this.headerCount = headerCount;
        this.gestureDetector = new GestureDetector(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        dispatchClick(e);
                        return false;
                    }
                });
    }

    public static RecyclerItemClickHelper attach(RecyclerView recyclerView, int headerCount) {
        RecyclerItemClickHelper helper = new RecyclerItemClickHelper(recyclerView, headerCount);
        recyclerView.addOnItemTouchListener(helper);
        return helper;
    }

    public RecyclerItemClickHelper setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void detach() {
        recyclerView.removeOnItemTouchListener(this);
    }

    private void dispatchClick(MotionEvent e) {
        if (listener == null) {
            return;
        }
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || position < headerCount) {
            return;
        }
        listener.onItemClick(new ItemClickHolder(holder), position, holder.getItemViewType());
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
