package com.talrolio.mpos.sdk.card.apdu.base;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.s.dx.ByteCodec;
import com.sdk.factory.ResponseFactory;
import com.talrolio.mpos.sdk.card.apdu.error.ApduError;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ApduCommandTest {

  private static final ApduRequest<String> SELECT_PPSE = new ApduRequest<>(
      new RequestHeader((byte) 0x00, (byte) 0xA4, (byte) 0x04, (byte) 0x00),
      new HexStringCommandData("325041592E5359532E4444463031"), 0);

  /** Content is the response without its status word; an error keeps the whole response. */
  private static final ResponseFactory<byte[], ApduError> PARSER = new ResponseFactory<byte[], ApduError>() {
    @Override
    public byte[] toContent(byte[] bytes) {
      return Arrays.copyOf(bytes, bytes.length - 2);
    }

    @Override
    public ApduError toError(byte[] bytes) {
      return new ApduError(bytes);
    }
  };

  private static final class SelectCommand
      extends AbstractApduCommand<String, ByteArrayApduResponse, byte[], ApduError> {
    SelectCommand() {
      super(SELECT_PPSE, PARSER, response -> response.length >= 2
          && response[response.length - 2] == (byte) 0x90 && response[response.length - 1] == 0);
    }

    @Override
    public ByteArrayApduResponse createResponse() {
      return new ByteArrayApduResponse(null, null);
    }
  }

  private final List<byte[]> sent = new ArrayList<>();

  private ByteArrayApduResponse run(byte[] cardAnswer) {
    return new SelectCommand().execute(request -> {
      sent.add(request.toByteArray());
      return cardAnswer == null ? null : new ByteArrayApduResponse(cardAnswer, null);
    });
  }

  @Test
  public void buildsTheFrameAndParsesASuccessfulAnswer() {
    ByteArrayApduResponse response = run(ByteCodec.parseHex("6F008407A00000015230109000"));
    assertEquals("00A404000E325041592E5359532E444446303100", SELECT_PPSE.toHexString());
    assertArrayEquals(ByteCodec.parseHex("00A404000E325041592E5359532E444446303100"), sent.get(0));
    assertTrue(response.isSuccessful());
    assertArrayEquals(ByteCodec.parseHex("6F008407A0000001523010"), response.getContent());
  }

  @Test
  public void aRefusingStatusWordBecomesTheError() {
    ByteArrayApduResponse response = run(ByteCodec.parseHex("6A82"));
    assertFalse(response.isSuccessful());
    assertFalse(response.isExecutionFailed());
    assertNull(response.getContent());
    assertArrayEquals(ByteCodec.parseHex("6A82"), response.getError().getStatusWord());
  }

  @Test
  public void noAnswerIsAFailedExecution() {
    ByteArrayApduResponse response = run(null);
    assertFalse(response.isSuccessful());
    assertTrue(response.isExecutionFailed());
  }
}
