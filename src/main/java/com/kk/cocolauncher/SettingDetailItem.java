package com.kk.cocolauncher;

import android.view.View;

/**
 * One row of a settings category: its texts, what it shows and whether it can be used. The
 * visibilities are View's values; the check box and the button stay hidden unless a style shows
 * them.
 */
class SettingDetailItem {
    String title;
    String discription;
    String itemTitle;
    int itemTitleVisibility;
    int checkBoxVisibility = View.GONE;
    int buttonVisibility = View.GONE;
    boolean checked;
    boolean enabled;

    void setTitle(String title) {
        this.title = title;
    }

    void setDiscription(String discription) {
        this.discription = discription;
    }

    void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    void setItemTitleVisibility(int visibility) {
        this.itemTitleVisibility = visibility;
    }

    void setCheckBoxVisibility(int visibility) {
        this.checkBoxVisibility = visibility;
    }

    void setButtonVisibility(int visibility) {
        this.buttonVisibility = visibility;
    }

    void setChecked(boolean checked) {
        this.checked = checked;
    }

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
