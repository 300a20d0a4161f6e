package com.sdk.dol;

import com.sdk.args.BufferArg;
import com.s.ep.ByteBuffer2;
import com.sdk.bytes.ByteCodec;
import com.s.hs.InstanceCache;
import com.sdk.channel.Responder;
import com.sdk.channel.SessionData;
import com.sdk.command.Command;
import com.sdk.command.CommandBuilder;
import com.sdk.fsm.StateMachine;
import com.sdk.handler.StateHandler;

public final class DolDataHandler implements StateHandler {

    private InstanceCache instanceCache;
    {
        // The instance initializer runs before the constructor body, so every handler gets its own
        // cache.
        instanceCache = InstanceCache.create("ContactlessReaderSdk::core",
        getClass().getSimpleName(),
        "3.0.6");
    }
    
    private Responder responder;
    public DolDataHandler(Responder responder) {
        super();
        this.responder = responder;
    }

    @Override
    public final void handle(Command flowOutcome, SessionData nfcData, StateMachine fsm) {
        final SessionConfig session = (SessionConfig) nfcData;
        final ByteBuffer2 buffer = ((BufferArg) flowOutcome.args()).buffer;
        // The request buffer is encoded with ByteCodec before it goes to the data source. The
        // bytes returned form the reply.
        final byte[] dol = session.dataSource.provide(ByteCodec.encode(buffer.toBytes()));

        buffer.reset();
        ByteBuffer2.wrap(dol).reset();
        final CommandBuilder builder;

        // The reply reuses the incoming target, source and command id, so it travels back along
        // the same route.
        builder = new CommandBuilder();
        builder.listener = new BufferArg(ByteBuffer2.wrap(dol));
        builder.target = flowOutcome.target();
        builder.source = flowOutcome.source();
        builder.commandId = flowOutcome.commandId();
        responder.respond(builder.build());
    }
}
