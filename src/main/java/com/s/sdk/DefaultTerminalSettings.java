package com.s.sdk;

import com.s.dx.ByteCodec;
import com.s.ep.ByteBuffer2;
import com.s.eq.TerminalData;
import com.zaldanix.model.TerminalRegistry;

/**
 * Extends TerminalRegistry so DefaultSdkBuilder can cast the settings.
 */
public final class DefaultTerminalSettings extends TerminalRegistry implements TerminalData {
    public DefaultTerminalSettings() {
    }

    /**
     * The settings as BER-TLV: each data object's tag, length and value, in the registry's order.
     */
    @Override
    public byte[] getData() {
        ByteBuffer2 data = ByteBuffer2.allocate(0);
        for (int tag : tags()) {
            byte[] value = get(tag).getData().toBytes();
            data.append(ByteBuffer2.fromInt(tag)).append(ByteBuffer2.wrap(ByteCodec.encodeBerLength(value.length)))
                    .append(ByteBuffer2.wrap(value));
        }
        return data.toBytes();
    }
}
