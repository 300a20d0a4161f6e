package com.zalratec.checks;

import com.zaldanix.assessment.Assessment;
import com.s.ep.ByteBuffer2;
import com.s.kernel.DataStore;
import com.s.kernel.KernelData;
import com.s.kernel.TransactionFlow;
import com.zaldanix.model.EnableFlag;
import com.zaldanix.model.ProfileBlockX;
import com.zaldanix.model.TerminalRegistry;
import com.s.hs.InstanceCache;
import com.zaldanix.context.ServiceContext;
import com.s.result.OutcomeResult;

import java.util.Optional;

public final class CardDataValidityCheck implements Assessment {



	private final InstanceCache component;
	private DataStore cardStore;
	private TransactionFlow transactionFlow;
	private DataStore terminalStore;

	public CardDataValidityCheck(ServiceContext session) {
		this.component = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
		KernelData channelHub = (KernelData) session.getDataSources();
		this.cardStore = channelHub.getPrimaryStore();
		this.transactionFlow = channelHub.transactionFlow;
		this.terminalStore = channelHub.getTertiaryStore();
	}


	@Override
	public final Object performAssessment() {
		return checkCardData();
	}

	private Optional<TerminalRegistry> checkCardData() {
		// The flag must be present in the kernel store and be an EnableFlag, or this throws.
		EnableFlag validityCheckFlag = (EnableFlag) terminalStore.findByKey(0xff000013);

		// Card data is inspected only when the flag is enabled. Otherwise the check always passes.
		if (validityCheckFlag.isEnabled() && !hasValidCardData()) {
			return Optional.of(transactionFlow.completeWithBilling(OutcomeResult.CARD_DATA_ERROR));
		}
		return Optional.empty();
	}

	private boolean hasValidCardData() {
		ProfileBlockX tagList = (ProfileBlockX) cardStore.findByKey(0x9f4a);
		// A missing 0x9f4a counts as invalid card data.
		if (tagList == null) {
			return false;
		}
		tagList.getData().toHexString();
		// The data is valid only if it matches ByteBuffer2.fromInt(0x82).
		return tagList.getData().contentEquals(ByteBuffer2.fromInt(0x82));
	}
}
