/*
 * Ends the transaction with CARD_DATA_ERROR when a kernel flag enables the check and the card's
 * 0x9f4a entry is missing or does not match 0x82. checkCardData reads the EnableFlag under
 * 0xff000013 and consults hasValidCardData only when the flag is on. It returns a present Optional
 * to stop and an empty one to continue.
 */
package com.zalratec.checks;

import com.zalratec.assessment.Assessment;
import com.zalratec.bytes.ByteArray;
import com.zalratec.context.DataStore;
import com.zalratec.context.KernelContext;
import com.s.kernel.TransactionFlow;
import com.zaldanix.model.EnableFlag;
import com.zaldanix.model.ProfileBlockX;
import com.zaldanix.model.TerminalRegistry;
import com.s.hs.InstanceCache;
import com.zalratec.session.KernelSession;
import com.s.result.OutcomeResult;

import java.util.Optional;

public final class CardDataValidityCheck implements Assessment {



	private final InstanceCache component;
	private DataStore cardStore;
	private TransactionFlow transactionFlow;
	/**
	 * Holds the kernel store despite its name; the enable flag is read from it.
	 */
	private DataStore terminalStore;

	public CardDataValidityCheck(KernelSession session) {
		this.component = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
		KernelContext channelHub = (KernelContext) session.getContext();
		this.cardStore = channelHub.getCardStore();
		this.transactionFlow = channelHub.transactionFlow;
		this.terminalStore = channelHub.getKernelStore();
	}


	@Override
	public final Object performAssessment() {
		return checkCardData();
	}

	private Optional<TerminalRegistry> checkCardData() {
		EnableFlag validityCheckFlag = (EnableFlag) terminalStore.findByKey(0xff000013);

		// Short-circuit evaluation means a disabled flag skips the card lookup entirely; a missing
		// flag entry throws NullPointerException here.
		if (validityCheckFlag.isEnabled() && !hasValidCardData()) {
			return Optional.of(transactionFlow.completeWithBilling(OutcomeResult.CARD_DATA_ERROR));
		}
		return Optional.empty();
	}

	private boolean hasValidCardData() {
		ProfileBlockX tagList = (ProfileBlockX) cardStore.findByKey(0x9f4a);
		// A missing list counts as invalid, so with the flag on, its absence ends the transaction.
		if (tagList == null) {
			return false;
		}
		return tagList.getData().matches(ByteArray.fromInt(0x82));
	}
}
