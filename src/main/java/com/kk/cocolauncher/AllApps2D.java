/*
 * Shows the installed apps as pages kept in title order, and rebuilds the pager adapter after
 * every change to the list. A ToggleAnimator drives opening and closing by feeding its progress
 * into the alpha, so the drawer fades in and out and is gone at zero. A tap starts the app's
 * intent. A long press closes the drawer first, then hands the app to DragController2, so a home
 * screen can take the drop.
 */
package com.kk.cocolauncher;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * The app drawer: pages of the installed apps in title order, opened and closed by a
 * ToggleAnimator. A tap starts an app, a long press drags it onto the home.
 */
public class AllApps2D extends ViewPager implements AppsView, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, DragSource, AnimationCallback {
    Context context;
    ArrayList<AppInfo> appList = new ArrayList<AppInfo>();
    AppsAdapter appsAdapter;
    private Launcher launcher;
    private DragController2 dragController;
    /**
     * The animator's target tells whether the drawer is open, and its running flag tells
     * DragController2 not to treat the drawer as covering anything mid-animation.
     */
    final ToggleAnimator animator = new ToggleAnimator(false, 300, this);

    private static final Comparator<AppInfo> byTitle = new AppTitleComparator();

    public AllApps2D(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * The drawer's colour, from drawer_background.
     */
    void prepare() {
        int[] argb = ThemeManager.parseIntList(DbSettings.getDrawerBackground());
        setBackgroundColor(Color.argb(argb[0], argb[1], argb[2], argb[3]));
    }

    private void refresh() {
        // Sorting comes before the new adapter is built, so pages always show the list in locale
        // title order.
        Collections.sort(appList, byTitle);
        setAdapter(new AllAppsPagerAdapter(this));
    }

    @Override
    public void addApps(ArrayList<AppInfo> apps) {
        appList.addAll(apps);
        refresh();
    }

    @Override
    public void removeApps(ArrayList<AppInfo> apps) {
        for (AppInfo removed : apps) {
            // The loop walks backwards so that removing at i does not skip the next entry, and it
            // drops every entry with that component, duplicates included.
            for (int i = appList.size() - 1; i >= 0; i--) {
                if (appList.get(i).componentName.equals(removed.componentName)) {
                    appList.remove(i);
                }
            }
        }
        refresh();
    }

    @Override
    public void updateApps(ArrayList<AppInfo> apps) {
        refresh();
    }

    @Override
    public void setScrollProgress(float v, boolean vertical) {
        // Progress 0 makes the drawer GONE, so a closed drawer takes no touches. Any value above 0
        // keeps it visible at that alpha, for example 0.5 for half faded.
        setAlpha(v);
        setVisibility(v > 0 ? VISIBLE : GONE);
    }

    @Override
    public void setDragController(DragController2 dragController) {
        this.dragController = dragController;
    }

    @Override
    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void setApps(ArrayList<AppInfo> apps) {
        // The list is copied, so later adds and removes here never touch the caller's list.
        appList = new ArrayList<AppInfo>(apps);
        refresh();
    }

    @Override
    public boolean isAnimating() {
        return animator.running;
    }

    @Override
    public void reset() {
        setCurrentItem(0, false);
    }

    boolean isOpen() {
        return animator.target;
    }

    void open() {
        // Going back to the first page before animating means every opening starts on page 0.
        reset();
        animator.animateTo(true);
    }

    void close() {
        animator.animateTo(false);
    }

    @Override
    public void onAnimationStart() {
        // The view is made visible at the current alpha first, so the first frame does not flash
        // at full opacity.
        setAlpha(animator.progress);
        setVisibility(VISIBLE);
    }

    @Override
    public void onAnimationFrame(float progress, boolean done) {
        setScrollProgress(progress, false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        launcher.startActivity(((AppInfo) parent.getItemAtPosition(position)).intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Closing starts before the drag, so the home screens beneath become the drop targets as
        // the drawer fades.
        close();
        dragController.startDrag(view, this, parent.getItemAtPosition(position));
        return true;
    }

    @Override
    public void onItemDeleted(View target, boolean success) {
    }
}
