/*
 * Maps a selected Identifier and a ByteBuffer2 configuration to a Message.
 */
package com.s.es;

import com.s.ep.ByteBuffer2;
import com.s.model.Identifier;
import com.s.message.Message;

public interface Mapper {

    Message map(Identifier selected, ByteBuffer2 config);
}
