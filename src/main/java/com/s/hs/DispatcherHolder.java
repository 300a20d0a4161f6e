/*
 * Holds one shared Dispatcher. get returns it as a Handler, and set drops its queued tasks and
 * then swaps in the given handler.
 */
package com.s.hs;

public class DispatcherHolder {


    private static Dispatcher instance = new Dispatcher();


    public static Handler get(){

        return instance;
    }

    public static  void set(Handler handler) {
        Dispatcher dispatcher = instance;
        dispatcher.queue.clear();
        dispatcher.handler=handler;

    }
}
