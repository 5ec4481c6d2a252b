/*
 * Is told about a drag in order by DragController2: enter when the finger moves onto it, over
 * while the finger stays on it, and exit when the finger leaves. On release it is asked
 * acceptDrop, and gets onDrop only if it answered true.
 */
package com.kk.cocolauncher;

/**
 * A view that items can be dragged over and dropped on.
 */
interface DragTarget {
    /**
     * x and y give the finger in this view's own coordinates. xOffset and yOffset give where the
     * finger holds the dragged picture.
     */
    boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset,
            DragController2 dragController, Object dragInfo);

    void onDrop(DragSource source, int x, int y, int xOffset, int yOffset,
            DragController2 dragController, Object dragInfo);

    void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset,
            DragController2 dragController, Object dragInfo);

    void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset,
            DragController2 dragController, Object dragInfo);

    void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset,
            DragController2 dragController, Object dragInfo);
}
