package com.sdk.data;

/** Data that goes to the card's data storage: its bytes, wiped by clear(). */
public interface DataToStore extends com.sdk.bytes.ByteContainer {
}
