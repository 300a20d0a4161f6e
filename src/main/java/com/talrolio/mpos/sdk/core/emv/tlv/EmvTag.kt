package com.talrolio.mpos.sdk.core.emv.tlv

/** EMV data object tags; tag() gives the tag as hex text, as Tlv holds it. */
enum class EmvTag(private val hex: String?) {
    AMOUNT_AUTHORISED_BINARY("81"),
    AMOUNT_AUTHORISED_NUMERIC("9F02"),
    AMOUNT_OTHER_BINARY("9F04"),
    AMOUNT_OTHER_NUMERIC("9F03"),
    AMOUNT_REFERENCE_CURRENCY("9F3A"),
    APPLICATION_CRYPTOGRAM("9F26"),
    APPLICATION_DEDICATED_FILE_ADF_NAME("4F"),
    APPLICATION_EFFECTIVE_DATE("5F25"),
    APPLICATION_EXPIRATION_DATE("5F24"),
    APPLICATION_FILE_LOCATOR_AFL("94"),
    APPLICATION_INTERCHANGE_PROFILE("82"),
    APPLICATION_LABEL("50"),
    APPLICATION_PREFERRED_NAME("9F12"),
    APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN("5A"),
    APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN_SEQUENCE_NUMBER("5F34"),
    APPLICATION_PRIORITY_INDICATOR("87"),
    APPLICATION_TEMPLATE("61"),
    APPLICATION_TRANSACTION_COUNTER_ATC("9F36"),
    APPLICATION_USAGE_CONTROL("9F07"),
    APPLICATION_VERSION_NUMBER_CARD("9F08"),
    CARD_FEATURE_DESCRIPTOR(null),
    CARD_FEATURE_VERSION_NUMBER(null),
    CARD_ID(null),
    CARD_PROCESSING_REQUIREMENTS_CPR(null),
    CERTIFICATION_AUTHORITY_PUBLIC_KEY_INDEX_CARD("8F"),
    COMMAND_TEMPLATE("83"),
    CONTACTLESS_PAYMENT_APPLICATION_VERSION_NUMBER(null),
    CRYPTOGRAM_INFORMATION_DATA("9F27"),
    DATA_STORAGE_DIRECTORY(null),
    DATA_STORE(null),
    DEDICATED_FILE_DF_NAME("84"),
    EXTENDED_SELECTION("9F29"),
    FILE_CONTROL_INFORMATION_FCI_ISSUER_DISCRETIONARY_DATA("BF0C"),
    FILE_CONTROL_INFORMATION_FCI_TEMPLATE("6F"),
    FORM_FACTOR_IDENTIFIER("9F6E"),
    INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_CERTIFICATE("9F46"),
    INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_EXPONENT("9F47"),
    INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_REMAINDER("9F48"),
    ISSUER_APPLICATION_DATA("9F10"),
    ISSUER_CODE_TABLE_INDEX("9F11"),
    ISSUER_COUNTRY_CODE("5F28"),
    ISSUER_PUBLIC_KEY_CERTIFICATE("90"),
    ISSUER_PUBLIC_KEY_EXPONENT("9F32"),
    ISSUER_PUBLIC_KEY_REMAINDER("92"),
    KERNEL_ID("9F2A"),
    LANGUAGE_PREFERENCE("5F2D"),
    LOG_ENTRY("9F4D"),
    // Available offline spending amount, as zaldanix TransactionTags reads it (0x9F5D); six bytes.
    OFFLINE_BALANCE_FOR_D_PAS("9F5D"),
    PAYMENT_ACCOUNT_REFERENCE("9F24"),
    PROCESSING_OPTIONS_DATA_OBJECT_LIST_PDOL("9F38"),
    READ_RECORD_RESPONSE_MESSAGE_TEMPLATE("70"),
    RESPONSE_MESSAGE_TEMPLATE_FORMAT_2("77"),
    SIGNED_DYNAMIC_APPLICATION_DATA("9F4B"),
    TRACK_2_EQUIVALENT_DATA("57"),
    TRANSACTION_CURRENCY_CODE("5F2A"),
    TRANSACTION_DATE("9A"),
    TRANSACTION_TYPE("9C"),
    WRITE_DATA_STORAGE_TEMPLATE(null);

    /**
     * For the tags whose value the project does not give (those declared with null), a text that no
     * data object's tag equals: such an object is on no card and in no store, so a lookup of it
     * finds nothing.
     */
    fun tag(): String = hex ?: ""

    /** tag(), under the name the read-record data builder calls it. */
    fun tagValue(): String = tag()

    /** tag(), under the name the D-PAS card data checks call it. */
    fun getTag(): String = tag()

    /** Whether this tag has a value (tag() is not empty). */
    fun hasTag(): Boolean = hex != null

    /** The format of the tag's value from the data dictionary (com.zaldanix.model.CommandIds): n, cn or other. */
    fun dataFormat(): DataFormat = when (if (hex == null) null else com.zaldanix.model.CommandIds.lookup(hex.toInt(16))?.format) {
        com.zaldanix.model.Context2.Format.N -> DataFormat.N
        com.zaldanix.model.Context2.Format.CN -> DataFormat.CN
        else -> DataFormat.UNKNOWN
    }
}
