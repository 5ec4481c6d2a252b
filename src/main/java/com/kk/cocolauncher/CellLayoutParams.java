/*
 * Layout parameters that place a child on a cell grid by cell position and span. setupLayout turns
 * them into a pixel size and offset.
 */
package com.kk.cocolauncher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewDebug;
import android.view.ViewGroup;

public class CellLayoutParams extends ViewGroup.MarginLayoutParams {
	@ViewDebug.ExportedProperty
	public int cellX;

	@ViewDebug.ExportedProperty
	public int cellY;

	@ViewDebug.ExportedProperty
	public int cellHSpan;

	@ViewDebug.ExportedProperty
	public int cellVSpan;

	public boolean dragged;

	@ViewDebug.ExportedProperty
	int pixelX;

	@ViewDebug.ExportedProperty
	int pixelY;

	boolean invalid;

	boolean locked;

	public CellLayoutParams(int cellX, int cellY, int cellHSpan, int cellVSpan) {
		super(FILL_PARENT, FILL_PARENT);
		this.cellX = cellX;
		this.cellY = cellY;
		this.cellHSpan = cellHSpan;
		this.cellVSpan = cellVSpan;
	}
	/**
	 * Views built from XML or from other params cover a single cell, at cell 0,0 unless the
	 * position is set later.
	 */
	public CellLayoutParams(Context c, AttributeSet attrs) {
		super(c, attrs);
		this.cellHSpan = 1;
		this.cellVSpan = 1;
	}

	public CellLayoutParams(ViewGroup.LayoutParams source) {
		super(source);
		this.cellHSpan = 1;
		this.cellVSpan = 1;
	}

	public void setupLayout(int cellWidth, int cellHeight, int widthGap,
			int heightGap, int hStartPadding, int vStartPadding) {
		final int myCellHSpan = cellHSpan;
		final int myCellVSpan = cellVSpan;
		final int myCellX = cellX;
		final int myCellY = cellY;

		// The size includes the gaps between covered cells and subtracts the margins. For a cell
		// 80 wide with gap 10, span 2 and no margins, width is 170. cellX 3 with start padding 5
		// then gives pixelX 3 × 90 + 5 = 275.
		width = myCellHSpan * cellWidth + ((myCellHSpan - 1) * widthGap)
				- leftMargin - rightMargin;
		height = myCellVSpan * cellHeight + ((myCellVSpan - 1) * heightGap)
				- topMargin - bottomMargin;
		pixelX = (cellWidth + widthGap) * myCellX + hStartPadding + leftMargin;
		pixelY = (cellHeight + heightGap) * myCellY + vStartPadding + topMargin;
	}
}
