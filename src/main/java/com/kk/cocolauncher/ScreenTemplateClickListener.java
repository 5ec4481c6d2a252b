package com.kk.cocolauncher;

import android.view.View;

class ScreenTemplateClickListener implements View.OnClickListener {
    final ScreenEditer editor;

    ScreenTemplateClickListener(ScreenEditer editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        // Runs only when nothing is in progress. dirty is shared with the add button, and
        // ScreenEditerHandler clears both flags.
        if ((!this.editor.loaded) && (!this.editor.dirty)) {
            this.editor.loaded = true;
            this.editor.dirty = true;
            this.editor.showProgress();
        }
    }
}
