package com.kk.cocolauncher;

import java.util.ArrayList;

/**
 * A user folder and the shortcuts it holds.
 */
class FolderData extends ItemData {
    ArrayList<ShortcutInfo2> contents = new ArrayList<ShortcutInfo2>();

    FolderData() {
        itemType = 2;
    }
}
