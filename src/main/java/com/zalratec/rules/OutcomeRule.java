package com.zalratec.rules;

import com.zalratec.assessment.Assessment;
import com.zalratec.bytes.Dates;
import com.zalratec.context.DataStore;
import com.zalratec.context.KernelContext;
import com.zaldanix.model.ControlFlags;
import com.s.hs.InstanceCache;
import com.zalratec.session.KernelSession;

import java.util.Optional;

public final class OutcomeRule implements Assessment {



	private final InstanceCache component;
	private final DataStore cardStore;
	private final DataStore transactionStore;
	private final DataStore flagStore;


	public OutcomeRule(KernelSession session) {
		this.component = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
		KernelContext channelHub = (KernelContext) session.getContext();
		this.cardStore = channelHub.getCardStore();
		this.transactionStore = channelHub.getTerminalStore();
		this.flagStore = channelHub.getKernelStore();
	}


	@Override
	public final Object performAssessment() {
		return checkDates();
	}

	private Optional<Void> checkDates() {
		// This is read up front but used only when a date check sets a bit, so a missing element
		// fails only then.
		ControlFlags ctlVision1 = (ControlFlags) flagStore.findByKey(0x95);
		//transaction date before the application effective date
		if (cardStore.findByKey(0x5f25) != null)
			if (compareEffectiveDate() == -1)
				ctlVision1.setByte1Bit6();

		//transaction date after the application expiry date
		if (cardStore.findByKey(0x5f24) != null)
			if (compareExpiryDate() == 1)
				ctlVision1.setByte1Bit7();
		// The two checks run independently, so both bits may be set. Equal dates set neither bit.
		return Optional.empty();
	}


	/**
	 * Compares the transaction date with the application effective date.
	 * @return result of the comparison, 0 if a date is missing or cannot be read
	 */
	private byte compareEffectiveDate() {
		// Any failure, including a missing transaction date 0x9a, gives 0, which sets no bit.
		try {
			byte[] transactionDate = transactionStore.findByKey(0x9a).getData().toArray();
			byte[] effectiveDate = cardStore.findByKey(0x5f25).getData().toArray();
			if (transactionDate != null && effectiveDate != null)
				return Dates.compare(transactionDate, effectiveDate);
			return 0;
		} catch (Exception e) {
			return 0;
		}
	}


	/**
	 * Compares the transaction date with the application expiry date.
	 * @return result of the comparison, 0 if a date is missing or cannot be read
	 */
	private byte compareExpiryDate() {
		// As with the effective date, a missing or unreadable date leaves the expiry bit clear.
		try {
			byte[] transactionDate = transactionStore.findByKey(0x9a).getData().toArray();
			byte[] expiryDate = cardStore.findByKey(0x5f24).getData().toArray();
			if (transactionDate != null && expiryDate != null)
				return Dates.compare(transactionDate, expiryDate);
			return 0;
		} catch (Exception e) {
			return 0;
		}
	}

}
