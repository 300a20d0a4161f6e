/*
 * Answers a DOL data request. It reads the request's buffer, asks the session's data source for
 * the bytes it names, and sends a reply carrying those bytes back through the responder.
 */
package com.sdk.dol;

import com.sdk.args.BufferArg;
import com.s.ep.ByteBuffer2;
import com.s.dx.ByteCodec;
import com.s.hs.InstanceCache;
import com.s.gt.MessageBus;
import com.s.transport.Channel;
import com.s.message.Message;
import com.sdk.command.CommandBuilder;
import com.s.state.StateMachine;
import com.s.handler.MessageHandler;

public final class DolDataHandler implements MessageHandler {

    private InstanceCache instanceCache;
    {
        instanceCache = InstanceCache.create("ContactlessReaderSdk::core",
        getClass().getSimpleName(),
        "3.0.6");
    }
    
    private MessageBus responder;
    public DolDataHandler(MessageBus responder) {
        super();
        this.responder = responder;
    }

    @Override
    public final void handle(Message flowOutcome, Channel nfcData, StateMachine fsm) {
        // The channel must be the DOL SessionConfig and the listener a BufferArg, as DolCommands
        // sets it; otherwise the casts throw ClassCastException.
        final SessionConfig session = (SessionConfig) nfcData;
        final ByteBuffer2 buffer = ((BufferArg) flowOutcome.getListener()).buffer;
        // The request bytes pass through ByteCodec.encode before the data source sees them.
        final byte[] dol = session.dataSource.readBytes(ByteCodec.encode(buffer.toBytes()));

        buffer.reset();
        ByteBuffer2.wrap(dol).reset();
        final CommandBuilder builder;

        // The reply keeps the command id and goes back to the sender, from the address the
        // request came to.
        builder = new CommandBuilder();
        builder.listener = new BufferArg(ByteBuffer2.wrap(dol));
        builder.target = flowOutcome.getSource();
        builder.source = flowOutcome.getDestination();
        builder.commandId = flowOutcome.getType();
        responder.process(builder.build());
    }
}
