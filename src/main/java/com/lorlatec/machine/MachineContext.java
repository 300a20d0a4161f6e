package com.lorlatec.machine;

import com.lorlatec.process.ProcessDirectory;
import com.lorlatec.runtime.ProcessContext;
import com.s.gt.TerminalHost;

/**
 * What a machine's handlers share: the process directory. It is the terminal host the machine is
 * built with and the context its state machine hands to the handlers.
 */
public class MachineContext implements ProcessContext, TerminalHost {
    public final ProcessDirectory processes;

    public MachineContext(ProcessDirectory processes) {
        this.processes = processes;
    }
}
