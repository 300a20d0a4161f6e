package com.zaldanix.model;

import com.s.ep.ByteBuffer2;

/**
 * Cardholder Verification Method List (8E): amount X and amount Y (4 bytes each), then the CV
 * rules of 2 bytes each (EMV Book 3, 10.5), read one after another with next().
 */
public final class CvmList extends Terminal2 {

    private int position = 8;

    public CvmList(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }

    /** The amounts and whole rules, nothing more. */
    public boolean isWellFormed() {
        return data.length() >= 8 && (data.length() - 8) % 2 == 0;
    }

    /** Another rule is left to read. */
    public boolean isValid() {
        return position + 2 <= data.length();
    }

    /** The next rule: CVM code, then condition code. */
    public ByteBuffer2 next() {
        ByteBuffer2 rule = data.slice(position, position + 2);
        position += 2;
        return rule;
    }

    public ByteBuffer2 getAmountX() {
        return data.slice(0, 4);
    }

    public ByteBuffer2 getAmountY() {
        return data.slice(4, 8);
    }
}
