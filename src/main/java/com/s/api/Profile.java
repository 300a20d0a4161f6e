package com.s.api;

/**
 * A transaction profile built by a ProfileBuilder and handed to SdkBuilder.withProfiles.
 */
public interface Profile {
}
