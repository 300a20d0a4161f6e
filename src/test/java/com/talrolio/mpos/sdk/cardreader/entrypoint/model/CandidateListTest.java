package com.talrolio.mpos.sdk.cardreader.entrypoint.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.s.dx.ByteCodec;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.EntryPointConfigurationData;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.ApplicationCandidateData;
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
}
