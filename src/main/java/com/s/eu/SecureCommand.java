package com.s.eu;

import com.s.apdu.ApduConstants;
import com.s.apdu.ClassByte;
import com.s.apdu.CommandApdu;
import com.s.apdu.Instruction;

public final class SecureCommand extends CommandApdu {

    /**
     * Constructor for the EXCHANGE RELAY RESISTANCE command.
     * @param data The command data.
     */
    public SecureCommand(byte[] data) {
        // P1 and P2 are fixed here, so only the command data varies.
        super((byte) ClassByte.CLA_80.value, (byte) Instruction.EXCHANGE_RELAY_RESISTANCE.ins, ApduConstants.P1,
                ApduConstants.P2, data, ApduConstants.LE);
    }

    /**
     * Constructor for the GENERATE AC command.
     * @param p1 The reference control parameter.
     * @param cdol1 The command data.
     */
    public SecureCommand(byte p1, byte[] cdol1) {
        // The caller supplies P1; the class byte, instruction and P2 stay fixed.
        super((byte) ClassByte.CLA_80.value, (byte) Instruction.GENERATE_AC.ins, p1, ApduConstants.P2, cdol1,
                ApduConstants.LE);
    }

    /**
     * Constructor for the READ_RECORD command.
     * @param recordNumber The record number.
     * @param sfi The Short File Identifier.
     */
    public SecureCommand(byte recordNumber, byte sfi) {
        // P2 holds the SFI in its top five bits and sets 0x04, meaning P1 is a record number; SFI
        // 1 gives 0x0C.
        super((byte) ClassByte.CLA_00.value, (byte) Instruction.READ_RECORD.ins, recordNumber, (byte) ((sfi << 3) | 4),
                ApduConstants.LE);
    }
}
