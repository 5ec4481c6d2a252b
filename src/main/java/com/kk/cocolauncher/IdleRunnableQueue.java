/*
 * Runs posted Runnables one at a time and in order, on the looper thread that created the queue.
 * An IdleTask waits until that thread's message queue is idle. Any other runnable goes to
 * QueueHandler as a message, and QueueHandler runs it and then dispatches the next.
 */
package com.kk.cocolauncher;

import android.os.Looper;
import android.os.MessageQueue;

import java.util.LinkedList;

public class IdleRunnableQueue
{
    LinkedList<Runnable> pending = new LinkedList<Runnable>();
    private MessageQueue messageQueue = Looper.myQueue();
    private QueueHandler handler = new QueueHandler(this);

    void dispatchNext() {
        if (pending.size() <= 0) {
            return;
        }
        // Only peeks at the head; QueueHandler removes it when it runs it.
        Runnable temp = pending.getFirst();
        if (temp instanceof IdleTask) {
            messageQueue.addIdleHandler(handler);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    public void post(Runnable what)
    {
        synchronized (pending)
        {
            pending.add(what);
            // Dispatching only when the list was empty works because otherwise a task is already
            // scheduled, and its completion dispatches the next one.
            if ((pending.size() == 1))
            	dispatchNext();
        }
    }
}
