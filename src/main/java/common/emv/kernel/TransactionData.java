package common.emv.kernel;

/**
 * Data of one EMV transaction.
 */
public final class TransactionData {

    private TransactionData() {
    }

    /**
     * The transaction types of tag 9C.
     */
    public enum TransactionType {
        PURCHASE, CASH, PURCHASE_WITH_CASHBACK, REFUND
    }
}
