package com.s.records;

import com.galvevik.builders.RecordDataBuilder;
import com.s.cy.ApplicationFileLocatorCheck;
import com.s.cy.DuplicateTagCheck;
import com.s.ee.ContextProvider;
import com.s.ee.DataSink;
import com.s.ee.SdkContext;
import com.s.p.Stage;
import com.s.p.StageChain;

/**
 * Reads the card's records: on read-record data built afresh from the GPO response, the AFL is
 * parsed into the records to read and they are read; then the tags of the records and of the GPO
 * response are checked for duplicates.
 */
public final class ReadRecordsStep implements DataSink<Object> {

    @Override
    public final void process(SdkContext<Object> context) {
        DataSink<Object> reading = records -> records.runNested((ContextProvider) new RecordDataBuilder(),
                new StageChain().addStage((Stage) new ApplicationFileLocatorCheck()));
        context.run(new StageChain().addStage(reading).addStage((Stage) new DuplicateTagCheck()));
    }
}
