package com.s.gd;

import com.s.context.KernelContext;
import com.zaldanix.kernel.TagStore;
import com.zaldanix.model.CvmList;
import com.zaldanix.model.StatusFlags;
import com.zaldanix.model.Terminal2;
import com.zaldanix.model.TransactionType;
import com.zaldanix.model.UserPrompt;
import com.s.hs.InstanceCache;
import com.s.ep.ByteBuffer2;
import com.zaldanix.util.Bytes;

/**
 * A single rule of the cardholder verification method list (CVM list 8E):
 * a CVM code and a condition code.
 */
public final class CvmRule {

    /**
     * These are CVM codes with the top two bits masked off. The rule loop marks any other code as
     * an unknown CVM.
     */
    private static final byte KNOWN_CODES[] = {0x00, 0x01, 0x02, 0x03,
            0x04, 0x05, 0x1E, 0x1F};

    private InstanceCache instanceCache = InstanceCache.create("ContactlessReaderSdk::core",
            getClass().getSimpleName(), "3.0.6");

    // CVM code
    byte cvmCode;
    // CVM rule
    byte ruleType;

    private TagStore transactionData;
    private TagStore cardData;
    private TagStore terminalData;

    /**
     * The item must hold at least two bytes. Byte 0 is the CVM code and byte 1 is the condition
     * code.
     */
    public CvmRule(ByteBuffer2 item, KernelContext dc) {
        cvmCode = item.getByte(0);
        ruleType = item.getByte(1);
        transactionData = dc.getTransactionData();
        cardData = dc.getCardData();
        terminalData = dc.getTerminalData();
    }

    /**
     * Whether the condition code of this rule is met.
     */
    public final boolean isConditionSatisfied() {
        TransactionType transactionType = (TransactionType) transactionData
                .findByKey(0x9C);
        CvmList cvmList = (CvmList) cardData
                .findByKey(0x8E);

        // When 9C is missing, conditions 0x01, 0x02, 0x04 and 0x05 are false. Any condition code
        // not listed below is never satisfied.
        switch (ruleType) {
            case 0x00:
                return true;
            case 0x01:
                return transactionType != null && transactionType.isUnattendedCash();
            case 0x02:
                return transactionType != null && !transactionType.isUnattendedCash()
                        && !transactionType.isManualCash()
                        && !transactionType.isCashback();
            case 0x03:
                return
                        cardFeaturesSupport();
            case 0x04:
                return transactionType != null && transactionType.isManualCash();
            case 0x05:
                return transactionType != null && transactionType.isCashback();
            // 0x06 and 0x08 test for an amount below X or Y, while 0x07 and 0x09 test for one
            // above. An amount equal to X or Y satisfies neither.
            case 0x06:
                return matchesTerminalData()
                        && compareAmount(-1, cvmList.getAmountX());
            case 0x07:
                return matchesTerminalData()
                        && compareAmount(1, cvmList.getAmountX());
            case 0x08:
                return matchesTerminalData()
                        && compareAmount(-1, cvmList.getAmountY());
            case 0x09:
                return matchesTerminalData()
                        && compareAmount(1, cvmList.getAmountY());
        }
        return false;
    }

    public final boolean isKnownCode() {
        // The top two bits are not part of the method. For example, 0x5E and 0x1E both mask to
        // 0x1E, the signature code.
        byte cmd = (byte) (cvmCode & 0x3F);
        for (byte knownCode : KNOWN_CODES) {
            if (knownCode == cmd) {
                return true;
            }
        }
        return false;
    }

    public final boolean isApplicable() {
        return cardFeaturesSupport() && !isFailCvm();
    }

    public final boolean isSignature() {
        return (cvmCode & 0x3F) == 0x1E;
    }

    public final boolean isNoCvm() {
        return (cvmCode & 0x3F) == 0x1F;
    }

    public final boolean isPlaintextPin() {
        return (cvmCode & 0x3F) == 0x02;
    }

    public final boolean isFailCvm() {
        return (cvmCode & 0x3F) == 0x00;
    }

    /**
     * Whether CVM code is supported
     *
     * @return whether CVM code is supported
     */
    private boolean cardFeaturesSupport() {

        StatusFlags capabilities = (StatusFlags) terminalData
                .findByKey(0x9F33);

        // Without 9F33 no code counts as supported, not even fail CVM.
        if (capabilities == null) {
            return false;
        }

        boolean ret = false;
        switch (cvmCode & 0x3F) {
            // Fail CVM always counts as supported here, and isApplicable then rejects it
            // separately.
            case 0x00:
                ret = true;
                break;
            case 0x01:
                ret = capabilities.isPlaintextPinSupported();
                break;
            case 0x02:
                ret = capabilities.isOnlinePinSupported();
                break;
            case 0x03:
                ret = capabilities.isPlaintextPinSupported() && capabilities.isSignatureSupported();
                break;
            case 0x04:
                ret = capabilities.isByte1Bit5();
                break;
            case 0x05:
                ret = capabilities.isByte1Bit5() && capabilities.isSignatureSupported();
                break;
            case 0x1E:

                ret = capabilities.isSignatureSupported();
                break;
            case 0x1F:

                ret = capabilities.isNoCvmSupported();
                break;
            default:
                break;
        }

        return ret;
    }

    /**
     * @return whether bit 7 of the CVM code is set
     */
    public final boolean continuesOnFailure() {
        return ByteBuffer2.of(cvmCode).testBit(0, 7);
    }

    /**
     * Compares the amount (9F02) with the given value.
     *
     * @param direction  1 to test for greater, -1 to test for less
     * @param otherValue value to compare with
     * @return result of the comparison, false when it cannot be made
     */
    private boolean compareAmount(int direction, ByteBuffer2 otherValue) {
        try {
            final UserPrompt amount = (UserPrompt) transactionData
                    .findByKey(0x9F02);
            if (amount == null) {
                return false;
            }

            // The hex digits of 9F02 are parsed as a decimal number. For example, bytes 00 00 00
            // 01 23 45 give 12345. A nibble above 9 or a value beyond long range throws, and the
            // method returns false.
            long amountValue = Long.parseLong(ByteBuffer2.copyOf(amount.getData())
                    .toHexString(), 10);
            long limit = Bytes.toLong(otherValue.toByteArray());

            if (direction == 1) {
                return amountValue > limit;
            } else if (direction == -1) {
                return amountValue < limit;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * @return whether the values of 5F2A and 9F42 are equal
     */
    private boolean matchesTerminalData() {
        boolean ret = false;
        Terminal2 transactionCurrency = transactionData
                .findByKey(0x5F2A);
        Terminal2 applicationCurrency = cardData.findByKey(0x9F42);
        // If either value is missing, the two don't count as a match.
        if (transactionCurrency == null) {
            return ret;
        }
        if (applicationCurrency == null) {
            return ret;
        }

        ret = transactionCurrency.getData().contentEquals(applicationCurrency.getData());

        return ret;
    }
}
