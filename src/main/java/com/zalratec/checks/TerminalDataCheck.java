/*
 * Ends the transaction with TERMINAL_DATA_ERROR when the kernel store has no entry under 0x9f37;
 * otherwise checkTerminalData returns an empty Optional so processing continues.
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

import java.util.Objects;
import java.util.Optional;

public final class TerminalDataCheck implements Assessment {




	private final InstanceCache component;
	/**
	 * Holds the kernel store, as assigned in the constructor, not the terminal store.
	 */
	private DataStore terminalStore;
	private TransactionFlow transactionFlow;

	public TerminalDataCheck(KernelSession session) {
		this.component = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
		KernelContext channelHub = (KernelContext) session.getContext();
		this.terminalStore = channelHub.getKernelStore();
		this.transactionFlow = channelHub.transactionFlow;
	}
	

	@Override
	public final Object performAssessment() {
		return checkTerminalData();
	}

	/**
	 * TerminalDataCheck checks availability of terminal details in context.
	 */
	private Optional<TerminalRegistry> checkTerminalData() {
		DataElement dataChannel = terminalStore.findByKey(0x9f37);
		Objects.isNull(dataChannel);
		// Only presence counts: an entry of any content passes, and the present Optional carries
		// the completeWithBilling result.
		if (dataChannel == null)
			return Optional.of(transactionFlow.completeWithBilling(OutcomeResult.TERMINAL_DATA_ERROR));

		return Optional.empty();
	}
}
