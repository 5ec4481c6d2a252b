/*
 * A text view that takes its background drawable away from `TextView` and draws it itself. When
 * `DbSettings.getHomeIcLabel()` is 0, it also draws a themed rounded bubble behind the first text
 * line. `setFrame` only flags a size change, and `draw` resizes the drawable on the next pass. The
 * attach, detach, state and verify overrides keep the detached drawable animating and showing
 * state changes, as it would if `TextView` still owned it.
 */
package com.kk.cocolauncher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

/** 带气泡和背景的文本。 */
public class BubbleTextView extends TextView {
    private Context context;
    private Drawable backgroundDrawable;
    /**
     * Set by setFrame when an edge moves and cleared by draw after the drawable's bounds are
     * updated.
     */
    private boolean boundsChanged;
    private Paint bubblePaint;
    private float cornerRadius;
    private float horizontalPadding;
    private float verticalPadding;
    /**
     * Reused on every draw so that no new rectangle is allocated per frame.
     */
    private final RectF bubbleRect = new RectF();

    public BubbleTextView(Context context) {
        super(context);
        this.context=context;
        initialize();
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initialize();
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        initialize();
    }

    private void initialize() {
        setFocusable(true);

        // 文本显示不用背景
        backgroundDrawable = getBackground();
        // Clearing the view's background stops `TextView` from drawing it a second time; draw
        // paints the saved copy.
        setBackgroundDrawable(null);

        // if DbSettings.getHomeIcLabel()==0, use coco special text hint style
        if(DbSettings.getHomeIcLabel()==0){
            bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            int[] colorLst=ThemeManager.parseIntList(DbSettings.getIconLabelColor());
            // The list must give at least four values in alpha, red, green, blue order.
            bubblePaint.setColor(Color.argb(colorLst[0], colorLst[1], colorLst[2], colorLst[3]));
        }
        float density = getContext().getResources().getDisplayMetrics().density;
        // At density 2.0 this gives a 16 px corner radius, 10 px side padding and 2 px vertical
        // padding.
        cornerRadius = 8 * density;
        horizontalPadding = 5 * density;
        verticalPadding = 1 * density;
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable drawable = backgroundDrawable;
        if (drawable != null) {
            final int scrollX = getScrollX();
            final int scrollY = getScrollY();

            if (boundsChanged) {
                drawable.setBounds(0, 0, getRight() - getLeft(), getBottom() - getTop());
                boundsChanged = false;
            }

            // The bitwise OR is zero only when both scroll offsets are zero.
            if ((scrollX | scrollY) == 0) {
                drawable.draw(canvas);
            } else {
                // The drawable's bounds start at the origin, so shifting by the scroll offset
                // keeps it under the visible area.
                canvas.translate(scrollX, scrollY);
                drawable.draw(canvas);
                canvas.translate(-scrollX, -scrollY);
            }
        }

        final Layout layout = getLayout();
        final RectF rect = bubbleRect;

        int compoundPaddingLeft = getCompoundPaddingLeft();
        int extendedPaddingTop = getExtendedPaddingTop();
        // The bubble covers only the first text line plus padding. Its right edge is clamped to
        // the view's right edge in scrolled coordinates, so the bubble stays inside the view.
        rect.set(
                compoundPaddingLeft + layout.getLineLeft(0) - horizontalPadding,
                extendedPaddingTop + layout.getLineTop(0) - verticalPadding,
                Math.min(
                        compoundPaddingLeft + layout.getLineRight(0) + horizontalPadding,
                        getScrollX() + getRight() - getLeft()),
                extendedPaddingTop + layout.getLineBottom(0) + verticalPadding);
        if(DbSettings.getHomeIcLabel()==0)
             canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bubblePaint);

        // Drawing the bubble first lets the text paint on top of it.
        super.draw(canvas);
    }

    @Override
    protected void drawableStateChanged() {
        Drawable d = backgroundDrawable;
        if (d != null && d.isStateful()) {
            d.setState(getDrawableState());
        }
        super.drawableStateChanged();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (backgroundDrawable != null) {
            // Without the callback, invalidations from the drawable would not reach this view;
            // detach removes it again.
            backgroundDrawable.setCallback(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (backgroundDrawable != null) {
            backgroundDrawable.setCallback(null);
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // A layout pass that leaves all four edges unchanged does not force a resize.
        if (getLeft() != l || getRight() != r || getTop() != t || getBottom() != b) {
            boundsChanged = true;
        }
        return super.setFrame(l, t, r, b);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // `TextView` no longer knows this drawable, so it must be accepted here for its
        // invalidations to redraw the view.
        return who == backgroundDrawable || super.verifyDrawable(who);
    }
}
