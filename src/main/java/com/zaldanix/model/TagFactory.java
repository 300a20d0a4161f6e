package com.zaldanix.model;

import com.s.ep.ByteBuffer2;
import com.s.model.CommandSet;
import com.s.model.ErrorIndication;
import com.s.model.ResultTree;
import com.zaldanix.tlv.TlvParser;

import java.util.ArrayList;
import java.util.List;

/** Makes the data object of a tag: the kind the tag stands for, with the tag's context from CommandIds. */
public final class TagFactory {

    // Values of a fresh object of fixed length (N/A where the format has it)
    private static final String DEFAULTS = "95 0000000000,9F34 000000,DF8114 00,DF811B 00,DF811F 00,"
            + "DF8115 0000000000FF,DF8116 FFFF0000000000000000000000000000000000000000,"
            + "DF8129 F0F0F0F000F0FF00,FF00000C 00,FF000013 00";

    private TagFactory() {
    }

    /** A fresh object: the tag's default value, or an empty one. */
    public static Terminal2 create(int tag) {
        String hex = String.format("%X ", tag);
        for (String entry : DEFAULTS.split(",")) {
            if (entry.startsWith(hex)) {
                return create(tag, ByteBuffer2.of(entry.substring(hex.length())));
            }
        }
        return create(tag, ByteBuffer2.allocate(0));
    }

    public static Terminal2 create(int tag, byte[] value) {
        return create(tag, ByteBuffer2.wrap(value));
    }

    /** The object made as create(tag, value), added to the parent's children when one is given. */
    public static Terminal2 create(int tag, byte[] value, Terminal2 parent) {
        Terminal2 object = create(tag, value);
        if (parent != null) {
            parent.addChild(object);
        }
        return object;
    }

    public static Terminal2 create(int tag, ByteBuffer2 value) {
        Context2 context = context(tag);
        switch (tag) {
            case 0x5A: return new com.sdk.tlv.PaddedKeyTag(context, value);
            case 0x82: return new InterchangeProfile(context, value);
            case 0x8E: return new CvmList(context, value);
            case 0x95: return new ControlFlags(context, value);
            case 0x9C: return new TransactionType(context, value);
            case 0x9F02: return new UserPrompt(context, value);
            case 0x9F03: return new SdkCommands(context, value);
            case 0x9F07: return new UsageFlags(context, value);
            case 0x9F0D: return new IssuerActionCodeDefault(context, value);
            case 0x9F0E: return new IssuerActionCodeDenial(context, value);
            case 0x9F0F: return new IssuerActionCodeOnline(context, value);
            case 0x9F33: return new StatusFlags(context, value);
            case 0x9F34: return new CvmResults(context, value);
            case 0x9F35: return new ModeFlags(context, value);
            case 0x9F40: return new MemorySeed(context, value);
            case 0x9F4A: return new ProfileBlockX(context, value);
            case 0x9F5D: return new OutcomeStatus(context, value);
            case 0xDF8114: return new DeviceModeBlock(context, value);
            case 0xDF8115: return new ErrorIndication(context, value);
            case 0xDF8116: return new UserInterfaceRequest(context, value);
            case 0xDF811B: return new SessionFlags(context, value);
            case 0xDF811F: return new ProfileBlockV(context, value);
            case 0xDF8129: return new OutcomeParameterSet(context, value);
            case 0xFF8105: return new ResultTree(context, value);
            case 0xFF8106: return new CommandSet(context, value);
            case 0xFF000003:
            case 0xFF000004:
            case 0xFF000005: return new OnlineTerminal(context, value);
            case 0xFF00000C: return new CryptogramDecision(context, value);
            case 0xFF00000D: return new com.s.dataobjects.ReadRecordProgress(context, value);
            case 0xFF000013: return new EnableFlag(context, value);
            case 0xFF000015: return new com.s.dataobjects.StaticDataToAuthenticate(context, value);
            default: return new Terminal2(context, value);
        }
    }

    /** The data given as one object of the tag, with the objects of its value read as its children. */
    public static TlvData parse(int tag, byte[] value) {
        TlvData object = new TlvData(context(tag), ByteBuffer2.wrap(value));
        TlvParser.parseList(object.getData(), object);
        return object;
    }

    private static Context2 context(int tag) {
        Context2 context = CommandIds.lookup(tag);
        return context != null ? context : new Context2(tag, Context2.Format.B, Context2.Origin.UNKNOWN);
    }

    /** The tags whose values only the card gives. */
    public static List<Integer> cardSourceTags() {
        return new ArrayList<>(CommandIds.CARD_TAGS);
    }

    /** The tags a configuration may not set: those of the card. */
    public static List<Integer> reservedTags() {
        return cardSourceTags();
    }
}
