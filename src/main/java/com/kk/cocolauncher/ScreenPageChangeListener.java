package com.kk.cocolauncher;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

class ScreenPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final ScreenEditer editor;

    ScreenPageChangeListener(ScreenEditer editor) {
        this.editor = editor;
    }

    @Override
    public void onPageSelected(int position) {
        // Records the selection, then gives only that preview the focus background. Frames past
        // getHomeScreenNum(), such as appended placeholders, are not touched.
        ScreenEditer.currentScreen = position;
        int i = 0;
        while (true) {
            if (i >= Launcher.config.getHomeScreenNum())
                return;
            if (i == ScreenEditer.currentScreen) {
                ((FrameLayout) ScreenEditer.previewContainer.getChildAt(i)).getChildAt(0).setBackgroundResource(R.drawable.preview_bg_focus);
            } else {
                ((FrameLayout) ScreenEditer.previewContainer.getChildAt(i)).getChildAt(0).setBackgroundResource(R.drawable.preview_bg);
            }
            i++;
        }
    }
}
