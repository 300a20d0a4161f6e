package com.zaldanix.model;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;

/** What a tag is: its number, the format of its value, where the value comes from, and where it may be set. */
public final class Context2 {

    /** EMV data formats (EMV Book 3, 4.3). */
    public enum Format { B, N, CN, AN, ANS }

    public enum Origin { UNKNOWN, CARD, TERMINAL, KERNEL }

    /** UNKNOWN for a tag the dictionary (CommandIds) does not hold. */
    public enum Type { UNKNOWN, PRIMITIVE, CONSTRUCTED }

    /** Where the host may set the tag. */
    public enum Scope { TRANSACTION_PARAMS }

    private final int tag;
    private final Format format;
    private final Origin origin;
    private final Collection<Scope> scopes;

    public Context2(int tag, Format format, Origin origin) {
        this(tag, format, origin, Collections.emptySet());
    }

    Context2(int tag, Format format, Origin origin, Collection<Scope> scopes) {
        this.tag = tag;
        this.format = format;
        this.origin = origin;
        this.scopes = scopes.isEmpty() ? EnumSet.noneOf(Scope.class) : EnumSet.copyOf(scopes);
    }

    public int getTag() {
        return tag;
    }

    public Format getFormat() {
        return format;
    }

    public Origin getOrigin() {
        return origin;
    }

    public Type getType() {
        return origin == Origin.UNKNOWN ? Type.UNKNOWN : isConstructed() ? Type.CONSTRUCTED : Type.PRIMITIVE;
    }

    public Collection<Scope> scopes() {
        return Collections.unmodifiableCollection(scopes);
    }

    /** Bit 6 of the tag's first byte (EMV Book 3, Annex B1). */
    public boolean isConstructed() {
        int first = tag;
        while ((first & ~0xFF) != 0) {
            first >>>= 8;
        }
        return (first & 0x20) != 0;
    }
}
