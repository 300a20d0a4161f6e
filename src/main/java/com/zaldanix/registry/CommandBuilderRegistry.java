package com.zaldanix.registry;

import com.s.apdu.CommandApdu;
import com.s.apdu.Instruction;
import com.zaldanix.model.TerminalRegistry;

import java.util.HashMap;
import java.util.Map;

/** The APDU builder of each card command, registered by the kernel that sends it. */
public final class CommandBuilderRegistry {
    public static final CommandBuilderRegistry INSTANCE = new CommandBuilderRegistry();

    public final Map<Instruction, CommandBuilder> builders = new HashMap<>();

    private CommandBuilderRegistry() {
    }

    /** Builds the command from the data objects it carries (e.g. CDOL1 related data for GENERATE AC). */
    public interface CommandBuilder {
        CommandApdu build(TerminalRegistry data);
    }
}
