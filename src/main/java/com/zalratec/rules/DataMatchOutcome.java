package com.zalratec.rules;

import com.zaldanix.assessment.Assessment;
import com.s.ep.ByteBuffer2;
import com.s.kernel.DataStore;
import com.s.kernel.KernelData;
import com.zaldanix.model.ControlFlags;
import com.s.hs.InstanceCache;
import com.zaldanix.context.ServiceContext;

import java.util.Optional;

public final class DataMatchOutcome implements Assessment {


	private final InstanceCache component;
	private final DataStore flagStore;
	private final DataStore firstStore;
	private final DataStore secondStore;


	public DataMatchOutcome(ServiceContext session) {
		this.component = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
		KernelData channelHub = (KernelData) session.getDataSources();
		this.flagStore = channelHub.getTertiaryStore();
		this.firstStore = channelHub.getPrimaryStore();
		this.secondStore = channelHub.getSecondaryStore();
	}


	@Override
	public final Object performAssessment() {
		return verify();
	}

	private Optional<Void> verify() {
		ControlFlags ctlVision1 = (ControlFlags) flagStore.findByKey(0x95);
		// The check runs only when the card holds 0x9f08. The terminal must then hold 0x9f09, or
		// compareData throws.
		if (firstStore.findByKey(0x9f08) != null)
			if (!compareData())
				ctlVision1.setByte1Bit8();
		return Optional.empty();
	}

	/**
	 * @return 	true if the card's application version equals the terminal's.
	 */
	private boolean compareData() {
		ByteBuffer2 cardVersion = firstStore.findByKey(0x9f08).getData();
		ByteBuffer2 terminalVersion = secondStore.findByKey(0x9f09).getData();
		cardVersion.toHexString();
		terminalVersion.toHexString();

		return cardVersion.contentEquals(terminalVersion);
	}

}
