package com.s.eu;

import com.s.apdu.ApduConstants;
import com.s.apdu.ClassByte;
import com.s.apdu.CommandApdu;
import com.s.apdu.Instruction;

public final class GetProcessingOptionsCommand extends CommandApdu {
    /**
     * Constructor for the GPO command.
     * @param pdol The data from PDOL.
     */
    public GetProcessingOptionsCommand(byte[] pdol) {
        // Uses class byte CLA_80 with fixed P1 and P2; only the PDOL data varies.
        super((byte) ClassByte.CLA_80.value, (byte) Instruction.GPO.ins, ApduConstants.P1, ApduConstants.P2, pdol,
                ApduConstants.LE);
    }
}
