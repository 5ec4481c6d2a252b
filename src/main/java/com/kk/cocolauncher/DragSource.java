package com.kk.cocolauncher;

import android.view.View;

/**
 * Where a drag starts; told where its item went once it is dropped.
 */
interface DragSource {
    void onItemDeleted(View target, boolean success);
}
