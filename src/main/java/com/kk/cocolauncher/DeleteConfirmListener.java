/*
 * Carries out a confirmed screen delete from the editor. It removes the screen at currentScreen
 * from the model and the count, takes out its preview frame and appends a dimmed "*" frame at the
 * end, drops its cached image, and moves the 1-based default so it still names a remaining screen.
 * It then re-enables the controls, reattaches the pager and picks the page to show.
 */
package com.kk.cocolauncher;

import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ScreenDeleteClickListener owner;

    DeleteConfirmListener(ScreenDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int screen = ScreenEditer.currentScreen;
        LauncherModel.deleteScreen(this.owner.editor.getApplicationContext(), screen);
        ThemeManager.setApplying(true);
        // LauncherModel.screenCount and the config both end one lower, so 5 screens become 4.
        LauncherModel.screenCount = -1 + Launcher.config.getHomeScreenNum();
        Launcher.config.setHomeScreenNum(-1 + Launcher.config.getHomeScreenNum());
        ScreenEditer.previewContainer.removeViewAt(screen);
        // The appended frame keeps the container's child count the same as before the delete.
        Button placeholder = new Button(this.owner.editor.hostContext);
        FrameLayout frame = new FrameLayout(this.owner.editor.hostContext);
        placeholder.setText("*");
        placeholder.setTextColor(Color.BLACK);
        placeholder.setTextColor(Color.parseColor("#55000000"));
        frame.addView(placeholder);
        ScreenEditer.previewContainer.addView(frame, this.owner.editor.previewParams);
        // Removing at the same index keeps screenImages aligned with the preview frames and pages.
        this.owner.editor.screenImages.remove(screen);
        System.gc();
        // getDefaultScreenNum() is 1-based and screen is 0-based. Deleting the default moves it to the
        // previous screen, or keeps 1 when screen 0 goes; default 3 with index 2 deleted gives 2.
        if (-1 + Launcher.config.getDefaultScreenNum() == screen) {
            // The frame now at screen-1 becomes the default, so its marker (child 1) is shown;
            // deleting index 2 shows the marker at index 1.
            if (screen != 0) {
                ((ImageView) ((FrameLayout) ScreenEditer.previewContainer.getChildAt(-1 + screen)).getChildAt(1)).setVisibility(View.VISIBLE);
                LauncherModel.saveInt(this.owner.editor.getApplicationContext(), "default_screen_num", -1 + Launcher.config.getDefaultScreenNum());
                Launcher.config.setDefaultScreenNum(-1 + Launcher.config.getDefaultScreenNum());
            } else {
                ((ImageView) ((FrameLayout) ScreenEditer.previewContainer.getChildAt(0)).getChildAt(1)).setVisibility(View.VISIBLE);
                // Deleting screen 0 makes the former second screen, now at index 0, the default.
                LauncherModel.saveInt(this.owner.editor.getApplicationContext(), "default_screen_num", 1);
                Launcher.config.setDefaultScreenNum(1);
            }
        } else if (-1 + Launcher.config.getDefaultScreenNum() > screen) {
            // A delete before the default shifts it down one: default 4 with index 1 deleted
            // becomes 3.
            LauncherModel.saveInt(this.owner.editor.getApplicationContext(), "default_screen_num", -1 + Launcher.config.getDefaultScreenNum());
            Launcher.config.setDefaultScreenNum(-1 + Launcher.config.getDefaultScreenNum());
        }
        if (Launcher.config.getHomeScreenNum() <= 1) {
            // With one screen left, deleting is disabled.
            this.owner.editor.deleteView.setEnabled(false);
        } else {
            this.owner.editor.deleteView.setEnabled(true);
            this.owner.editor.leftButton.setEnabled(true);
            this.owner.editor.rightButton.setEnabled(true);
        }
        this.owner.editor.viewPager.setAdapter(this.owner.editor.pagerAdapter);
        // If the last screen was deleted, the selection moves to the new last page: with 4 screens
        // and index 3 deleted, currentScreen 3 equals the new count 3 and becomes 2.
        if (ScreenEditer.currentScreen == Launcher.config.getHomeScreenNum()) {
            ScreenEditer.currentScreen = -1 + Launcher.config.getHomeScreenNum();
            this.owner.editor.viewPager.setCurrentItem(ScreenEditer.currentScreen, false);
        } else if (ScreenEditer.currentScreen == 0) {
            ScreenEditer.currentScreen = 0;
            ((FrameLayout) ScreenEditer.previewContainer.getChildAt(0)).getChildAt(0).setBackgroundResource(R.drawable.preview_bg_focus);
        } else {
            ScreenEditer.currentScreen = screen;
            this.owner.editor.viewPager.setCurrentItem(ScreenEditer.currentScreen, false);
        }
        ThemeManager.setApplying(true);
        dialog.dismiss();
    }
}
