package com.talrolio.mpos.sdk.transaction.processing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.gardatia.dol.DataObjectList;
import com.s.dx.ByteCodec;
import com.s.ee.CardCommands;
import com.talrolio.mpos.sdk.card.apdu.base.ByteArrayApduResponse;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import org.junit.Test;

public class ProcessingDataTest {

    @Test
    public void theSelectedApplicationsPdolGivesTheProcessingDataObjects() {
        String fci = "6F1D8407A0000000031010A5125004564953419F38099F66049F02069F3704";
        ProcessingData data = new ProcessingData();
        data.selectApplicationResponse = new CardCommands(request -> new ByteArrayApduResponse(ByteCodec.parseHex(fci + "9000"), null))
                .selectApplication(ByteCodec.parseHex("A0000000031010")).getValue();

        DataObjectList pdol = data.Build();
        assertArrayEquals(new byte[14], pdol.values());
        pdol.find("9F02").content = ByteCodec.parseHex("000000001000");
        assertSame(pdol, data.Build());
        assertArrayEquals(ByteCodec.parseHex("00000000" + "000000001000" + "00000000"), data.Build().values());

        data.reset();
        assertNull(data.Build().find("9F02"));
    }

    @Test
    public void holdersShowTheirUnsetFieldsAsNull() {
        assertTrue(new PreProcessingIndicators().toString()
                .startsWith("PreProcessingIndicators(terminalTransactionQualifiers=null, cvmRequired=false"));
        assertTrue(new CombinationConfiguration("A0000001523010", "06", null, false, false, false, false, null)
                .toString().contains("entryPointConfigurationData=null"));
    }
}
