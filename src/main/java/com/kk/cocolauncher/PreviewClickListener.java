/*
 * Makes the current editor screen the default when its marker is tapped. It sets the 1-based
 * default to currentScreen+1 and shows only that screen's marker among the first
 * getHomeScreenNum() preview frames. It then saves the value, reattaches the pager adapter so
 * pages rebuild their on/off markers, and stays on the same page.
 */
package com.kk.cocolauncher;

import android.view.View;
import android.widget.FrameLayout;

class PreviewClickListener implements View.OnClickListener {
    final ScreenPagerAdapter adapter;

    PreviewClickListener(ScreenPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        synchronized (view) {
            // The default is set first, so the loop compares each index against the new value.
            Launcher.config.setDefaultScreenNum(1 + ScreenEditer.currentScreen);
            for (int i = 0; ; i++) {
                if (i >= Launcher.config.getHomeScreenNum()) {
                    LauncherModel.saveInt(this.adapter.editor.getApplicationContext(), "default_screen_num", 1 + ScreenEditer.currentScreen);
                    this.adapter.editor.viewPager.setAdapter(this.adapter.editor.pagerAdapter);
                    this.adapter.editor.viewPager.setCurrentItem(ScreenEditer.currentScreen, false);
                    ThemeManager.setEnabled(true);
                    return;
                }
                if (i != -1 + Launcher.config.getDefaultScreenNum())
                    ((FrameLayout) ScreenEditer.previewContainer.getChildAt(i)).getChildAt(1).setVisibility(View.GONE);
                else
                    ((FrameLayout) ScreenEditer.previewContainer.getChildAt(i)).getChildAt(1).setVisibility(View.VISIBLE);
            }
        }
    }
}
