package com.kk.cocolauncher;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * Folder icon whose drop target is always refused; it opens on a click and is dragged on a long press.
 */
public class LiveFolderIcon extends FolderIcon {

    public LiveFolderIcon(Context context) {
        super(context);
    }

    public LiveFolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Builds the icon from the layout. A missing folder bitmap falls back to the default folder
     * drawable. The label is applied only when the home_ic_label setting is 0.
     */
    static LiveFolderIcon createFolderIcon(int layout, Launcher launcher, ViewGroup group, ShortcutInfo folderInfo) {
        LiveFolderIcon liveFolderIcon = (LiveFolderIcon) LayoutInflater.from(launcher).inflate(layout, group, false);
        final Resources resources = launcher.getResources();
        //icon
        Bitmap icon = folderInfo.icon;
        if (icon == null){
        	icon = IconUtils.createIconBitmap(resources.getDrawable(R.drawable.ic_launcher_folder),launcher);
        }
        liveFolderIcon.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapIconDrawable(icon), null, null);
        liveFolderIcon.setTag(folderInfo);
        liveFolderIcon.setOnClickListener(launcher);
        liveFolderIcon.setOnLongClickListener(launcher);
        if(DbSettings.getHomeIcLabel() == 0) {
        	liveFolderIcon.setText(folderInfo.title);
        	// The parsed icon_text_color setting must give at least four ints, used as alpha, red,
        	// green, blue.
        	int[] colors = ThemeManager.parseIntList(DbSettings.getIconTextColor());
        	liveFolderIcon.setTextColor(Color.argb(colors[0], colors[1], colors[2], colors[3]));
        	liveFolderIcon.setTextSize(DbSettings.getIconTextSize());
        }

        return liveFolderIcon;
    }

	@Override
	public boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset,
			DragController2 dragController, Object dragInfo) {
		// No drop is ever accepted, so the drag callbacks below stay empty.
		return false;
	}

	@Override
	public void onDrop(DragSource source, int x, int y, int xOffset, int yOffset,
			DragController2 dragController, Object dragInfo) {
		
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
