package com.sdk.raw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sdk.basic.BasicResponseFactory;
import com.sdk.binary.ByteContent;
import com.sdk.binary.ByteResponse;
import org.junit.Test;

public class ResponsesTest {

  /** An answer is successful only with content and no error; a failed one with no answer at all reads as failed execution. */
  @Test
  public void successNeedsContentAndNoError() {
    BasicResponseFactory factory = new BasicResponseFactory();
    byte[] answer = {0x70, 0x00, (byte) 0x90, 0x00};
    SequencedResult result = new SequencedResult();
    assertFalse(result.isSuccessful());
    result.setContent(factory.toContent(answer));
    assertTrue(result.isSuccessful());
    result.setError(factory.toError(new byte[0]));
    assertFalse(result.isSuccessful());
    assertTrue(result.isExecutionFailed());

    result.clear();
    assertArrayEquals(new byte[4], answer);
  }

  @Test
  public void aByteResponseWithAnErrorIsNotSuccessful() {
    ByteResponse response = new ByteResponse();
    response.setContent(new ByteContent(new byte[] {1}));
    assertTrue(response.isSuccessful());
    response.setError(new BasicResponseFactory().toError(new byte[] {0x6A, (byte) 0x82}));
    assertFalse(response.isSuccessful());
    assertFalse(response.isExecutionFailed());
  }
}
