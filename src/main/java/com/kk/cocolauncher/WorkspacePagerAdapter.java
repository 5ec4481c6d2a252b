/*
 * Supplies the launcher's screen views to a ViewPager, one page per entry in the screens list.
 * Each view serves as its own page key.
 */
package com.kk.cocolauncher;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The home's pages: the launcher's screens.
 */
class WorkspacePagerAdapter extends PagerAdapter {
    final Launcher launcher;

    WorkspacePagerAdapter(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public int getCount() {
        return launcher.screens.size();
    }

    /**
     * The screen view itself is returned as the key, so isViewFromObject can match a page by
     * identity.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(launcher.screens.get(position));
        return launcher.screens.get(position);
    }

    /**
     * The view is only detached from the pager; it stays in the launcher's screens list.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
