/*
 * Immutable value for one read-record range: a reference control value, first and last record
 * numbers, a short file indicator and a count of records used for offline data authentication.
 * ApplicationFileLocatorCheck builds one per locator entry. equals and hashCode both use all five
 * numbers, so two instances with the same values are equal and hash alike, which makes them safe
 * to use as set members or map keys.
 */
package com.s.cw;

public final class ReadRecordParameter {
    public final int referenceControlParameter;

    public final int startRecord;

    public final int endRecord;

    public final int shortFileIndicator;

    public final int odaRecordsCount;

    public ReadRecordParameter(int referenceControlParameter, int startRecord, int endRecord, int shortFileIndicator,
                               int odaRecordsCount) {
        this.referenceControlParameter = referenceControlParameter;
        this.startRecord = startRecord;
        this.endRecord = endRecord;
        this.shortFileIndicator = shortFileIndicator;
        this.odaRecordsCount = odaRecordsCount;
    }

    @Override
    public final String toString() {
        return "ReadRecordParameter(referenceControlParameter=" + this.referenceControlParameter + ", startRecord=" + this.startRecord + ", endRecord=" + this.endRecord + ", shortFileIndicator=" + this.shortFileIndicator + ", odaRecordsCount=" + this.odaRecordsCount + ")";
    }

    @Override
    public final int hashCode() {
        // Combines the five fields with the usual multiplier of 31, in declaration order. It uses
        // exactly the fields that equals compares, so equal objects always produce the same hash.
        return ((((Integer.hashCode(this.referenceControlParameter) * 31 + Integer.hashCode(this.startRecord)) * 31 + Integer.hashCode(this.endRecord)) * 31 + Integer.hashCode(this.shortFileIndicator)) * 31 + Integer.hashCode(this.odaRecordsCount));
    }

    @Override
    public final boolean equals(Object object) {
        // The identity check returns true at once. Anything that is not a ReadRecordParameter,
        // null included, falls through to false.
        if (this != object) {
            if (object instanceof ReadRecordParameter) {
                ReadRecordParameter readRecordParameter = (ReadRecordParameter) object;
                if (this.referenceControlParameter == readRecordParameter.referenceControlParameter && this.startRecord == readRecordParameter.startRecord && this.endRecord == readRecordParameter.endRecord && this.shortFileIndicator == readRecordParameter.shortFileIndicator && this.odaRecordsCount == readRecordParameter.odaRecordsCount)
                    return true;
            }
            return false;
        }
        return true;
    }
}
