/*
 * Tracks an on/off animation: progress starts at 1 or 0, and animateTo either starts posting
 * frameTask on the handler or reverses a run in progress.
 */
package com.kk.cocolauncher;

import android.os.Handler;
import android.os.SystemClock;

class ToggleAnimator {
    boolean target;
    int duration;
    AnimationCallback listener;
    float progress;
    Handler handler;
    long startTime;
    boolean running;
    Runnable frameTask = new ToggleRunnable(this);

    public ToggleAnimator(boolean on, int duration, AnimationCallback listener) {
        this.progress = (on ? 1.0F : 0.0F);
        this.target = on;
        this.duration = duration;
        this.listener = listener;
        this.handler = new Handler();
    }

    public void animateTo(boolean on) {
        animateTo(on, SystemClock.uptimeMillis());
    }

    public void animateTo(boolean on, long time) {
        if (on != this.target) {
            if (!this.running) {
                this.startTime = time;
                this.running = true;
                this.listener.onAnimationStart();
                // The first frame is scheduled 33 ms ahead.
                this.handler.postAtTime(this.frameTask, 33L + SystemClock.uptimeMillis());
            } else {
                long now = SystemClock.uptimeMillis();
                // Reversing mid-run mirrors the elapsed time: with duration 300 and 100 ms gone,
                // startTime becomes now - 200, so 200 ms count as elapsed.
                this.startTime = (now + (now - this.startTime) - this.duration);
            }
            this.target = on;
        }
    }
}
