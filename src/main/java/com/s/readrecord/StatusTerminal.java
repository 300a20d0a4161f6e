package com.s.readrecord;

import com.s.gr.CountSource;

import java.util.Objects;

/**
 * Supplies the short file identifier of the record currently being read.
 */
final class StatusTerminal implements CountSource {

    private ReaderContext context;

    StatusTerminal(ReaderContext readerContext) {
        this.context = readerContext;
    }

    /**
     * Throws NullPointerException with "Record is null" if no record has been sent yet. Otherwise
     * returns the SFI of the locator stored by ReadRecordHandler.
     */
    @Override
    public final byte getCount() {
        Objects.requireNonNull(this.context.record, "Record is null");
        return this.context.record.sfi();
    }
}
