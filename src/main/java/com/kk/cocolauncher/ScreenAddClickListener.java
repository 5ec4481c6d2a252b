package com.kk.cocolauncher;

import android.view.View;

class ScreenAddClickListener implements View.OnClickListener {
    final ScreenEditer editor;

    ScreenAddClickListener(ScreenEditer editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // Runs only when nothing is in progress. busy is shared with the template button, and
        // ScreenEditerHandler clears both flags.
        if ((!this.editor.insertAfter) && (!this.editor.busy)) {
            this.editor.insertAfter = true;
            this.editor.busy = true;
            this.editor.showProgress();
        }
    }
}
