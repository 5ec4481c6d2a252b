package com.kk.cocolauncher;

/**
 * Hears a ToggleAnimator: its start, then each frame's progress (0 closed, 1 open).
 */
interface AnimationCallback {
    void onAnimationStart();

    void onAnimationFrame(float progress, boolean done);
}
