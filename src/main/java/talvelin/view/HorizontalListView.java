/*
 * Lays items out side by side in one horizontally scrolling row. A GestureDetector turns drags
 * into changes of scrollPosition and flings into a Scroller run, and each change requests a
 * layout. onLayout rebuilds the children from scratch: it moves the current children into
 * per-view-type recycle lists, clamps scrollPosition to 0..maxScroll, and adds back only the items
 * that overlap the visible width. Item widths are measured once and cached in itemWidths until the
 * adapter reports a change. While a fling runs, onLayout posts another layout request so the row
 * keeps moving.
 */
package talvelin.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A list whose items stand side by side and scroll (drag and fling) horizontally. It lays out only
 * the visible items, reuses item views the adapter's getView returns, and reports a tap on an item
 * to the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final SparseIntArray itemWidths = new SparseIntArray();
    private final List<List<View>> recycled = new ArrayList<>();
    /**
     * scrollPosition is how far the content, left padding included, is shifted left. firstVisible
     * is the adapter position of child 0, so child i shows item firstVisible + i.
     */
    private int scrollPosition, maxScroll, firstVisible;
    private boolean dataChanged;

    /**
     * Any adapter change sets the flag that makes the next layout drop the cached widths, since
     * items may have changed size.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops any running fling, so the finger takes over at the current
                // position.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is positive when the finger moves left, which raises scrollPosition
                // and moves the content with the finger. Values out of range are clamped in
                // onLayout.
                scrollPosition += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a leftward fling, with negative velocity, must
                // raise scrollPosition; the scroller keeps its result within 0..maxScroll.
                scroller.fling(scrollPosition, 0, (int) -velocityX, 0, 0, maxScroll, 0, 0);
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // Only the x coordinate decides which item was tapped.
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        int position = firstVisible + i;
                        performItemClick(child, position, adapter.getItemId(position));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering the old observer stops the old adapter's changes from triggering layouts
        // here.
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        // Recycled views came from the old adapter, so they must not be handed to the new
        // adapter's getView.
        recycled.clear();
        scrollPosition = 0;
        dataChanged = true;
        removeAllViewsInLayout();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Scrolls so the item at the position is the first one shown. */
    @Override
    public void setSelection(int position) {
        int x = 0;
        // Uses cached widths only, so it lands on the right item only after a layout has measured
        // items 0..position-1; onLayout clamps the result.
        for (int i = 0; i < position && i < itemWidths.size(); i++) x += itemWidths.get(i);
        scrollPosition = x;
        requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // The detector sees every event, even one a child consumed, so a drag that starts on an
        // item still scrolls the row.
        return gestureDetector.onTouchEvent(ev) || handled;
    }

    private View obtainView(int position) {
        int type = adapter.getItemViewType(position);
        View convert = null;
        // Reuses the oldest recycled view of the same type if there is one; a type outside the
        // lists gets a fresh view.
        if (type >= 0 && type < recycled.size() && !recycled.get(type).isEmpty()) {
            convert = recycled.get(type).remove(0);
        }
        View child = adapter.getView(position, convert, this);
        LayoutParams lp = child.getLayoutParams();
        // Items without layout params default to their content width and the full row height.
        if (lp == null) lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: a row 100 px tall with 10 px padding at top and bottom gives height 80.
        // MATCH_PARENT items get exactly 80, WRAP_CONTENT items at most 80, and items with a fixed
        // height keep it.
        int heightSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(Math.max(0, height), lp.height == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        // Unless an item has a fixed width, it measures at its natural width with no limit.
        int widthSpec = lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(widthSpec, heightSpec);
        itemWidths.put(position, child.getMeasuredWidth());
        return child;
    }

    private void recycle(View child, int position) {
        int type = adapter.getItemViewType(position);
        // Negative view types, such as AdapterView.IGNORE_ITEM_VIEW_TYPE, are never kept for
        // reuse.
        if (type < 0) return;
        while (recycled.size() <= type) recycled.add(new ArrayList<View>());
        recycled.get(type).add(child);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null) return;
        if (dataChanged) {
            itemWidths.clear();
            dataChanged = false;
        }
        // computeScrollOffset advances the fling to the current time, and the fling's position
        // replaces any dragged value.
        if (scroller.computeScrollOffset()) scrollPosition = scroller.getCurrX();
        // Children are recycled using the previous layout's firstVisible, which ties each child to
        // its item's view type.
        for (int i = 0; i < getChildCount(); i++) recycle(getChildAt(i), firstVisible + i);
        removeAllViewsInLayout();

        int count = adapter.getCount();
        int width = getWidth();
        int x = getPaddingLeft();
        int total = x;
        // maxScroll needs every item's width, so unmeasured items are measured once here. Example:
        // widths 100, 120 and 80 with no padding in a 200 px view give total 300 and maxScroll
        // 100.
        for (int i = 0; i < count; i++) total += itemWidths.indexOfKey(i) >= 0 ? itemWidths.get(i) : obtainWidth(i);
        total += getPaddingRight();
        maxScroll = Math.max(0, total - width);
        scrollPosition = Math.max(0, Math.min(scrollPosition, maxScroll));

        firstVisible = -1;
        for (int i = 0; i < count; i++) {
            int w = itemWidths.get(i);
            // An item is shown when any part of it falls inside 0..width after shifting. Example:
            // with scrollPosition 100, an item at x 80 that is 120 wide ends at 200 > 100 and
            // starts at -20 < width, so it is shown from -20.
            if (x + w > scrollPosition && x - scrollPosition < width) {
                View child = obtainView(i);
                if (firstVisible < 0) firstVisible = i;
                addViewInLayout(child, -1, child.getLayoutParams() != null ? child.getLayoutParams()
                        : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
                int childLeft = x - scrollPosition;
                child.layout(childLeft, getPaddingTop(), childLeft + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
                // Advances by the freshly measured width, which obtainView has also stored in
                // itemWidths.
                x += child.getMeasuredWidth();
            } else {
                x += w;
            }
        }
        // When no item is visible, 0 keeps firstVisible a valid base for mapping taps to
        // positions.
        if (firstVisible < 0) firstVisible = 0;
        if (!scroller.isFinished()) {
            // Posting the request makes the next pass run after this layout ends, using the
            // scroller's next position.
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    /** Measures an item not yet seen, then keeps its view for reuse. */
    private int obtainWidth(int position) {
        // Measures the view and then recycles it, so the visible-item loop can reuse it through
        // obtainView.
        View child = obtainView(position);
        recycle(child, position);
        return child.getMeasuredWidth();
    }
}
