package com.gardatia.check;

import com.sdk.bytes.Validator;
import com.gardatia.status.StatusWord;

public final class SuccessStatusMatcher implements Validator<byte[]> {
    @Override // com.sdk.bytes.Validator
    public final boolean validate(byte[] bytes) {
        return StatusWord.SUCCESS.matches(bytes);
    }
}
