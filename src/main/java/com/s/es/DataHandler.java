package com.s.es;

import com.s.model.Identifier;
import com.s.message.Message;

public interface DataHandler {

    Message append(Identifier map, byte[] key, byte[] value);

    Message appendLength(Identifier length, int value);

    /**
     * appendAll and concatAll both take exactly three byte arrays.
     */
    Message appendAll(Identifier array, byte[] first, byte[] second, byte[] third);

    /**
     * The slice of data is given by a start offset and a length.
     */
    Message slice(Identifier nodes, byte[] data, int start, int length);

    Message concat(Identifier result, byte[] first, byte[] second);

    Message concatAll(Identifier array, byte[] first, byte[] second, byte[] third);
}
