/*
 * Ends the transaction with a SELECT_NEXT outcome when the amount exceeds a stored limit.
 * checkAmountLimit reads the amount under 0x9f02 from the terminal store and the limit under
 * 0xff000002 from the kernel store, then compares them over the amount's length. When the amount
 * is greater, it fills the flow's outcome parameters, routes MAX_LIMIT_EXCEEDED and builds the
 * result; an empty Optional lets processing continue.
 */
package com.zalratec.checks;

import com.zalratec.assessment.Assessment;
import com.zalratec.bytes.ByteOperations;
import com.zalratec.context.DataStore;
import com.zalratec.context.KernelContext;
import com.s.kernel.RequestBuilder;
import com.s.kernel.TransactionFlow;
import com.zaldanix.model.TerminalRegistry;
import com.s.hs.InstanceCache;
import com.zalratec.session.KernelSession;
import com.s.result.OutcomeResult;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.s.outcome.StartPoint;

import java.util.Optional;

public final class ApplicationCryptogramCheck implements Assessment {


	private final InstanceCache component;
	private DataStore terminalChannel;
	private TransactionFlow transactionFlow;
	/**
	 * Holds the kernel store, not the card store, as the constructor shows.
	 */
	private DataStore cardStore;


	public ApplicationCryptogramCheck(KernelSession session) {
		this.component = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
		KernelContext channelHub = (KernelContext) session.getContext();
		this.terminalChannel = channelHub.getTerminalStore();
		this.transactionFlow = channelHub.transactionFlow;
		this.cardStore = channelHub.getKernelStore();
	}

	@Override
	public final Object performAssessment() {
		return checkAmountLimit();
	}

	/**
	 * Ends with MAX_LIMIT_EXCEEDED when the amount compares greater than the stored limit.
	 */
	private Optional<TerminalRegistry> checkAmountLimit() {
		byte[] amount = terminalChannel.findByKey(0x9f02).getData().toArray();
		byte[] limit = cardStore.findByKey(0xff000002).getData().toArray();

		// Only a result of exactly 1 stops, so an equal amount returns empty; both entries are
		// dereferenced unchecked and must exist.
		if (ByteOperations.compare(amount, 0, limit, 0, amount.length) == 1) {
			TransactionFlow flow = transactionFlow;
			OutcomeResult error = OutcomeResult.MAX_LIMIT_EXCEEDED;
			// The parameter set is filled before it is handed to the request builder below, so the
			// built result carries these values; (byte) -1 stores 0xFF.
			flow.outcomeParameterSet.setFieldOffRequest((byte) -1);
			flow.outcomeParameterSet.setStatus(OutcomeType.SELECT_NEXT);
			flow.outcomeParameterSet.setStart(StartPoint.C);
			flow.commandRouter.routeBilling(error);
			flow.addPendingChildren();
			RequestBuilder builder = flow.requestBuilder;
			builder.outcomeParameterSet = flow.outcomeParameterSet;
			return Optional.of(builder.withCommandSet(flow.commandSet).build());
		}
		return Optional.empty();
	}
}
