package com.sdk.task;

/** Makes the requests of a job source; cancelAll stops every one it made (release = cancelAll). */
public interface RequestFactory extends JobSource {
    void cancelAll();

    @Override
    default void release() {
        cancelAll();
    }
}
