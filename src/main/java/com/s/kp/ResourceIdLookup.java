/*
 * Maps a string key to an int resource id through one lookup method.
 */
package com.s.kp;

public interface ResourceIdLookup {
    int lookupId(String str);
}
