package com.sdk.dol;

import com.s.es.Mapper;
import com.sdk.args.BufferArg;
import com.s.ep.ByteBuffer2;
import com.s.message.Message;
import com.s.message.MessageBuilder;
import com.s.request.RequestBuilder;
import com.s.model.Identifier;

public final class DolCommands extends RequestBuilder implements Mapper {
    
    private DolCommandIds commandIds;
    
    public DolCommands(DolCommandIds commandIds, Identifier flowId) {
        super(flowId);
        this.commandIds = commandIds;
    }
    
    @Override
    public final Message map(Identifier target, ByteBuffer2 buffer) {
        final MessageBuilder builder;

        builder = new MessageBuilder();
        builder.type = commandIds.getDolData;
        builder.destination = target;
        builder.source = connection;
        builder.listener = new BufferArg(buffer);

        return builder.build();
    }
}
