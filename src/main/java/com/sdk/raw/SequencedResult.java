/*
 * Carries a command result as raw bytes: a RawContent or an ApduError. Success means no error and
 * non-null content, while execution failure is delegated to ApduResponseChecks. The class also
 * holds static state, a call counter and a cached clock reading, which every caller of
 * nextTimestamp() shares regardless of instance.
 */
package com.sdk.raw;

import android.os.SystemClock;

import com.talrolio.mpos.sdk.card.apdu.base.ApduResponse;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import com.s.ds.Clearable;

public final class SequencedResult implements ApduResponse<RawContent, ApduError>, Clearable {
    /**
     * Counts nextTimestamp() calls across all callers and decides which call re-reads the clock.
     */
    public static int counter;

    /**
     * Last value read from elapsedRealtime(), returned by every call that does not refresh it.
     */
    public static int timestamp;
    private ApduError error;
    public RawContent content;

    @Override
    public RawContent getContent() {
        return getRawContent();
    }

    @Override
    public boolean isExecutionFailed() {
        return ApduResponse.ApduResponseChecks.hasContentMissingError(this);
    }

    @Override
    public void setContent(RawContent rawContent) {
        this.content = rawContent;
    }

    public RawContent getRawContent() {
        return this.content;
    }

    @Override
    public ApduError getError() {
        return this.error;
    }

    @Override
    public void setError(ApduError apduError) {
        this.error = apduError;
    }

    public String toString() {
        return com.sdk.format.ResponseFormatter.toDisplayString(this);
    }

    @Override
    public boolean isSuccessful() {
        return (getError() == null) && (this.content != null);
    }

    @Override
    public void clear() {
        // The null guard makes clearing a result that has no content do nothing.
        if (this.content != null) {
            getRawContent().clear();
        }
    }


    // Refreshes the cached uptime only once every 7657751 calls.
    public static int nextTimestamp() {
        int value = 0;
        int i = counter;
        // The counter starts at 0, so the first call reads the clock. Calls 2 through 7657751
        // reuse that reading, and call 7657752, which sees 7657751, reads the clock again.
        if (i % 7657751 == 0) {

            value = (int) SystemClock.elapsedRealtime();
            timestamp = value;
        } else {
            value = timestamp;
        }
        // The counter is advanced only after the check, so the value seen on entry decides whether
        // this call refreshes the cache.
        counter = i + 1;
        return value;
    }
}
