/*
 * Response carrying either content or an error, with static helpers that derive success and
 * execution failure from the error alone.
 */
package com.talrolio.mpos.sdk.card.apdu.base;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

public interface ApduResponse<T, E extends ApduError> {
    T getContent();

    E getError();

    void setContent(T content);

    void setError(E error);

    boolean isExecutionFailed();

    boolean isSuccessful();

    final class ApduResponseChecks {

        public static <T, E extends ApduError> boolean hasNoError(ApduResponse<T, E> apduResponse) {
            // Only the error is checked, so a response with neither content nor error counts as
            // successful.
            return apduResponse.getError() == null;
        }

        public static <T, E extends ApduError> boolean hasContentMissingError(ApduResponse<T, E> apduResponse) {
            E error = apduResponse.getError();
            // A null error yields false; only a present error flagged as content missing counts as
            // execution failure.
            return error != null && error.isContentMissing();
        }
    }

    /** The same checks under the names the gardatia responses call them. */
    final class Defaults {

        public static <T, E extends ApduError> boolean isSuccessful(ApduResponse<T, E> apduResponse) {
            return ApduResponseChecks.hasNoError(apduResponse);
        }

        public static <T, E extends ApduError> boolean isExecutionFailed(ApduResponse<T, E> apduResponse) {
            return ApduResponseChecks.hasContentMissingError(apduResponse);
        }
    }
}
