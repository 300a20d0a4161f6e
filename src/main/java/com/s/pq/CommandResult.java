/*
 * Holds one command exchange: its transaction context, the request bytes, a data position, the
 * response body and the status bytes.
 */
package com.s.pq;

public class CommandResult {
    public final TransactionContext context;
    public final byte[] request;
    public final int dataPosition;
    public final byte[] body;
    public final byte[] sw12;

    public CommandResult(
            final TransactionContext context,
            final byte[] request,
            final int dataPosition,
            final byte[] data,
            final byte[] sw12
    ) {
        this.context = context;
        this.request = request;
        this.dataPosition = dataPosition;
        // The constructor's data argument is stored as body.
        this.body = data;
        this.sw12 = sw12;
    }
}
