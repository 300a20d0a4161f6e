package com.s.eu;

import com.s.apdu.ApduConstants;
import com.s.apdu.ClassByte;
import com.s.apdu.CommandApdu;
import com.s.apdu.Instruction;

public final class SelectCommand extends CommandApdu {
    /**
     * Constructor for the SELECT command.
     * @param selectData The data used for the SELECT command.
     */
    public SelectCommand(byte[] selectData) {
        // P1 0x04 selects by DF name, and P2 0x00 asks for the first or only occurrence.
        super((byte) ClassByte.CLA_00.value, (byte) Instruction.SELECT.ins, (byte) (1 << 2), (byte) 0, selectData,
                ApduConstants.LE);
    }

    /**
     * Constructor for the SELECT command with a custom P2.
     * @param selectData The data used for the SELECT command.
     * @param p2 The custom P2 parameter.
     */
    public SelectCommand(byte[] selectData, byte p2) {
        // P1 stays the same, while the P2 supplied by the caller picks a different occurrence
        // option.
        super((byte) ClassByte.CLA_00.value, (byte) Instruction.SELECT.ins, (byte) (1 << 2), p2, selectData,
                ApduConstants.LE);
    }
}
