/*
 * Draws a user folder on the home screen and takes drops onto it. create binds the folder's title
 * and the folder icon, and routes clicks and long presses to the launcher. A drop adds the item to
 * the folder's contents, refreshes the open panel if it shows this folder, and saves the item
 * under the folder's id.
 */
package com.kk.cocolauncher;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The home's icon of a user folder; items dropped on it join the folder.
 */
public class FolderIcon extends BubbleTextView implements DragTarget {

    public FolderIcon(Context context) {
        super(context);
    }

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static FolderIcon create(Launcher launcher, FolderData folder) {
        FolderIcon icon = new FolderIcon(launcher);
        // The label is shown only when the home label setting is 0, matching how drawer cells are
        // bound.
        ShortcutAdapter.bind(icon, folder.title, IconUtils.createIconBitmap(
                launcher.getResources().getDrawable(R.drawable.ic_launcher_folder), launcher),
                DbSettings.getHomeIcLabel() == 0);
        icon.setOnClickListener(launcher);
        icon.setOnLongClickListener(launcher);
        return icon;
    }

    @Override
    public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset,
            DragController2 dragController, Object dragInfo) {
        ItemInfo item = (ItemInfo) dragInfo;
        // Only applications (type 0) and shortcuts (type 1) are accepted, so folders and widgets
        // cannot be nested. An item already in this folder, whose container equals the folder's
        // id, is refused too.
        return (item.itemType == 0 || item.itemType == 1) && item.container != ((ItemInfo) getTag()).id;
    }

    @Override
    public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset,
            DragController2 dragController, Object dragInfo) {
        // The tag is the FolderData set when the icon was added to its screen.
        FolderData folder = (FolderData) getTag();
        // An app from the drawer becomes a new shortcut, and anything else must already be a
        // ShortcutInfo2.
        ShortcutInfo2 item = dragInfo instanceof AppInfo ? ((AppInfo) dragInfo).toShortcut() : (ShortcutInfo2) dragInfo;
        folder.contents.add(item);
        FolderBase open = ((Launcher) getContext()).openFolder;
        // Only the panel showing this same folder object is refreshed, and its adapter must be a
        // ShortcutAdapter.
        if (open != null && open.mInfo == folder) {
            ((ShortcutAdapter) open.mContent.getAdapter()).notifyDataSetChanged();
        }
        // Inside a folder, screen and cell are stored as 0, since only the container id matters
        // there.
        LauncherModel.addOrMoveItemInDatabase(getContext(), item, folder.id, 0, 0, 0);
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
}
