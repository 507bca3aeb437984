/*
 * Lays out adapter items as a grid of nested LinearLayouts: this vertical view holds one
 * horizontal row panel per row of mColumnCount cells. The setters only store values, which take
 * effect when notifyDataSetChanged clears the children and calls layoutGrid, which calls layoutRow
 * for each row. Every cell gets equal weight, and a short final row is padded by a weighted
 * placeholder so its cells keep full-row width. Clicks go to this view's onClick, which decodes
 * the cell's tag and forwards row, column and position to the listener.
 */
package com.ixtefen.android.uikit.grid;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixtefen.android.uikit.grid.helper.GGridUIHelper;

/**
 * Example:
 * <pre>
 *      GGridView gridView = new GGridView(context);
 *          gridView.setColumnCount(4);
 *          gridView.setItemMargin(10);
 *          gridView.setAdapter(new GGridAdapter() {
 *              @Override
 *              public int getCount() {
 *                  return 10;
 *              }
 *
 *              @Override
 *              public View getView(Context context, int row, int column, int position) {
 *                  TextView itemView = new TextView(context);
 *                  itemView.setTextColor(Color.WHITE);
 *                  itemView.setText("(" + column + ", " + row + ")");
 *                  itemView.setTextSize(20);
 *                  itemView.setPadding(20, 20, 20, 20);
 *                  itemView.setGravity(Gravity.CENTER);
 *                  return itemView;
 *              }
 *          });
 *          gridView.notifyDataSetChanged();
 * </pre>
 */
public class GGridView extends LinearLayout implements View.OnClickListener {

    /**
     * Android View Adapter type class
     */
    public interface GGridAdapter {
        int getCount();

        /**
         * return a view display in the grid cell
         */
        View getView(Context context, int row, int column, int position);
    }

    public interface GGridItemClickListener {
        /**
         * 点击 Cell 的回调
         *
         * @param row      Cell所在的行
         * @param column   Cell所在的列
         * @param position index of the item in the adapter
         */
        void onItemClick(View itemView, int row, int column, int position);
    }

    private GGridAdapter mGridAdapter;
    private int mItemMargin = 0;
    private int mColumnCount = 4;
    private GGridItemClickListener mItemClickListener;

    public GGridView(Context context) {
        super(context);
        initView(context);
    }

    public GGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(11)
    public GGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.setOrientation(VERTICAL);
    }

    public void setAdapter(GGridAdapter adapter) {
        mGridAdapter = adapter;
    }

    public void setItemMargin(int itemMargin) {
        mItemMargin = itemMargin;
    }

    public void setColumnCount(int column) {
        mColumnCount = column;
    }

    /**
     * Only a positive count from the helper is applied; a zero result, such as from an unknown
     * scale type, leaves the previous count in place.
     */
    public void setColumnCount(GGridUIHelper uiHelper) {
        int columnCount = uiHelper.getColumnCount();
        if (columnCount > 0) {
            mColumnCount = columnCount;
        }
    }

    public void setOnItemClickListener(GGridItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * Fills the unused columns of a short row with one non-clickable view whose weight equals the
     * missing cell count, e.g. 2 cells in a 4-column row give weight 2, so real cells stay one
     * column wide.
     */
    private void layoutEmptyCell(Context ctx, LinearLayout rowPanel, int rowSize) {
        View placeHolder = new View(ctx);
        placeHolder.setClickable(false);
        int span = mColumnCount - rowSize;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.weight = span;
        // With span 2 and item margin 10 the placeholder gets 40 on the left, top and bottom and
        // none on the right.
        int margin = span * 2 * mItemMargin;
        lp.setMargins(margin, margin, 0, margin);
        rowPanel.addView(placeHolder, lp);
    }

    public void layoutGrid(int column, int itemCount) {
        int row = 0;
        // Ceiling division: 10 items in 4 columns give 9 / 4 + 1 = 3 rows; zero items still give
        // one row, which holds only a placeholder.
        int rowCount = (itemCount - 1) / mColumnCount + 1;

        int rowStart = 0;
        int rowEnd = Math.min(column, itemCount) + 0;
        while (row < rowCount) {
            LinearLayout rowPanel = layoutRow(row, rowStart, rowEnd);
            addView(rowPanel, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rowStart += column;
            itemCount -= column;
            // The next row ends at its start plus the remaining items capped at column; for 10
            // items and 4 columns the rows span [0,4), [4,8) and [8,10).
            rowEnd = Math.min(column, itemCount) + rowStart;
            row++;
        }
    }

    public LinearLayout layoutRow(int row, int start, int end) {
        Context context = getContext();
        LinearLayout rowPanel = new LinearLayout(context);
        rowPanel.setOrientation(LinearLayout.HORIZONTAL);
        int rowSize = end - start;

        int column;
        boolean first;
        boolean last;
        for (int position = start; position < end; position++) {
            column = position - start;
            View cell = mGridAdapter.getView(context, row, column, position);
            // onClick casts this tag to String and splits it on ';', so it must keep the
            // row;column;position format.
            cell.setTag(row + ";" + column + ";" + position);
            cell.setClickable(true);
            cell.setOnClickListener(this);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            first = (position == start);
            last = (position == (end - 1));
            // The row's outer edges get no side margin; last is measured against end, so the final
            // real cell of a short row also has none on its right.
            lp.setMargins(first ? 0 : mItemMargin, mItemMargin, last ? 0 : mItemMargin, mItemMargin);
            rowPanel.addView(cell, lp);
        }

        if (rowSize < mColumnCount) {
            layoutEmptyCell(context, rowPanel, rowSize);
        }

        return rowPanel;
    }

    /**
     * Rebuilds every row from scratch, so settings changed since the last call apply only now;
     * without an adapter nothing changes.
     */
    public void notifyDataSetChanged() {
        if (mGridAdapter == null) {
            return;
        }
        removeAllViews();
        int count = mGridAdapter.getCount();
        layoutGrid(mColumnCount, count);
    }

    @Override
    public void onClick(View item) {
        String tag = (String) item.getTag();
        if (mItemClickListener != null && tag != null) {
            String[] posi = tag.split(";");
            int row = Integer.valueOf(posi[0]);
            int column = Integer.valueOf(posi[1]);
            int position = Integer.valueOf(posi[2]);
            mItemClickListener.onItemClick(item, row, column, position);
        }
    }
}
