package com.kk.cocolauncher;

import android.os.SystemClock;

/**
 * One frame of a ToggleAnimator: moves its progress toward the target and posts the next frame
 * until the duration has passed.
 */
class ToggleRunnable implements Runnable {
    final ToggleAnimator animator;

    ToggleRunnable(ToggleAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void run() {
        long now = SystemClock.uptimeMillis();
        float elapsed = Math.min(1.0F, (now - animator.startTime) / (float) animator.duration);
        animator.progress = animator.target ? elapsed : 1.0F - elapsed;
        boolean done = elapsed >= 1.0F;
        if (done) {
            animator.running = false;
        } else {
            animator.handler.postAtTime(this, now + 33L);
        }
        animator.listener.onAnimationFrame(animator.progress, done);
    }
}
