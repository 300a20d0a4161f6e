/*
 * Sets a bit in the kernel's 0x95 flags when the card's version entry under 0x9f08 differs from
 * the terminal's entry under 0x9f09. verify skips the comparison when the card entry is absent,
 * and compareData compares the two through ByteArray.matches. The result is always an empty
 * Optional, so the only effect is on the flags.
 */
package com.zalratec.rules;

import com.zalratec.assessment.Assessment;
import com.zalratec.bytes.ByteArray;
import com.zalratec.context.DataStore;
import com.zalratec.context.KernelContext;
import com.zaldanix.model.ControlFlags;
import com.s.hs.InstanceCache;
import com.zalratec.session.KernelSession;

import java.util.Optional;

public final class DataMatchOutcome implements Assessment {


	private final InstanceCache component;
	private final DataStore flagStore;
	private final DataStore firstStore;
	private final DataStore secondStore;


	public DataMatchOutcome(KernelSession session) {
		this.component = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
		KernelContext channelHub = (KernelContext) session.getContext();
		this.flagStore = channelHub.getKernelStore();
		this.firstStore = channelHub.getCardStore();
		this.secondStore = channelHub.getTerminalStore();
	}


	@Override
	public final Object performAssessment() {
		return verify();
	}

	private Optional<Void> verify() {
		// Fetched before the presence test, but dereferenced only when a mismatch is found.
		ControlFlags ctlVision1 = (ControlFlags) flagStore.findByKey(0x95);
		if (firstStore.findByKey(0x9f08) != null)
			if (!compareData())
				ctlVision1.setByte1Bit8();
		return Optional.empty();
	}

	/**
	 * @return 	true if the card's application version equals the terminal's.
	 */
	private boolean compareData() {
		// The terminal entry is not checked for null, so it must exist whenever the card entry
		// does.
		ByteArray cardVersion = firstStore.findByKey(0x9f08).getData();
		ByteArray terminalVersion = secondStore.findByKey(0x9f09).getData();
		return cardVersion.matches(terminalVersion);
	}

}
