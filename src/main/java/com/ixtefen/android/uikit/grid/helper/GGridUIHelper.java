package com.ixtefen.android.uikit.grid.helper;

/**
 * Computes the number of grid columns from the screen width and a preferred column width.
 */
public class GGridUIHelper {

    public final int mScreenWidth;
    private final int mColumnWidth, mScaleType;
    /**
     * Adds a column when the leftover width is more than half a column width.
     */
    public final static int FIT_AUTO = 2;
    /**
     * Adds a column when the screen width per column is larger than the column width.
     */
    public final static int FIT_SAME_ROW = 0;
    /**
     * Uses only as many columns as fit completely; the leftover width is ignored.
     */
    public final static int FIT_NEXT_ROW = 1;

    public GGridUIHelper(int screenWidth, int columnWidth, int scaleType) {
        mScreenWidth = screenWidth;
        mColumnWidth = columnWidth;
        mScaleType = scaleType;
    }

    /**
     * Any scale type other than the three constants yields 0 columns.
     */
    public int getColumnCount() {
        int columnCount;
        switch (mScaleType) {
            case FIT_AUTO:
                columnCount = getColumnCount_FitAuto();
                break;
            case FIT_NEXT_ROW:
                columnCount = getColumnCount_FitNextRow();
                break;
            case FIT_SAME_ROW:
                columnCount = getColumnCount_FitSameRow();
                break;
            default:
                columnCount = 0;
        }
        return columnCount;
    }

    /**
     * For example, 1000/300 gives 3 with a remainder of 100, which is not above 150, so 3. With
     * 1100 the remainder of 200 is above 150, so 4.
     */
    private int getColumnCount_FitAuto() {
        int column = mScreenWidth / mColumnWidth;
        int reminder = mScreenWidth % mColumnWidth;
        int minWidth = mColumnWidth / 2;
        return reminder > minWidth ? column + 1 : column;
    }

    private int getColumnCount_FitNextRow() {
        return mScreenWidth / mColumnWidth;
    }

    /**
     * For example, 1000/300 gives 3 columns. 1000/3 = 333 is above 300, so the result is 4. This
     * means one more column is added whenever the fitting columns leave any width over.
     */
    private int getColumnCount_FitSameRow() {
        int column = mScreenWidth / mColumnWidth;
        if (column == 0) {
            return 1;
        }
        int screenWidthRemain = mScreenWidth / column;
        return screenWidthRemain > mColumnWidth ? column + 1 : column;
    }
}
