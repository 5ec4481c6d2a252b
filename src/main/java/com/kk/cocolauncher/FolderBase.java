/*
 * Shows an open folder as a panel whose list view comes from the inflated layout. The list's taps
 * start the item's intent, and long presses start a drag through the launcher's DragController2
 * with this panel as the source. setupContent records which folder is shown, and FolderIcon
 * compares it to refresh the list when an item is dropped on that folder.
 */
package com.kk.cocolauncher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * An open folder: a panel over the home listing the folder's items, each starting on a tap and
 * dragged out on a long press.
 */
public class FolderBase extends LinearLayout implements DragSource, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {
    AbsListView mContent;
    ShortcutInfo2 mDragItem;
    ItemData mInfo;
    Launcher mLauncher;

    public FolderBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain folder_content. Until inflation finishes, mContent is null and
        // setContentAdapter cannot be used.
        mContent = (AbsListView) findViewById(R.id.folder_content);
        mContent.setOnItemClickListener(this);
        mContent.setOnItemLongClickListener(this);
    }

    void setupContent(ItemData info) {
        // This reference is compared by identity in FolderIcon.onDrop to decide whether the open
        // list needs refreshing.
        mInfo = info;
    }

    void setContentAdapter(ListAdapter adapter) {
        mContent.setAdapter(adapter);
    }

    /**
     * Slides the panel in from below.
     */
    void onShown() {
        // The panel starts offset by its own full height and ends at its place, over 300 ms.
        Animation slide = new SlideAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        slide.setDuration(300);
        startAnimation(slide);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // mLauncher must be set before the first tap or long press, since both go through it.
        mLauncher.startActivity(((ShortcutInfo2) parent.getItemAtPosition(position)).intent);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The panel stays open during the drag, and the item is kept in mDragItem while the drag
        // runs.
        mDragItem = (ShortcutInfo2) parent.getItemAtPosition(position);
        mLauncher.dragController.startDrag(view, this, mDragItem);
        return true;
    }

    @Override
    public void onItemDeleted(View target, boolean deleted) {
    }
}
