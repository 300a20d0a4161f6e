package com.sdk.dol;

import com.s.es.Mapper;
import com.sdk.args.BufferArg;
import com.s.ep.ByteBuffer2;
import com.sdk.command.Command;
import com.sdk.command.CommandBuilder;
import com.sdk.emv.BaseEMV;
import com.sdk.state.StateId;

public final class DolCommands extends BaseEMV implements Mapper {
    
    private DolCommandIds commandIds;
    
    public DolCommands(DolCommandIds commandIds, StateId flowId) {
        super(flowId);
        this.commandIds = commandIds;
    }
    
    @Override
    public final Command map(StateId target, ByteBuffer2 buffer) {
        final CommandBuilder builder;

        builder = new CommandBuilder();
        builder.commandId = commandIds.getDolData;
        builder.target = target;
        builder.source = connection;
        builder.listener = new BufferArg(buffer);

        return builder.build();
    }
}
