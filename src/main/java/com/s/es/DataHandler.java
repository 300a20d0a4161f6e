/*
 * Byte-data step operations that each return a Transition: appending a key/value pair or a length,
 * appending or concatenating two or three arrays, and slicing a range given by start and length.
 */
package com.s.es;

import com.s.step.Step;
import com.s.transition.Transition;

public interface DataHandler {

    Transition append(Step map, byte[] key, byte[] value);

    Transition appendLength(Step length, int value);

    Transition appendAll(Step array, byte[] first, byte[] second, byte[] third);

    Transition slice(Step nodes, byte[] data, int start, int length);

    Transition concat(Step result, byte[] first, byte[] second);

    Transition concatAll(Step array, byte[] first, byte[] second, byte[] third);
}
