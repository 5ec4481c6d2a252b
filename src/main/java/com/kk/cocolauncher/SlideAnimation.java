/*
 * A TranslateAnimation that reports it changes only the transformation matrix, never the view's
 * bounds.
 */
package com.kk.cocolauncher;

import android.view.animation.TranslateAnimation;

class SlideAnimation extends TranslateAnimation {

	public SlideAnimation(int fromXType, float fromXValue, int toXType,
			float toXValue, int fromYType, float fromYValue, int toYType,
			float toYValue) {
		super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue,
				toYType, toYValue);
	}

	@Override
	public boolean willChangeBounds() {
		return false;
	}

	@Override
	public boolean willChangeTransformationMatrix() {
		return true;
	}
	
	
}
