/*
 * A Handler that owns a work queue, a thread pool that draws from it, and a replaceable handler
 * that starts as a DefaultHandler. The instance initializer builds the pool each time an instance
 * is constructed.
 */
package com.s.hs;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Dispatcher  implements Handler   {


    Handler handler;
    LinkedBlockingDeque<Runnable> queue =new  LinkedBlockingDeque<>();
    private ThreadPoolExecutor executor;
    {




        // create a ThreadFactory that runs tasks on minimum-priority threads
        ThreadFactory factory = runnable -> {
            // Each task runs on a new minimum-priority thread.
            Thread thread = new Thread(() -> {
                runnable.run();
            });
            thread.setPriority(Thread.MIN_PRIORITY);
            return thread;
        };

        // Uses 1 core thread and at most 2, ending idle extra threads after 60 seconds. Because
        // the queue is unbounded, no extra thread is started beyond the core one.
        executor= new ThreadPoolExecutor(1,2,60,TimeUnit.SECONDS,queue,factory);
        handler = new DefaultHandler();
    }


}
