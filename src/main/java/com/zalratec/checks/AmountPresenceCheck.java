/*
 * Stops the transaction when no amount entry exists. checkAmountPresent looks up 0x9f02 and, if it
 * is absent, returns the completeWithStopReason result for AMOUNT_NOT_PRESENT; an empty Optional
 * means the check passed.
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
import com.s.hm.StopReason;

import java.util.Optional;

public final class AmountPresenceCheck implements Assessment {

	private final InstanceCache component;
	/**
	 * Despite its name, this holds the terminal store taken in the constructor, which is where the
	 * amount is looked up.
	 */
	private DataStore cardStore;
	private TransactionFlow resultBuilder;

	public AmountPresenceCheck(KernelSession session) {
		this.component = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
		KernelContext channelHub = (KernelContext) session.getContext();
		this.cardStore = channelHub.getTerminalStore();
		this.resultBuilder = channelHub.transactionFlow;
	}


	@Override
	public final Object performAssessment() {
		return checkAmountPresent();
	}

	private Optional<TerminalRegistry> checkAmountPresent() {
		//the amount must be present
		DataElement dataChannel = cardStore.findByKey(0x9f02);
		if (dataChannel == null) {
			// Only presence is tested; an amount entry of any value or length passes.
			return Optional.of(resultBuilder.completeWithStopReason(StopReason.AMOUNT_NOT_PRESENT));
		}
		return Optional.empty();
	}
}
