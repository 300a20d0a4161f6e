/*
 * Ends the transaction with CARD_DATA_MISSING unless the card store holds entries under 0x5a,
 * 0x5f24 and 0x8c. checkCardData returns the completeWithBilling result as a present Optional when
 * any one of them is absent, and an empty Optional to let processing continue.
 */
package com.zalratec.checks;

import com.zalratec.assessment.Assessment;
import com.zalratec.context.DataStore;
import com.zalratec.context.KernelContext;
import com.s.kernel.TransactionFlow;
import com.zalratec.data.DataElement;
import com.zaldanix.model.TerminalRegistry;
import com.s.hs.InstanceCache;
import com.zalratec.session.KernelSession;
import com.s.result.OutcomeResult;

import java.util.Optional;

public final class CardDataPresenceCheck implements Assessment {

	/*
		Card Data Presence Check
	 */

	private final InstanceCache component;
	private DataStore cardStore;
	private TransactionFlow transactionFlow;

	public CardDataPresenceCheck(KernelSession session) {
		this.component = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
		KernelContext channelHub = (KernelContext) session.getContext();
		this.cardStore = channelHub.getCardStore();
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
		DataElement pan = cardStore.findByKey(0x5a);
		DataElement expiryDate = cardStore.findByKey(0x5f24);
		DataElement cdol1 = cardStore.findByKey(0x8c);
		// Only presence is tested; the values and lengths of the three entries are not inspected,
		// so an empty entry passes.
		if (pan == null || expiryDate == null || cdol1 == null)
			return Optional.of(transactionFlow.completeWithBilling(OutcomeResult.CARD_DATA_MISSING));
		return Optional.empty();
	}


}
