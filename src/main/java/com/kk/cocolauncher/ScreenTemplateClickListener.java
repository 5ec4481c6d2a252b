package com.kk.cocolauncher;

import android.view.View;

class ScreenTemplateClickListener implements View.OnClickListener {
    final ScreenEditer editor;

    ScreenTemplateClickListener(ScreenEditer editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // Runs only when nothing is in progress. busy is shared with the add button, and
        // ScreenEditerHandler clears both flags.
        if ((!this.editor.insertBefore) && (!this.editor.busy)) {
            this.editor.insertBefore = true;
            this.editor.busy = true;
            this.editor.showProgress();
        }
    }
}
