package com.kk.cocolauncher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Drags an item over the launcher: a picture of it follows the finger, the DragTarget under the
 * finger hears enter, over and exit, and on release it may take the drop; the DragSource then
 * hears where its item went.
 */
class DragController2 {
    private final ViewGroup dragLayer;
    private DragSource source;
    private Object dragInfo;
    private ImageView dragView;
    private DragTarget lastTarget;
    private int touchX, touchY, offsetX, offsetY, targetX, targetY;

    DragController2(ViewGroup dragLayer) {
        this.dragLayer = dragLayer;
    }

    boolean isDragging() {
        return dragView != null;
    }

    /**
     * Starts dragging a picture of the view from where the finger last was.
     */
    void startDrag(View view, DragSource source, Object dragInfo) {
        this.source = source;
        this.dragInfo = dragInfo;
        int[] layer = new int[2];
        int[] at = new int[2];
        dragLayer.getLocationInWindow(layer);
        view.getLocationInWindow(at);
        offsetX = touchX - (at[0] - layer[0]);
        offsetY = touchY - (at[1] - layer[1]);
        Bitmap picture = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        dragView = new ImageView(dragLayer.getContext());
        dragView.setImageBitmap(picture);
        dragView.setAlpha(0.7F);
        dragLayer.addView(dragView, new FrameLayout.LayoutParams(picture.getWidth(), picture.getHeight()));
        move();
    }

    /**
     * Takes every touch of the launcher; while a drag runs the touch is used up here.
     */
    boolean onTouchEvent(MotionEvent ev) {
        int[] layer = new int[2];
        dragLayer.getLocationInWindow(layer);
        touchX = (int) ev.getX() - layer[0];
        touchY = (int) ev.getY() - layer[1];
        if (!isDragging()) {
            return false;
        }
        DragTarget target = findTarget(dragLayer, touchX, touchY);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                move();
                if (target != lastTarget) {
                    if (lastTarget != null) {
                        lastTarget.onDragExit(source, targetX, targetY, offsetX, offsetY, this, dragInfo);
                    }
                    if (target != null) {
                        target.onDragEnter(source, targetX, targetY, offsetX, offsetY, this, dragInfo);
                    }
                } else if (target != null) {
                    target.onDragOver(source, targetX, targetY, offsetX, offsetY, this, dragInfo);
                }
                lastTarget = target;
                break;
            case MotionEvent.ACTION_UP:
                boolean dropped = target != null
                        && target.acceptDrop(source, targetX, targetY, offsetX, offsetY, this, dragInfo);
                if (dropped) {
                    target.onDrop(source, targetX, targetY, offsetX, offsetY, this, dragInfo);
                }
                endDrag();
                source.onItemDeleted((View) target, dropped);
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                source.onItemDeleted(null, false);
                break;
        }
        return true;
    }

    private void move() {
        dragView.setTranslationX(touchX - offsetX);
        dragView.setTranslationY(touchY - offsetY);
    }

    private void endDrag() {
        dragLayer.removeView(dragView);
        dragView = null;
        lastTarget = null;
    }

    /**
     * The deepest DragTarget under the point within the topmost visible child there, which hides
     * the children below it; the drawer hides nothing while it opens or closes.
     * targetX and targetY get the point in that target's own coordinates.
     */
    private DragTarget findTarget(ViewGroup group, int x, int y) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            int localX = x + group.getScrollX() - child.getLeft();
            int localY = y + group.getScrollY() - child.getTop();
            if (child == dragView || child instanceof AppsView && ((AppsView) child).isAnimating()
                    || child.getVisibility() != View.VISIBLE || localX < 0 || localY < 0
                    || localX >= child.getWidth() || localY >= child.getHeight()) {
                continue;
            }
            DragTarget inner = child instanceof ViewGroup ? findTarget((ViewGroup) child, localX, localY) : null;
            if (inner == null && child instanceof DragTarget) {
                targetX = localX;
                targetY = localY;
                inner = (DragTarget) child;
            }
            return inner;
        }
        return null;
    }
}
