package com.zaldanix.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The kernel's data dictionary: the tags it knows, each with its format, its source and the
 * scopes it may be set in (EMV Book 3 Annex A1, EMV Contactless Book C-2 Annex A). The FF0000xx
 * tags are the kernel's own data objects.
 */
public final class CommandIds {

    // tag format, ...; a '*' marks the transaction data the host gives when it starts a transaction
    private static final String CARD = "4F B,50 ANS,56 ANS,57 B,5A CN,5F20 ANS,5F24 N,5F25 N,5F28 N,5F2D AN,"
            + "5F30 N,5F34 N,61 B,6F B,70 B,77 B,80 B,82 B,84 B,87 B,88 B,8C B,8D B,8E B,8F B,90 B,92 B,93 B,"
            + "94 B,9D B,9F05 B,9F07 B,9F08 B,9F0B ANS,9F0D B,9F0E B,9F0F B,9F10 B,9F11 N,9F12 ANS,9F13 B,"
            + "9F14 B,9F17 B,9F1F ANS,9F20 CN,9F23 B,9F24 AN,9F26 B,9F27 B,9F2A B,9F2D B,9F2E B,9F2F B,9F32 B,"
            + "9F36 B,9F38 B,9F3B N,9F42 N,9F43 N,9F44 N,9F45 B,9F46 B,9F47 B,9F48 B,9F49 B,9F4A B,9F4B B,"
            + "9F4C B,9F4D B,9F50 N,9F5D B,9F5E B,9F5F B,9F60 B,9F61 B,9F62 B,9F63 B,9F64 N,9F65 B,9F67 N,"
            + "9F69 B,9F6B B,9F6C B,9F6E B,9F7D B,A5 B,BF0C B,DF4B B,DF8302 B,DF8303 B,DF8304 B,DF8305 B";
    private static final String TERMINAL = "5F2A N*,5F36 N*,5F57 N,81 B,9A N*,9C N*,9F01 N,9F02 N*,9F03 N*,"
            + "9F06 B,9F09 B,9F15 N,9F16 ANS,9F1A N,9F1C AN,9F1D B,9F1E AN,9F21 N*,9F33 B,9F35 N,9F39 N,9F3C N,"
            + "9F3D N,9F40 B,9F41 N,9F4E ANS,9F53 AN*,9F66 B,9F6D B,DF810C B,DF8117 B,DF8118 B,DF8119 B,"
            + "DF811A B,DF811B B,DF811C B,DF811D B,DF811E B,DF811F B,DF8120 B,DF8121 B,DF8122 B,DF8123 N,"
            + "DF8124 N,DF8125 N,DF8126 N,DF812C B,DF812D N,DF8130 B,DF8131 B,DF8132 B,DF8133 B,DF8134 B,"
            + "DF8135 B,DF8136 B,DF8137 B";
    private static final String KERNEL = "95 B,9B B,9F34 B,9F37 B,DF8102 B,DF8104 B,DF8105 B,DF8107 B,"
            + "DF810B B,DF810E B,DF810F B,DF8111 B,DF8114 B,DF8115 B,DF8116 B,DF8128 B,DF8129 B,DF8306 B,"
            + "DF8307 B,FF8101 B,FF8105 B,FF8106 B,FF000001 B,FF000002 B,FF000003 B,FF000004 B,FF000005 B,"
            + "FF000009 B,FF00000B B,FF00000C B,FF00000D B,FF000013 B,FF000015 B,FF000019 B,FF00001A B,"
            + "FF000025 B";

    private static final Map<Integer, Context2> DICTIONARY = new HashMap<>();
    static final List<Integer> CARD_TAGS = new ArrayList<>();

    static {
        read(CARD, Context2.Origin.CARD);
        read(TERMINAL, Context2.Origin.TERMINAL);
        read(KERNEL, Context2.Origin.KERNEL);
    }

    private CommandIds() {
    }

    private static void read(String table, Context2.Origin origin) {
        for (String entry : table.split(",")) {
            String[] parts = entry.split(" ");
            int tag = (int) Long.parseLong(parts[0], 16);
            boolean transaction = parts[1].endsWith("*");
            Context2.Format format = Context2.Format.valueOf(parts[1].replace("*", ""));
            DICTIONARY.put(tag, new Context2(tag, format, origin, transaction
                    ? EnumSet.of(Context2.Scope.TRANSACTION_PARAMS) : Collections.emptySet()));
            if (origin == Context2.Origin.CARD) {
                CARD_TAGS.add(tag);
            }
        }
    }

    /** The tag's entry, or null for a tag the kernel does not know. */
    public static Context2 lookup(int tag) {
        return DICTIONARY.get(tag);
    }
}
