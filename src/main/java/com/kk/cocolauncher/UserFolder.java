/*
 * A folder view whose content is a ShortcutAdapter over the folder item's contents, and which also
 * acts as a drop target. It accepts drops of item types 0 or 1 that come from any other container.
 * An AppInfo is first turned into a shortcut, then appended to the adapter and written to the
 * database under this folder's id. When a dragged entry is reported deleted, it is removed from
 * the adapter.
 */
package com.kk.cocolauncher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * This class represents a folder.
 */
public class UserFolder extends FolderBase implements DragTarget {

    public UserFolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    static UserFolder inflate(Context context) {
        return (UserFolder) LayoutInflater.from(context).inflate(R.layout.user_folder, null);
    }

    @Override
    public void onItemDeleted(View view, boolean deleted) {
        if (deleted) {
            ((ShortcutAdapter) mContent.getAdapter()).remove(mDragItem);
        }
    }

    @Override
    void setupContent(ItemData item) {
        super.setupContent(item);
        // The item must be a FolderData; its contents list backs the adapter.
        setContentAdapter(new ShortcutAdapter(getContext(), ((FolderData)item).contents));
    }
    
    @Override
    public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset,
            DragController2 dragController, Object dragInfo) {
        final ItemInfo item = (ItemInfo) dragInfo;
        final int itemType = item.itemType;
        // Refuses an item that is already in this folder by comparing its container with this
        // folder's id.
        return (itemType == 0 ||
                itemType == 1) && item.container != mInfo.id;
    }

    @Override
    public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset,
            DragController2 dragController, Object dragInfo) {
        ShortcutInfo2 item;
        if (dragInfo instanceof AppInfo) {
            item = ((AppInfo) dragInfo).toShortcut();
        } else {
            item = (ShortcutInfo2) dragInfo;
        }
        final ShortcutAdapter shortcut = (ShortcutAdapter) mContent.getAdapter();
        
        shortcut.add(item);
        // Stored with this folder's id as container and zeros for the remaining position
        // arguments.
        LauncherModel.addOrMoveItemInDatabase(mLauncher, item, mInfo.id, 0, 0, 0);
    }

    @Override
    public void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset,
            DragController2 dragController, Object dragInfo) {
    }

    @Override
    public void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset,
            DragController2 dragController, Object dragInfo) {
    }

    @Override
    public void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset,
            DragController2 dragController, Object dragInfo) {
    }

    @Override
    void onShown() {
        super.onShown();
        requestFocus();
    }
}
