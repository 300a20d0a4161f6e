package com.galvevik.protocol;

import com.s.oda.ResponseHeader;

/** A recovered message's header, format and footer bytes: a ResponseHeader (tag, first, value). */
public interface Frame extends ResponseHeader {
    byte[] getHeader();

    byte[] getCode();

    byte[] getFooter();

    @Override
    default byte[] tag() {
        return getHeader();
    }

    @Override
    default byte[] first() {
        return getCode();
    }

    @Override
    default byte[] value() {
        return getFooter();
    }
}
