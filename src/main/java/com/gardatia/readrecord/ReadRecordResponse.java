/*
 * Holds the result of a read-record command, either a ReadRecordData record or a ReadRecordError,
 * behind the ApduResponse interface. Success and execution-failure checks come from ApduResponse's
 * defaults. clear() wipes the record only when the response counts as successful. A static helper
 * caches the process start time between reads.
 */
package com.gardatia.readrecord;

import android.os.Process;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.talrolio.mpos.sdk.card.apdu.error.ReadRecordError;
import com.s.ds.Clearable;
import com.gardatia.format.ObjectFormatter;

public final class ReadRecordResponse implements ApduResponse, Clearable {
    public static int callCount = 0;
    public static int cachedStartTime;
    public ReadRecordData record;
    private ReadRecordError error;

    // Re-reads the process start time only once every 8471208 calls.
    public static int processStartTime() {
        // The first call, with count 0, reads the time; calls 2 to 8471208 return the cached
        // value, and call 8471209 reads it again.
        int count = callCount;
        int remainder = count % 8471208;
        callCount = count + 1;
        if (remainder != 0) {
            return cachedStartTime;
        }
        // The elapsed-realtime value is a long in milliseconds, and it is narrowed to int here.
        cachedStartTime = (int) Process.getStartElapsedRealtime();
        return cachedStartTime;
    }

    @Override // com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
    public final Object getContent() {
        return getRecord();
    }

    @Override // com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
    public final ApduError getError() {
        return this.error;
    }

    @Override // com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
    public final boolean isExecutionFailed() {
        return ApduResponse.Defaults.isExecutionFailed(this);
    }

    @Override // com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
    public final boolean isSuccessful() {
        return ApduResponse.Defaults.isSuccessful(this);
    }

    @Override // com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
    public final void setContent(Object content) {
        // Content that is not a ReadRecordData throws ClassCastException, and null clears the
        // record.
        this.record = (ReadRecordData) content;
    }

    @Override // com.talrolio.mpos.sdk.card.apdu.base.ApduResponse
    public final void setError(ApduError apduError) {
        // Only ReadRecordError values are accepted; any other ApduError fails the cast.
        this.error = (ReadRecordError) apduError;
    }

    public final ReadRecordData getRecord() {
        return this.record;
    }

    /** The record (= getRecord()). */
    public final ReadRecordData body() {
        return this.record;
    }

    public final String toString() {
        return ObjectFormatter.format(this);
    }

    @Override // com.s.ds.Clearable
    public final void clear() {
        // The record is cleared only when the response counts as successful, so a failed response
        // leaves it untouched.
        if (isSuccessful()) {
            getRecord().clear();
        }
    }
}
