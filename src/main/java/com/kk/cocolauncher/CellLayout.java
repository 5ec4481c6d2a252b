/*
 * Lays out one home screen as a grid whose size is read from settings on every call. Each child's
 * CellLayoutParams holds its cell position and span: onMeasure turns cells into pixels and
 * onLayout places children there. Drops are turned into cells by integer division of the drop
 * point by the cell size, checked against the occupied cells, and saved to the database as desktop
 * items on this screen. dragItemView ties a drag that started here to its drop and to
 * onItemDeleted, which clears it.
 */
package com.kk.cocolauncher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * One home screen: a grid of home_cell_x columns and home_cell_y rows whose children carry
 * CellLayoutParams. Items can be dropped on its vacant cells and dragged away from it.
 */
public class CellLayout extends ViewGroup implements DragTarget, DragSource {
    Launcher launcher;
    int screen;
    /**
     * Cell sizes start at 1 so that the divisions in acceptDrop and onDrop never divide by zero
     * before the first measure.
     */
    int cellWidth = 1;
    int cellHeight = 1;
    int touchX, touchY;
    /**
     * The child currently dragged off this screen. It is left out of the occupancy check when it
     * is dropped back here, and cleared once the drag ends.
     */
    View dragItemView;

    public CellLayout(Context context) {
        super(context);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    int columns() {
        return DbSettings.getHomeCellX();
    }

    int rows() {
        return DbSettings.getHomeCellY();
    }

    void addItem(View view, ItemInfo item) {
        // The tag carries the ItemInfo, which FolderIcon reads to know its folder.
        view.setTag(item);
        addView(view, new CellLayoutParams(item.cellX, item.cellY, item.spanX, item.spanY));
    }

    /**
     * Row-major flags of the cells that children other than except cover.
     */
    boolean[] occupied(View except) {
        // A cell (x, y) sits at index y * columns + x. For example, with 4 columns, an item at
        // cell (1, 2) spanning 2 by 1 marks indices 9 and 10.
        boolean[] occupied = new boolean[columns() * rows()];
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayoutParams lp = (CellLayoutParams) child.getLayoutParams();
            if (child == except) {
                continue;
            }
            // Spans that run past the grid are clipped at its edge, so they never index outside
            // the array.
            for (int x = lp.cellX; x < lp.cellX + lp.cellHSpan && x < columns(); x++) {
                for (int y = lp.cellY; y < lp.cellY + lp.cellVSpan && y < rows(); y++) {
                    occupied[y * columns() + x] = true;
                }
            }
        }
        return occupied;
    }

    /**
     * Fills the cell info's vacant cells from this screen's occupied cells.
     */
    void markOccupied(CellInfo info) {
        info.markOccupied(occupied(null), columns(), rows());
    }

    /**
     * Every vacant rectangle of the grid, row by row from the cell (cellX, cellY) on, wrapping
     * round to the top left, so that the cell itself comes first.
     */
    static void collectVacantCells(CellInfo info, int cellX, int cellY, int xCount, int yCount,
            boolean[][] occupied) {
        info.clearVacantCells();
        for (int i = 0; i < xCount * yCount; i++) {
            // The offset wraps at the grid size. For example, on a 4 by 4 grid starting at (3, 3),
            // step 0 is index 15, the start cell, and step 1 wraps to index 0, the top left.
            int index = (cellY * xCount + cellX + i) % (xCount * yCount);
            int x = index % xCount;
            int y = index / xCount;
            // Each height is tried in turn, and for each height the width grows until a covered
            // cell blocks it. Every vacant rectangle from that corner is therefore recorded, the 1
            // by 1 one first.
            for (int spanY = 1; y + spanY <= yCount; spanY++) {
                for (int spanX = 1; x + spanX <= xCount && isVacant(occupied, x, y, spanX, spanY); spanX++) {
                    VacantCell cell = VacantCell.obtain();
                    cell.x = x;
                    cell.y = y;
                    cell.spanX = spanX;
                    cell.spanY = spanY;
                    info.vacantCells.add(cell);
                }
            }
        }
    }

    private static boolean isVacant(boolean[][] occupied, int cellX, int cellY, int spanX, int spanY) {
        for (int x = cellX; x < cellX + spanX; x++) {
            for (int y = cellY; y < cellY + spanY; y++) {
                if (occupied[x][y]) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Pixels are split evenly over the cells and any remainder is dropped. For example, 482
        // pixels over 4 columns gives cells 120 pixels wide. The size never falls below 1.
        cellWidth = Math.max(1, width / columns());
        cellHeight = Math.max(1, height / rows());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayoutParams lp = (CellLayoutParams) child.getLayoutParams();
            // The child's pixel size and position come from its params, which onLayout reads back
            // unchanged.
            lp.setupLayout(cellWidth, cellHeight, 0, 0, 0, 0);
            child.measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayoutParams lp = (CellLayoutParams) child.getLayoutParams();
            child.layout(lp.pixelX, lp.pixelY, lp.pixelX + lp.width, lp.pixelY + lp.height);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only CellLayoutParams are accepted, since measuring, layout and occupancy all cast
        // children's params to that type.
        return p instanceof CellLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new CellLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new CellLayoutParams(getContext(), attrs);
    }

    /**
     * Keeps where the finger went down, for a long press on an empty cell.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = (int) ev.getX();
            touchY = (int) ev.getY();
        }
        // Returning false never steals the gesture, so children still get every touch.
        return false;
    }

    @Override
    public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset,
            DragController2 dragController, Object dragInfo) {
        ItemInfo item = (ItemInfo) dragInfo;
        // The drop point is in this view's coordinates. For example, with 120-pixel cells, x = 250
        // falls in column 2.
        int cellX = x / cellWidth;
        int cellY = y / cellHeight;
        // An item whose span would run past the grid's right or bottom edge is refused.
        if (cellX + item.spanX > columns() || cellY + item.spanY > rows()) {
            return false;
        }
        // When the drag began on this screen, the dragged view's own cells count as free, so it
        // can move onto a spot that overlaps where it was.
        boolean[] occupied = occupied(source == this ? dragItemView : null);
        for (int i = cellX; i < cellX + item.spanX; i++) {
            for (int j = cellY; j < cellY + item.spanY; j++) {
                if (occupied[j * columns() + i]) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * An app becomes a shortcut; the item is saved on this screen's cell under the finger.
     */
    @Override
    public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset,
            DragController2 dragController, Object dragInfo) {
        // An app from the drawer is saved as a new shortcut, while an item from a screen or a
        // folder is saved as itself.
        ItemInfo item = dragInfo instanceof AppInfo ? ((AppInfo) dragInfo).toShortcut() : (ItemInfo) dragInfo;
        LauncherModel.addOrMoveItemInDatabase(launcher, item, LauncherModel.containerDesktop, screen,
                x / cellWidth, y / cellHeight);
        if (source == this) {
            // A move within this screen removes the view and adds it again, so it gets new
            // CellLayoutParams for the new cell.
            removeView(dragItemView);
            addItem(dragItemView, item);
        } else {
            addItem(launcher.createItemView(item, this), item);
        }
    }

    @Override
    public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset,
            DragController2 dragController, Object dragInfo) {
    }

    @Override
    public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset,
            DragController2 dragController, Object dragInfo) {
    }

    @Override
    public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset,
            DragController2 dragController, Object dragInfo) {
    }

    /**
     * An item dropped elsewhere, on a folder, leaves this screen.
     */
    @Override
    public void onItemDeleted(View target, boolean success) {
        // A drop back onto this screen was already handled by onDrop, and a failed or cancelled
        // drop leaves the view in place.
        if (success && target != this) {
            removeView(dragItemView);
        }
        // The reference is cleared after every drag, so the next drop starts with no excluded
        // view.
        dragItemView = null;
    }
}
