/*
 * Performs the screen insert requested by the insertAfter or insertBefore flag that the add and
 * template click listeners set together with busy. Each branch adds a screen to the model and
 * raises the stored count, LauncherModel.screenCount and the config. It puts a new preview frame
 * with a hidden default marker into previewContainer and re-derives the 1-based default from
 * whichever marker is visible. It then rebuilds the pager and updates focus and buttons. Every
 * path clears busy and dismisses and nulls ScreenEditer.pd; at seven screens nothing is inserted.
 */
package com.kk.cocolauncher;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

class ScreenEditerHandler extends Handler {
    final ScreenEditer editor;

    ScreenEditerHandler(ScreenEditer editor) {
        this.editor = editor;
    }

    @Override
    public void handleMessage(Message message) {
        synchronized (message) {
            // insertAfter: a screen is inserted after the current one
            if (this.editor.insertAfter) {
                // At most seven screens: an insert runs only while getHomeScreenNum() is 6 or less,
                // so 6 becomes 7.
                if (Launcher.config.getHomeScreenNum() <= 6) {
                    LauncherModel.insertScreen(this.editor.getApplicationContext(), ScreenEditer.currentScreen + 1);
                    // The stored count, LauncherModel.screenCount and the config all get the same
                    // new value. The loops below rely on getHomeScreenNum() already being the new
                    // count.
                    LauncherModel.saveScreenCount(this.editor.getApplicationContext(), 1 + Launcher.config.getHomeScreenNum());
                    LauncherModel.screenCount = 1 + Launcher.config.getHomeScreenNum();
                    Launcher.config.setHomeScreenNum(1 + Launcher.config.getHomeScreenNum());
                    // Each preview frame holds the background as child 0 and the marker as child
                    // 1, and the other listeners reach them by these indexes.
                    ImageView background = new ImageView(this.editor.hostContext);
                    background.setBackgroundResource(R.drawable.preview_background);
                    FrameLayout frame = new FrameLayout(this.editor.hostContext);
                    frame.addView(background);
                    ImageView marker = new ImageView(this.editor.hostContext);
                    marker.setImageResource(R.drawable.default_screen_on);
                    // A new screen never starts as the default.
                    marker.setVisibility(View.GONE);
                    FrameLayout.LayoutParams markerParams;
                    // The marker gets 80% of the preview size in portrait and 50% otherwise; a
                    // 100x160 preview gives 80x128 or 50x80.
                    if (this.editor.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        markerParams = new FrameLayout.LayoutParams((int) (0.8D * this.editor.previewParams.width), (int) (0.8D * this.editor.previewParams.height));
                    } else {
                        markerParams = new FrameLayout.LayoutParams((int) (0.5D * this.editor.previewParams.width), (int) (0.5D * this.editor.previewParams.height));
                    }
                    markerParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    frame.addView(marker, markerParams);
                    // The frame goes right after the current preview, shifting every later frame,
                    // and any visible marker with it, one place right.
                    ScreenEditer.previewContainer.addView(frame, ScreenEditer.currentScreen + 1, this.editor.previewParams);
                    // Scans for the visible marker: if it now sits past the old default index, the
                    // default moved with it. Default 3 with current 0 puts the new frame at 1, the
                    // marker moves from index 2 to 3, and 3 > 2 saves default 4; a default at or
                    // before the current screen is left alone.
                    int j = 0;
                    while (true) {
                        if (j >= Launcher.config.getHomeScreenNum()) {
                            // Dropping the last frame keeps the container's child count what it
                            // was before the insert.
                            ScreenEditer.previewContainer.removeViewAt(-1 + ScreenEditer.previewContainer.getChildCount());
                            // A null entry keeps screenImages aligned with the pages;
                            // ScreenPagerAdapter leaves such a page without a bitmap.
                            this.editor.screenImages.add(ScreenEditer.currentScreen + 1, null);
                            // A fresh adapter is set because getCount() now reports the new count;
                            // the selection stays on currentScreen, so the new page sits just to
                            // its right.
                            this.editor.pagerAdapter = new ScreenPagerAdapter(this.editor);
                            this.editor.viewPager.setAdapter(this.editor.pagerAdapter);
                            this.editor.viewPager.setCurrentItem(ScreenEditer.currentScreen, false);
                            // Only the current screen's frame gets the focus background.
                            for (int k = 0; ; k++) {
                                if (k >= Launcher.config.getHomeScreenNum()) {
                                    ThemeManager.setApplying(true);
                                    // At seven screens leftButton and rightButton are disabled;
                                    // below that they and deleteView are enabled.
                                    if (Launcher.config.getHomeScreenNum() >= 7) {
                                        this.editor.rightButton.setEnabled(false);
                                        this.editor.leftButton.setEnabled(false);
                                    } else {
                                        this.editor.rightButton.setEnabled(true);
                                        this.editor.leftButton.setEnabled(true);
                                        this.editor.deleteView.setEnabled(true);
                                    }
                                    // insertAfter is cleared here, but busy only at the end of the
                                    // handler.
                                    this.editor.insertAfter = false;
                                    break;
                                }
                                if (k == ScreenEditer.currentScreen) {
                                    ((FrameLayout) ScreenEditer.previewContainer.getChildAt(k)).getChildAt(0).setBackgroundResource(R.drawable.preview_bg_focus);
                                } else {
                                    ((FrameLayout) ScreenEditer.previewContainer.getChildAt(k)).getChildAt(0).setBackgroundResource(R.drawable.preview_bg);
                                }
                            }
                            // This path does not return here: it falls through to the final busy
                            // reset and dialog dismissal.
                            break;
                        }
                        if ((((ImageView) ((FrameLayout) ScreenEditer.previewContainer.getChildAt(j)).getChildAt(1)).getVisibility() == View.VISIBLE) && (j > -1 + Launcher.config.getDefaultScreenNum())) {
                            LauncherModel.saveInt(this.editor.getApplicationContext(), "default_screen_num", j + 1);
                            Launcher.config.setDefaultScreenNum(j + 1);
                        }
                        j++;
                    }
                } else {
                    // At the limit nothing is inserted: the flags are cleared and pd is dismissed
                    // and released.
                    this.editor.insertAfter = false;
                    this.editor.busy = false;
                    ScreenEditer.pd.dismiss();
                    ScreenEditer.pd = null;
                    return;
                }
            }
            // insertBefore: a screen is inserted before the current one
            if (this.editor.insertBefore) {
                if (Launcher.config.getHomeScreenNum() <= 6) {
                    // The model insert goes at currentScreen itself, so the current screen and
                    // every one after it shift one right.
                    LauncherModel.insertScreen(this.editor.getApplicationContext(), ScreenEditer.currentScreen);
                    LauncherModel.saveScreenCount(this.editor.getApplicationContext(), 1 + Launcher.config.getHomeScreenNum());
                    LauncherModel.screenCount = 1 + Launcher.config.getHomeScreenNum();
                    Launcher.config.setHomeScreenNum(1 + Launcher.config.getHomeScreenNum());
                    ImageView background = new ImageView(this.editor.hostContext);
                    background.setBackgroundResource(R.drawable.preview_background);
                    FrameLayout frame = new FrameLayout(this.editor.hostContext);
                    frame.addView(background);
                    ImageView marker = new ImageView(this.editor.hostContext);
                    marker.setImageResource(R.drawable.default_screen_on);
                    // The new marker starts hidden, so the default scan below finds only the
                    // existing one.
                    marker.setVisibility(View.GONE);
                    FrameLayout.LayoutParams markerParams;
                    // Marker sizing matches the insertAfter branch: 80% of the preview in
                    // portrait, 50% otherwise.
                    if (this.editor.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        markerParams = new FrameLayout.LayoutParams((int) (0.8D * this.editor.previewParams.width), (int) (0.8D * this.editor.previewParams.height));
                    } else {
                        markerParams = new FrameLayout.LayoutParams((int) (0.5D * this.editor.previewParams.width), (int) (0.5D * this.editor.previewParams.height));
                    }
                    markerParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    frame.addView(marker, markerParams);
                    ScreenEditer.previewContainer.addView(frame, ScreenEditer.currentScreen, this.editor.previewParams);
                    // As in the insertAfter branch, the last frame is dropped so the child count
                    // is unchanged.
                    ScreenEditer.previewContainer.removeViewAt(-1 + ScreenEditer.previewContainer.getChildCount());
                    this.editor.screenImages.add(ScreenEditer.currentScreen, null);
                    // The scan is needed because frames at and after currentScreen moved right.
                    // Default 2 with current 0: the marker moves from index 1 to 2, and 2 < 3
                    // saves default 3; a marker before currentScreen stays put and rewrites the
                    // same value.
                    for (int i = 0; ; i++) {
                        if (i >= Launcher.config.getHomeScreenNum()) {
                            this.editor.pagerAdapter = new ScreenPagerAdapter(this.editor);
                            this.editor.viewPager.setAdapter(this.editor.pagerAdapter);
                            // currentScreen is raised so the selection stays on the screen that
                            // was current, now one place right: current 2 becomes 3.
                            ScreenEditer.currentScreen = 1 + ScreenEditer.currentScreen;
                            this.editor.viewPager.setCurrentItem(ScreenEditer.currentScreen, false);
                            for (int m = 0; ; m++) {
                                if (m >= Launcher.config.getHomeScreenNum()) {
                                    ThemeManager.setApplying(true);
                                    if (Launcher.config.getHomeScreenNum() >= 7) {
                                        this.editor.rightButton.setEnabled(false);
                                        this.editor.leftButton.setEnabled(false);
                                    } else {
                                        this.editor.rightButton.setEnabled(true);
                                        this.editor.leftButton.setEnabled(true);
                                        this.editor.deleteView.setEnabled(true);
                                    }
                                    this.editor.insertBefore = false;
                                    this.editor.busy = false;
                                    ScreenEditer.pd.dismiss();
                                    ScreenEditer.pd = null;
                                    return;
                                }
                                if (m == ScreenEditer.currentScreen) {
                                    ((FrameLayout) ScreenEditer.previewContainer.getChildAt(m)).getChildAt(0).setBackgroundResource(R.drawable.preview_bg_focus);
                                } else {
                                    ((FrameLayout) ScreenEditer.previewContainer.getChildAt(m)).getChildAt(0).setBackgroundResource(R.drawable.preview_bg);
                                }
                            }
                        }
                        if ((((ImageView) ((FrameLayout) ScreenEditer.previewContainer.getChildAt(i)).getChildAt(1)).getVisibility() == View.VISIBLE) && (i < 1 + Launcher.config.getDefaultScreenNum())) {
                            LauncherModel.saveInt(this.editor.getApplicationContext(), "default_screen_num", i + 1);
                            Launcher.config.setDefaultScreenNum(i + 1);
                        }
                    }
                }
                // Reached only when the limit blocked the insert, since the success path returns
                // inside the loop.
                this.editor.insertBefore = false;
                this.editor.busy = false;
                ScreenEditer.pd.dismiss();
                ScreenEditer.pd = null;
                return;
            }
            // End of the insertAfter path, and the only path for a message with neither flag set.
            this.editor.busy = false;
            ScreenEditer.pd.dismiss();
            ScreenEditer.pd = null;
        }
    }
}
