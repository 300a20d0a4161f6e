/*
 * Builds a command by joining two terminal tags with a body, and records an authentication result
 * in the card tags. The body is either the stored card record under -16777179 or, when that is
 * absent or empty, a serialization of session.tags, the list held on the shared SessionContext.
 * storeAuthResult writes the provider's cryptogram and dynamic number as card tags 40742 and
 * 40780.
 */
package com.sdk.kernel;

import com.s.ez.AuthResultProvider;
import com.s.ep.ByteBuffer2;
import com.s.hs.InstanceCache;
import com.s.operations.BlockTransformer;
import com.sdk.session.SessionContext;
import com.sdk.source.DataSource;
import com.sdk.tags.TagRepository;
import com.sdk.tags.TagStore;
import com.zaldanix.model.TagFactory;
import com.zaldanix.model.Terminal2;

import java.util.Iterator;
import java.util.List;

public class RecordBuilder {
    public static int cachedFreeMemory = 0;
    public static int callCount = 0;
    public TagStore terminalTags;
    public TagStore cardTags;
    public BlockTransformer transformer;
    private InstanceCache instanceCache = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
    private SessionContext session;

    public RecordBuilder(SessionContext session, DataSource dataSource, BlockTransformer reader) {
        this.session = session;
        this.terminalTags = ((TagRepository) dataSource.getRepository()).getTerminalTags();
        this.cardTags = ((TagRepository) dataSource.getRepository()).getCardTags();
        this.transformer = reader;
    }

    public final byte[] buildCommand() {
        // Both terminal tags 14647569 and 14647559 must be present; only the head may hold empty
        // data.
        ByteBuffer2 head = this.terminalTags.findByKey(14647569).getData();
        ByteBuffer2 middle = this.terminalTags.findByKey(14647559).getData();

        ByteBuffer2 body = ByteBuffer2.allocate(0);

        List<Terminal2> list = this.session.tags;
        Terminal2 storedRecord = this.cardTags.findByKey(-16777179);

        // Without a stored record, the body is built from every session tag except 40779 as tag, length and value.
        if (storedRecord == null || storedRecord.getData() == null || storedRecord.getData().isEmpty()) {
            Iterator<Terminal2> it = list.iterator();
            while (it.hasNext()) {
                Terminal2 next = it.next();
                if (next.getTagId() != 40779) {
                    body.append(ByteBuffer2.fromInt(next.getTagId()));
                    body.append(ByteBuffer2.fromInt(next.getData().length()));
                    body.append(next.getData());
                }
            }
        } else {
            body.append(storedRecord.getData());
        }

        byte[] build;
        // With an empty head the command is middle then body; otherwise it is head, middle, body.
        if (head.isEmpty()) {
            build = middle.append(body).toBytes();
        } else {
            build = head.append(middle).append(body).toBytes();
        }
        return build;
    }

    public final void storeAuthResult(AuthResultProvider provider) {
        this.cardTags.put(TagFactory.create(40742, provider.getAuthResult().getCryptogram(), null));
        this.cardTags.put(TagFactory.create(40780, provider.getAuthResult().getDynamicNumber(), null));
    }

    // Refreshes the cached free memory once every 6128152 calls.
    public static int getCachedFreeMemory() {
        int callnum = callCount;
        // callCount starts at 0, so the first call reads free memory; later calls reuse the cached
        // value until callCount reaches the next multiple of 6128152.
        if (callnum % 6128152 == 0) {
            // Clamping before the cast keeps large values from wrapping: 3 GiB free becomes
            // Integer.MAX_VALUE, 2147483647.
            cachedFreeMemory = (int) Math.min(Runtime.getRuntime().freeMemory(), (long) Integer.MAX_VALUE);
        }
        callCount = callnum + 1;
        return cachedFreeMemory;
    }
}
