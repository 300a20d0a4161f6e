package com.zaldanix.model;

import com.s.ep.ByteBuffer2;

/** CVM Results (9F34): the CVM performed, its condition and its result (EMV Book 4, Annex A4). */
public final class CvmResults extends Terminal2 {

    public enum Method {
        /** Verified on the consumer's device. */
        CDCVM(0x01),
        /** No CVM performed. */
        NO_CVM_REQUIRED(0x3F);

        final byte code;

        Method(int code) {
            this.code = (byte) code;
        }
    }

    public enum Result {
        UNKNOWN(0x00),
        FAILED(0x01),
        SUCCESSFUL(0x02);

        private final byte code;

        Result(int code) {
            this.code = (byte) code;
        }

        public byte getCode() {
            return code;
        }
    }

    public CvmResults(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }

    /** The method with condition '00'. */
    public void set(Method method, Result result) {
        setRaw(method.code, (byte) 0x00, result.getCode());
    }

    public void setRaw(byte method, byte condition, byte result) {
        data = ByteBuffer2.wrap(new byte[] {method, condition, result});
    }
}
