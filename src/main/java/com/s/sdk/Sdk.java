/*
 * Static entry point: create returns a new DefaultSdkBuilder on each call.
 */
package com.s.sdk;

import com.s.eq.SdkBuilder;

public class Sdk {
    private Sdk(){

    }
    public static SdkBuilder create() {
        return new DefaultSdkBuilder();
    }
}
