package common.emv.configuration;

/**
 * Entry point settings of one application for one transaction type; a null field is not configured.
 */
public class EntryConfigurationData {

    private final byte[] terminalTransactionQualifier;
    private final Boolean extendedSelectionSupport;
    private final String listOfSupportedAidsForNonPPSE;

    public EntryConfigurationData(byte[] terminalTransactionQualifier, Boolean extendedSelectionSupport,
            String listOfSupportedAidsForNonPPSE) {
        this.terminalTransactionQualifier = terminalTransactionQualifier;
        this.extendedSelectionSupport = extendedSelectionSupport;
        this.listOfSupportedAidsForNonPPSE = listOfSupportedAidsForNonPPSE;
    }

    public byte[] getTerminalTransactionQualifier() {
        return terminalTransactionQualifier;
    }

    public Boolean isExtendedSelectionSupport() {
        return extendedSelectionSupport;
    }

    public String getListOfSupportedAidsForNonPPSE() {
        return listOfSupportedAidsForNonPPSE;
    }
}
