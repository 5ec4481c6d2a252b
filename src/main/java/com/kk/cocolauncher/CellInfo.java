package com.kk.cocolauncher;

import android.graphics.Rect;
import android.view.ContextMenu;
import android.view.View;

import java.util.ArrayList;

/**
 * Drag, drop and context-menu state for a cell: its position, span, and the vacant cells around
 * it.
 */
final class CellInfo implements ContextMenu.ContextMenuInfo {
	/**
	 * List of vacant cells. 存放空白的cell
	 */
	final ArrayList<VacantCell> vacantCells = new ArrayList<VacantCell>(
			100);

	final Rect bounds = new Rect();

	/**
	 * The position and span of the current cell.
	 */
	int cellX, cellY, spanX, spanY;

	int dragX, dragY;

	View hostView;

	int cellWidth, cellHeight;

	int dropX, dropY;

	boolean occupied;

	void clearVacantCells() {
		final ArrayList<VacantCell> list = vacantCells;
		final int count = list.size();
		for (int i = 0; i < count; i++) {
			list.get(i).recycle();
		}
		list.clear();
	}

	/**
	 * clear is row-major with width × height entries and is transposed to matrix[x][y]; with width
	 * 4, cell (1,2) reads clear[9].
	 */
	void markOccupied(boolean[] clear, int width, int height) {
		if (cellX >= 0 && cellY >= 0) {
			final boolean[][] matrix = new boolean[width][height];
			for (int i = 0; i < height; i++) {
				for (int j = 0; j < width; j++) {
					matrix[j][i] = clear[i * width + j];
				}
			}
			CellLayout.collectVacantCells(this, cellX, cellY, width, height, matrix);
		} else {
			// A negative cellX or cellY means no cell: drag and drop positions are reset and the
			// vacant list is emptied.
			dropX = dropY = dragX = dragY = Integer.MIN_VALUE;
			clearVacantCells();
		}
	}

	/**
	 * Looks for a vacant cell that can hold a cell of the specified dimensions.
	 * 
	 * @param cellXY
	 *            The array that will contain the position of a vacant cell if
	 *            such a cell can be found.
	 * @param spanX
	 *            The horizontal span of the cell we want to find.
	 * @param spanY
	 *            The vertical span of the cell we want to find.
	 * 
	 * @return True if a vacant cell of the specified dimension was found, false
	 *         otherwise.
	 */
	boolean findVacantCell(int[] cellXY, int spanX, int spanY) {
		return findVacantCellAndClear(cellXY, spanX, spanY, true);
	}

	/**
	 * Each step overwrites the previous hit. The first vacant cell at least spanX × spanY wins
	 * over an exact-size one, and either wins over this cell's own position.
	 */
	boolean findVacantCellAndClear(int[] vacant1, int spanX, int spanY, boolean clearVacantCells)
	{
		final ArrayList<VacantCell> vacantCells = this.vacantCells;
		final int count = vacantCells.size();
		boolean found = false;

		if ((this.spanX >= spanX) && (this.spanY >= spanY))
		{
			vacant1[0] = this.cellX;
			vacant1[1] = this.cellY;
			found = true;
		}

		for (int i = 0; i < count; i += 1)
		{
			final VacantCell cell = vacantCells.get(i);
			if ((cell.spanX != spanX) || (cell.spanY != spanY))
				continue;
			vacant1[0] = cell.x;
			vacant1[1] = cell.y;
			found = true;
			break;
		}

		for (int i = 0; i < count; i += 1)
		{
			final VacantCell cell = vacantCells.get(i);
			if ((cell.spanX < spanX) || (cell.spanY < spanY))
				continue;
			vacant1[0] = cell.x;
			vacant1[1] = cell.y;
			found = true;
			break;
		}
		// Clearing recycles the cells into the pool, so entries read before this must not be kept.
		if (clearVacantCells)
			clearVacantCells();
		return found;
	}

	@Override
	public String toString() {
		return "Cell[view=" + (hostView == null ? "null" : hostView.getClass())
				+ ", x=" + cellX + ", y=" + cellY + "]";
	}
}
