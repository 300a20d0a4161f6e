package com.sdk.dol;

import com.s.model.Identifier;
import com.sdk.transaction.IdGenerator;

public final class DolCommandIds {
    
    private final String label = "GetDolData";

    /**
     * A fresh id is drawn for each instance, so the router and DolCommands must share one
     * instance.
     */
    Identifier getDolData = new Identifier(IdGenerator.nextId(), label);
    
}
