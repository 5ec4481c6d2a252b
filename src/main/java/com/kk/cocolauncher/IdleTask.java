/*
 * Marker wrapper: IdleRunnableQueue runs it only once its looper is idle, and it then delegates to
 * task.
 */
package com.kk.cocolauncher;

class IdleTask implements java.lang.Runnable
{
    Runnable task;

	@Override
    public void run()
    {
    	task.run();
    }
}
