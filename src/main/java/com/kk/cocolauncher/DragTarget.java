package com.kk.cocolauncher;

/**
 * A view that items can be dragged over and dropped on; enter, over and exit do nothing unless
 * the view shows them.
 */
interface DragTarget {
    boolean acceptDrop(DragSource source, int x, int y, int xOffset, int yOffset,
            DragController2 dragController, Object dragInfo);

    void onDrop(DragSource source, int x, int y, int xOffset, int yOffset,
            DragController2 dragController, Object dragInfo);

    default void onDragEnter(DragSource source, int x, int y, int xOffset, int yOffset,
            DragController2 dragController, Object dragInfo) {
    }

    default void onDragOver(DragSource source, int x, int y, int xOffset, int yOffset,
            DragController2 dragController, Object dragInfo) {
    }

    default void onDragExit(DragSource source, int x, int y, int xOffset, int yOffset,
            DragController2 dragController, Object dragInfo) {
    }
}
