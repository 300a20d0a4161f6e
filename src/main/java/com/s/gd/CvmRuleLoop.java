/*
 * Assessment step that walks the card's CVM list (8E) rule by rule, using CvmRule to test each
 * rule's condition, code and terminal support. The first applicable known rule decides the result
 * stored in the transaction flow and in 9F34. A rule that may not be passed over ends the walk
 * with a failed result and the CVM-failed flag in 95. Both the flags and the results live in
 * terminal data, which the other CVM steps also use.
 */
package com.s.gd;

import com.zaldanix.assessment.Assessment;
import com.s.context.KernelContext;
import com.zaldanix.kernel.TagStore;
import com.s.kernel.TransactionFlow;
import com.zaldanix.model.ControlFlags;
import com.zaldanix.model.CvmList;
import com.zaldanix.model.CvmResults;
import com.talrolio.mpos.sdk.transaction.outcome.CardholderVerificationMethod;
import com.zaldanix.pipeline.Pipeline;
import com.s.hs.InstanceCache;

/**
 * Walks the CVM list and records the result of the first rule that applies,
 * or a failed result when no further rule may be tried.
 */
public final class CvmRuleLoop implements Assessment {

    private KernelContext kernelContext;
    private TagStore cardData;
    private final TransactionFlow
            transactionFlow;
    private TagStore terminalData;

    private InstanceCache sdkInfo
            = InstanceCache
            .create("ContactlessReaderSdk::core",
                    getClass().getSimpleName(), "3.0.6");

    @Override
    public final Object performAssessment() {
        return processCvmList();
    }

    public CvmRuleLoop(Pipeline pipeline
    ) {
        // The whole context is kept because each CvmRule reads transaction, card and terminal data
        // from it.
        kernelContext = (KernelContext) pipeline.getContext();

        transactionFlow = ((KernelContext) pipeline
                .getContext()).transactionFlow;
        cardData = ((KernelContext) pipeline
                .getContext()).getCardData();
        terminalData = ((KernelContext) pipeline
                .getContext()).getTerminalData();
    }

    /**
     * @return always true
     */
    private Boolean processCvmList() {
        final CvmResults test
                = (CvmResults) terminalData
                .findByKey(0x9F34);
        final ControlFlags controlFlags
                = (ControlFlags) terminalData
                .findByKey(0x95);

        final CvmList cvList = (CvmList) cardData
                .findByKey(0x8E);

        // The loop relies on next consuming a rule, so isValid turning false after a call to next
        // means that rule was the last one.
        while (cvList.isValid()) {
            CardholderVerificationMethod result;
            final CvmRule rule
                    = new CvmRule(cvList.next(), kernelContext);

            // condition not met: try the next rule, fail after the last one
            if (!rule.isConditionSatisfied()) {
                // When the last rule's condition fails, no CVM is recorded as FAILED and 95 is
                // marked; the following continue then exits because the list is exhausted.
                if (!cvList.isValid()) {
                    result = CardholderVerificationMethod.NO_CVM;
                    transactionFlow.cvmState.setResult(result);
                    test
                            .set(
                                    CvmResults.Method.NO_CVM_REQUIRED,
                                    CvmResults.Result.FAILED);

                    controlFlags.markCvmFailed();
                }

                continue;
            }

            // A fail CVM (code 00) is known but never applicable, and a known rule the terminal
            // (9F33) cannot perform also falls through. Both reach shouldStop, just like an
            // unknown code.
            if (rule.isKnownCode()) {
                if (rule.isApplicable()) {
                    // next end result
                    final CvmResults.Result outcome;

                    // Code 02 records ONLINE_PIN with an UNKNOWN outcome and sets byte 2 bit 3 of
                    // 95.
                    if (rule.isPlaintextPin()) {
                        result = CardholderVerificationMethod.ONLINE_PIN;

                        transactionFlow.cvmState.setResult(result);
                        outcome = CvmResults.Result.UNKNOWN;

                        controlFlags.setByte2Bit3();

                    } else if (rule.isSignature()) {
                        // obtain signature
                        result = CardholderVerificationMethod.SIGNATURE;

                        transactionFlow.cvmState.setResult(result);
                        outcome = CvmResults.Result.UNKNOWN;

                        transactionFlow.cvmState.setSignatureRequired(true);

                    } else if (rule.isNoCvm()) {
                        result = CardholderVerificationMethod.NO_CVM;

                        transactionFlow.cvmState.setResult(result);
                        outcome = CvmResults.Result.SUCCESSFUL;

                    } else {
                        // Any other applicable known code, such as 01 or 03 to 05, records NO_CVM
                        // with outcome UNKNOWN.
                        result = CardholderVerificationMethod.NO_CVM;

                        transactionFlow.cvmState.setResult(result);
                        outcome = CvmResults.Result.UNKNOWN;
                    }

                    // 9F34 gets the rule's raw code byte, including its upper bits, its condition
                    // byte and the outcome code.
                    test
                            .setRaw(rule.cvmCode,
                                    rule.ruleType, outcome.getCode());

                    break;
                }
            } else {
                controlFlags.markUnknownCvm();
            }

            // Example: rules [1E with bit 7 set, 1F] on a terminal without signature support but
            // with no-CVM support. The first rule is not applicable, and shouldStop is false
            // because it may continue and a rule is left. The second rule then records NO_CVM with
            // SUCCESSFUL.
            if (!shouldStop(rule, cvList)) {
                continue;
            }

            result = CardholderVerificationMethod.NO_CVM;

            transactionFlow.cvmState.setResult(result);
            controlFlags.markCvmFailed();

            // A fail CVM rule is recorded with its own code and FAILED; any other stopping rule is
            // recorded as no CVM required, FAILED.
            if (rule.isFailCvm()) {
                test
                        .setRaw(rule.cvmCode, rule.ruleType,
                                CvmResults.Result.FAILED.getCode());
            } else {
                test
                        .set(
                                CvmResults.Method.NO_CVM_REQUIRED,
                                CvmResults.Result.FAILED);
            }
            break;
        }

        // The result is always true, so this step never returns false, whatever it recorded.
        return true;
    }

    // stop unless the rule allows going on and another rule is left
    private boolean shouldStop(CvmRule rule, CvmList cvList) {
        return !rule.continuesOnFailure() || !cvList.isValid();
    }
}
