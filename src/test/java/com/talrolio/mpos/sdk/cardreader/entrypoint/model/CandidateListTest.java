package com.talrolio.mpos.sdk.cardreader.entrypoint.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.s.dx.ByteCodec;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.EntryPointConfigurationData;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.ApplicationCandidateData;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import java.util.List;
import org.junit.Test;

public class CandidateListTest {

  private static Candidate offered(String aid, String priority) {
    return new Candidate(new ApplicationCandidateData(aid, aid, "06",
        priority == null ? null : ByteCodec.parseHex(priority), false, false, false, false, List.of()));
  }

  @Test
  public void candidatesAreTriedInPriorityOrder() {
    CandidateList list = new CandidateList(List.of(
        offered("A0000001523010", null), offered("A0000001524010", "82"), offered("A0000001525010", "01")));
    assertEquals(List.of(1, 2, 15), list.candidates.stream().map(Candidate::getPriority).toList());
    assertTrue(list.containsPrefix("A000000152401"));
    assertFalse(list.containsPrefix("A0000000031010"));
    list.clear();
    assertTrue(list.candidates.isEmpty());
  }

  @Test
  public void extendedSelectionIsAppendedOnlyWhenTheCombinationSupportsIt() {
    EntryPointConfigurationData supported = new EntryPointConfigurationData(null, null, null, null, null, null,
        null, null, true);
    CombinationConfiguration combination = new CombinationConfiguration("A0000001523010", "06", supported,
        false, false, false, false, null);
    Tlv selection = new Tlv(EmvTag.EXTENDED_SELECTION.tag(), ByteCodec.parseHex("0102"));
    assertEquals("A00000015230100102", new Candidate(selection, combination).adfNameWithExtendedSelection());
    assertEquals("A0000001523010", offered("A0000001523010", null).adfNameWithExtendedSelection());
  }

  @Test
  public void processingDataFindsTheCardsTlvsAndForgetsThemOnReset() {
    ProcessingData data = new ProcessingData();
    Tlv pan = new Tlv("5A", ByteCodec.parseHex("4761739001010010"));
    data.cardTlvs().add(pan);
    data.Dashboard().add(new Tlv("82", ByteCodec.parseHex("1980")));
    data.setSelection(ByteCodec.parseHex("A0000001523010"));
    assertArrayEquals(pan.getContent(), data.panBytes());
    assertEquals("1980", data.findTlv("82").toHexString());
    assertNull(data.recordTlv("82"));
    data.clear();
    assertArrayEquals(new byte[8], pan.getContent());
    assertNull(data.findTlv("5A"));
    assertNull(data.getSelection());
  }

  @Test
  public void terminalQualifiersReadTheirBits() {
    TerminalTransactionQualifiers qualifiers = new TerminalTransactionQualifiers(ByteCodec.parseHex("B6204000"));
    assertTrue(qualifiers.isMsModeSupported());
    assertTrue(qualifiers.isSignatureSupported());
    assertFalse(qualifiers.isReaderOfflineOnly());
    assertTrue(qualifiers.isConsumerDeviceCvmSupported());
    qualifiers.setOnlineCryptogramRequired(true);
    assertEquals("B6A04000", qualifiers.toHexString());
  }
}
