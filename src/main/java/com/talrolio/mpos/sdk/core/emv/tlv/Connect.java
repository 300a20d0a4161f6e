package com.talrolio.mpos.sdk.core.emv.tlv;

/** The EMV tags under the name the gardatia parsers read them (EmvTag's constants; Connect() = tag()). */
public final class Connect {
    public static final EmvTag APPLICATION_DEDICATED_FILE_ADF_NAME = EmvTag.APPLICATION_DEDICATED_FILE_ADF_NAME;
    public static final EmvTag APPLICATION_LABEL = EmvTag.APPLICATION_LABEL;
    public static final EmvTag APPLICATION_PREFERRED_NAME = EmvTag.APPLICATION_PREFERRED_NAME;
    public static final EmvTag APPLICATION_PRIORITY_INDICATOR = EmvTag.APPLICATION_PRIORITY_INDICATOR;
    public static final EmvTag APPLICATION_TEMPLATE = EmvTag.APPLICATION_TEMPLATE;
    public static final EmvTag EXTENDED_SELECTION = EmvTag.EXTENDED_SELECTION;
    public static final EmvTag FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA =
            EmvTag.FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA;
    public static final EmvTag FILE_CONTROL_INFORMATION_FCI_TEMPLATE = EmvTag.FILE_CONTROL_INFORMATION_FCI_TEMPLATE;
    public static final EmvTag FORM_FACTOR_IDENTIFIER = EmvTag.FORM_FACTOR_IDENTIFIER;
    public static final EmvTag ISSUER_CODE_TABLE_INDEX = EmvTag.ISSUER_CODE_TABLE_INDEX;
    public static final EmvTag KERNEL_ID = EmvTag.KERNEL_ID;
    public static final EmvTag LANGUAGE_PREFERENCE = EmvTag.LANGUAGE_PREFERENCE;
    public static final EmvTag LOG_ENTRY = EmvTag.LOG_ENTRY;
    public static final EmvTag PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL = EmvTag.PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL;

    // read by com.sdk.tlv.TransactionTlvs
    public static final EmvTag AMOUNT_AUTHORISED_BINARY = EmvTag.AMOUNT_AUTHORISED_BINARY;
    public static final EmvTag AMOUNT_AUTHORISED_NUMERIC = EmvTag.AMOUNT_AUTHORISED_NUMERIC;
    public static final EmvTag AMOUNT_OTHER_BINARY = EmvTag.AMOUNT_OTHER_BINARY;
    public static final EmvTag AMOUNT_OTHER_NUMERIC = EmvTag.AMOUNT_OTHER_NUMERIC;
    public static final EmvTag AMOUNT_REFERENCE_CURRENCY = EmvTag.AMOUNT_REFERENCE_CURRENCY;
    public static final EmvTag TRANSACTION_CURRENCY_CODE = EmvTag.TRANSACTION_CURRENCY_CODE;
    public static final EmvTag TRANSACTION_DATE = EmvTag.TRANSACTION_DATE;
    public static final EmvTag TRANSACTION_TYPE = EmvTag.TRANSACTION_TYPE;

    private Connect() {
    }

    /** The EmvTag constants that have a tag value, for a lookup by tag (gardatia's DolValueStep). */
    public static EmvTag[] values() {
        return java.util.Arrays.stream(EmvTag.values()).filter(EmvTag::hasTag).toArray(EmvTag[]::new);
    }
}
