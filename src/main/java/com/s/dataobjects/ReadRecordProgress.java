package com.s.dataobjects;

import com.s.ep.ByteBuffer2;
import com.s.hq.BitmaskEntry;
import com.s.hq.BitmaskReader;
import com.s.record.RecordLocator;
import com.zaldanix.model.Context2;
import com.zaldanix.model.Terminal2;

/**
 * FF00000D: the records still to read, from the AFL it holds (4 bytes per file: SFI, first and last
 * record, number of records for offline data authentication).
 */
public final class ReadRecordProgress extends Terminal2 {
    private final BitmaskReader reader;

    public ReadRecordProgress(Context2 context, ByteBuffer2 data) {
        super(context, data);
        this.reader = new BitmaskReader(data != null ? data.toBytes() : new byte[0]);
    }

    /** The next record to read (null when none is left). */
    public RecordLocator nextRecord() {
        BitmaskEntry entry = reader.nextEntry();
        return entry;
    }

    /** The record last handed out is one for offline data authentication. */
    public boolean isForAuthentication() {
        return reader.hasFlaggedCurrent();
    }

    public boolean isComplete() {
        return reader.allConsumed();
    }

    /** All the mandatory data is read: no record is left to read. */
    public void setMandatoryDataPresent() {
        reader.markAllConsumed();
    }
}
