package com.s.dataobjects;

import com.s.ep.ByteBuffer2;
import com.zaldanix.model.Context2;
import com.zaldanix.model.Terminal2;

/** FF000015: the static data to authenticate, collected from the records read for CDA. */
public final class StaticDataToAuthenticate extends Terminal2 {

    public StaticDataToAuthenticate(Context2 context, ByteBuffer2 data) {
        super(context, data);
    }

    public ByteBuffer2 value() {
        return getData();
    }

    /** Adds the data; with no data to add, onFailure runs instead. */
    public void append(ByteBuffer2 data, Runnable onFailure) {
        if (data == null) {
            onFailure.run();
            return;
        }
        getData().append(data);
    }
}
