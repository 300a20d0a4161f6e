/*
 * Turns a target and a buffer into a GetDolData request Message, wrapping the buffer in a
 * BufferArg that DolDataHandler later unwraps.
 */
package com.sdk.dol;

import com.s.es.Mapper;
import com.sdk.args.BufferArg;
import com.s.ep.ByteBuffer2;
import com.s.message.Message;
import com.sdk.command.CommandBuilder;
import com.s.request.RequestBuilder;
import com.sdk.state.StateId;
import com.s.model.Identifier;

public final class DolCommands extends RequestBuilder implements Mapper {
    
    private DolCommandIds commandIds;
    
    public DolCommands(DolCommandIds commandIds, StateId flowId) {
        super(flowId);
        this.commandIds = commandIds;
    }
    
    @Override
    public final Message map(Identifier target, ByteBuffer2 buffer) {
        final CommandBuilder builder;

        builder = new CommandBuilder();
        builder.commandId = commandIds.getDolData;
        builder.target = target;
        // The sender is the connection field inherited from RequestBuilder, not a field of this
        // class.
        builder.source = connection;
        builder.listener = new BufferArg(buffer);

        return builder.build();
    }
}
