package com.zalratec.checks;

import com.zaldanix.assessment.Assessment;
import com.s.kernel.DataStore;
import com.s.kernel.KernelData;
import com.s.kernel.TransactionFlow;
import com.zaldanix.model.Terminal2;
import com.zaldanix.model.TerminalRegistry;
import com.s.hs.InstanceCache;
import com.zaldanix.context.ServiceContext;
import com.s.result.OutcomeResult;

import java.util.Optional;

public final class CardDataPresenceCheck implements Assessment {

	/*
		Card Data Presence Check
	 */

	private final InstanceCache component;
	private DataStore cardStore;
	private TransactionFlow transactionFlow;

	public CardDataPresenceCheck(ServiceContext session) {
		this.component = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
		KernelData channelHub = (KernelData) session.getDataSources();
		this.cardStore = channelHub.getPrimaryStore();
		this.transactionFlow = channelHub.transactionFlow;
	}

	@Override
	public final Object performAssessment() {
		return checkCardData();
	}

	/**
	 * Checks that the mandatory card data is present.
	 */
	private Optional<TerminalRegistry> checkCardData() {
		// All three elements are required. If any one of them is missing, the result is
		// CARD_DATA_MISSING.
		Terminal2 pan = cardStore.findByKey(0x5a);
		Terminal2 expiryDate = cardStore.findByKey(0x5f24);
		Terminal2 cdol1 = cardStore.findByKey(0x8c);
		if (pan == null || expiryDate == null || cdol1 == null)
			return Optional.of(transactionFlow.completeWithBilling(OutcomeResult.CARD_DATA_MISSING));
		// Elements that are present are not validated, so empty data still passes.
		pan.getData().toHexString();
		expiryDate.getData().toHexString();
		cdol1.getData().toHexString();
		return Optional.empty();
	}


}
