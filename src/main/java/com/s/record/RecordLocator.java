package com.s.record;

/** A record to read: its short file identifier and record number; advance() marks it read. */
public interface RecordLocator {
    byte sfi();

    byte recordNumber();

    void advance();
}
