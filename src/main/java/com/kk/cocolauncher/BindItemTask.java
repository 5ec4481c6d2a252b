package com.kk.cocolauncher;

/**
 * Puts one loaded favorite on its screen, when the screen exists.
 */
class BindItemTask implements Runnable {
    final Launcher launcher;
    final ItemInfo item;

    BindItemTask(Launcher launcher, ItemInfo item) {
        this.launcher = launcher;
        this.item = item;
    }

    @Override
    public void run() {
        if (item.screen >= 0 && item.screen < launcher.screens.size()) {
            CellLayout screen = launcher.screens.get(item.screen);
            screen.addItem(launcher.createItemView(item, screen), item);
        }
    }
}
