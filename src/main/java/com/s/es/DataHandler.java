package com.s.es;

import com.s.model.Identifier;
import com.s.event.Transition;

public interface DataHandler {

    Transition append(Identifier map, byte[] key, byte[] value);

    Transition appendLength(Identifier length, int value);

    /**
     * appendAll and concatAll both take exactly three byte arrays.
     */
    Transition appendAll(Identifier array, byte[] first, byte[] second, byte[] third);

    /**
     * The slice of data is given by a start offset and a length.
     */
    Transition slice(Identifier nodes, byte[] data, int start, int length);

    Transition concat(Identifier result, byte[] first, byte[] second);

    Transition concatAll(Identifier array, byte[] first, byte[] second, byte[] third);
}
