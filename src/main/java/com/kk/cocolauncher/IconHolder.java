/*
 * Holds one Bitmap, which is null until setIcon stores one.
 */
package com.kk.cocolauncher;

import android.graphics.Bitmap;

public class IconHolder {

	private Bitmap icon;

	public Bitmap getIcon() {
		return icon;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}
}
