/*
 * Handles the delete dialog's negative button by dismissing the owner's shared dialog, so no
 * screen changes.
 */
package com.kk.cocolauncher;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final ScreenDeleteClickListener owner;

    DeleteCancelListener(ScreenDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.deleteDialog.dismiss();
    }
}
