/*
 * Acts for IdleRunnableQueue as both message handler and idle handler, and each path runs the head
 * of the pending list.
 */
package com.kk.cocolauncher;

import android.os.Handler;
import android.os.Message;
import android.os.MessageQueue;

class QueueHandler extends Handler implements MessageQueue.IdleHandler
{
    final IdleRunnableQueue owner;

    QueueHandler(IdleRunnableQueue owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message)
    {
        Runnable task;
        synchronized (owner.pending)
        {
            if (owner.pending.size() == 0)
                return;
            task = owner.pending.removeFirst();
        }
        // Runs outside the lock, so other threads can post while the task executes.
        task.run();
        synchronized (owner.pending)
        {
        	owner.dispatchNext();
        }
    }

    @Override
    public boolean queueIdle()
    {
        this.handleMessage(null);
        // Returning false unregisters the idle handler after one task. dispatchNext registers it
        // again if the next task is an IdleTask.
        return false;
    }
}
