/*
 * Accepts a byte array exactly when StatusWord.SUCCESS matches it, so the whole rule lives in
 * StatusWord.
 */
package com.gardatia.check;

import com.gardatia.common.Matcher;
import com.gardatia.status.StatusWord;

public final class SuccessStatusMatcher implements Matcher<byte[]> {
    @Override // com.gardatia.common.Matcher
    public final boolean matches(byte[] bytes) {
        return StatusWord.SUCCESS.matches(bytes);
    }
}
