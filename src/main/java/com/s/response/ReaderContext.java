package com.s.response;

import com.s.eq.Reader2;
import com.s.transport.Channel;

/**
 * The channel of a reader flow: the contactless reader that its handlers drive.
 */
public class ReaderContext implements Channel {
    public final Reader2 reader;

    public ReaderContext(Reader2 reader) {
        this.reader = reader;
    }
}
