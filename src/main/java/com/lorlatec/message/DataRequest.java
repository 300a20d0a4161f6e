package com.lorlatec.message;

/** A payload that carries data for the receiving process. */
public class DataRequest {
    public final Object data;

    public DataRequest(Object data) {
        this.data = data;
    }
}
