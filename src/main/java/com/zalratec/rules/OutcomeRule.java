package com.zalratec.rules;

import com.zaldanix.assessment.Assessment;
import com.s.ep.DateUtils;
import com.s.kernel.DataStore;
import com.s.kernel.KernelData;
import com.zaldanix.model.ControlFlags;
import com.s.hs.InstanceCache;
import com.zaldanix.context.ServiceContext;

import java.util.Optional;

public final class OutcomeRule implements Assessment {



	private final InstanceCache component;
	private final DataStore cardStore;
	private final DataStore transactionStore;
	private final DataStore flagStore;


	public OutcomeRule(ServiceContext session) {
		this.component = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
		KernelData channelHub = (KernelData) session.getDataSources();
		this.cardStore = channelHub.getPrimaryStore();
		this.transactionStore = channelHub.getSecondaryStore();
		this.flagStore = channelHub.getTertiaryStore();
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
			byte[] transactionDate = transactionStore.findByKey(0x9a).getData().toBytes();
			byte[] effectiveDate = cardStore.findByKey(0x5f25).getData().toBytes();
			if (transactionDate != null && effectiveDate != null)
				return DateUtils.compareDateBytes(transactionDate, effectiveDate);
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
			byte[] transactionDate = transactionStore.findByKey(0x9a).getData().toBytes();
			byte[] expiryDate = cardStore.findByKey(0x5f24).getData().toBytes();
			if (transactionDate != null && expiryDate != null)
				return DateUtils.compareDateBytes(transactionDate, expiryDate);
			return 0;
		} catch (Exception e) {
			return 0;
		}
	}

}
