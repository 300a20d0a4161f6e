/*
 * The single StateId for DOL data requests, used by DolCommands and ContactlessFactory's router.
 */
package com.sdk.dol;

import com.sdk.state.StateId;
import com.sdk.state.StateIdGenerator;

public final class DolCommandIds {
    
    private final String label = "GetDolData";

    StateId getDolData = new StateId(StateIdGenerator.next(), label);
    
}
