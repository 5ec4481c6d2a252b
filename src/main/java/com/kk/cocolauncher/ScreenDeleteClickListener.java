/*
 * Asks for confirmation before a screen is deleted. One AlertDialog per listener is reused; each
 * click refills its title, message and buttons, wiring yes to DeleteConfirmListener and no to
 * DeleteCancelListener, which reach the dialog through this owner.
 */
package com.kk.cocolauncher;

import android.app.AlertDialog;
import android.view.View;

class ScreenDeleteClickListener implements View.OnClickListener {
    AlertDialog deleteDialog;
    final ScreenEditer editor;

    ScreenDeleteClickListener(ScreenEditer editor) {
        this.editor = editor;
        this.deleteDialog = new AlertDialog.Builder(editor).create();
    }

    @Override
    public void onClick(View view) {
        synchronized (view) {
            // Skips when no preview exists or the dialog is already up, so repeated taps open it
            // once.
            if ((ScreenEditer.previewContainer.getChildCount() >= 1) && (!this.deleteDialog.isShowing())) {
                this.deleteDialog.setTitle(this.editor.getResources().getString(R.string.screen_delete_check));
                this.deleteDialog.setMessage(this.editor.getResources().getString(R.string.screen_delete));
                this.deleteDialog.setButton(this.editor.getResources().getString(R.string.yes), new DeleteConfirmListener(this));
                this.deleteDialog.setButton2(this.editor.getResources().getString(R.string.no), new DeleteCancelListener(this));
                this.deleteDialog.show();
            }
            return;
        }
    }
}
