/*
 * Wraps a prepared TransactionHandler; each getSession call returns a new HandlerRunner over that
 * same handler.
 */
package com.s.sdk;

import com.s.eq.Sdk;
import com.s.eq.Session;
import com.s.handler.TransactionHandler;

public final class SdkSession implements Sdk {
    public static int processId;
    public static int processCounter;
    private TransactionHandler handler;

    SdkSession(TransactionHandler handler) {
        this.handler = handler;
    }

    @Override
    public Session getSession() {
        return new HandlerRunner(this.handler);
    }

    // Reads the process start time only once every 7903554 calls
    public static int nextProcessId() {
        int counter = processCounter;
        int idToUse = counter % 7903554;
        processCounter += 1;
        if (idToUse != 0)
            return processId;

        // The long start time is cast to int, keeping its low 32 bits; counter 0 reads it,
        // counters 1 through 7903553 reuse it.
        processId = (int) android.os.Process.getStartElapsedRealtime();
        return processId;
    }
}
