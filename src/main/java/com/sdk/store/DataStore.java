/*
 * Contract for a store opened by name and hash that writes, reads and clears raw bytes.
 */
package com.sdk.store;

public interface DataStore {

    void open(String name, String hash);

    void write(byte[] data);

    byte[] read();

    void clear();

}
