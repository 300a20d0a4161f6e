package com.zalratec.analysis;

import com.zaldanix.assessment.Assessment;
import com.s.ep.ByteBuffer2;
import com.zaldanix.util.Bytes;
import com.s.kernel.DataStore;
import com.s.kernel.KernelData;
import com.zaldanix.model.CryptogramDecision;
import com.zaldanix.model.Terminal2;
import com.zaldanix.model.IssuerActionCodeDefault;
import com.zaldanix.model.ModeFlags;
import com.s.hs.InstanceCache;
import com.zaldanix.context.ServiceContext;

import java.util.Arrays;

public final class OfflineCryptogramVerifier implements Assessment {


	private InstanceCache component;
	private DataStore cardStore;
	private DataStore terminalStore;
	private DataStore kernelStore;

	public OfflineCryptogramVerifier(ServiceContext session) {
		this.component = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
		this.cardStore = ((KernelData) session.getDataSources()).getPrimaryStore();
		this.terminalStore = ((KernelData) session.getDataSources()).getSecondaryStore();
		this.kernelStore = ((KernelData) session.getDataSources()).getTertiaryStore();
	}


	@Override
	public final Object performAssessment() {
		return verifyOfflineCryptogram();
	}

	/**
	 * Masks the TVR with the terminal and issuer action codes for the listed terminal types.
	 * @return true if none of the listed terminal types applies, false otherwise
	 */
	private Boolean verifyOfflineCryptogram() {
		final byte[] masked;
		Terminal2 issuerCode = cardStore.findByKey(0x9f0d);
		Terminal2 terminalCode = terminalStore.findByKey(0xdf8120);
		Terminal2 tvrElement = kernelStore.findByKey(0x95);
		CryptogramDecision decision = (CryptogramDecision) kernelStore.findByKey(0xff00000c);

		byte[] tvr = tvrElement.getData().toBytes();
		byte[] actionCode = terminalCode.getData().toBytes();
		byte[] zeros = ByteBuffer2.allocate(5).toBytes();
		// 0x9f35 must be present in the terminal store as ModeFlags, or this throws.
		ModeFlags kernelFlags = (ModeFlags) terminalStore.findByKey(0x9f35);
		//nothing to do unless one of these terminal types applies
		if (!
				(kernelFlags.isOfflineMerchantAttended() || kernelFlags.isOfflineFinancialUnattended() || kernelFlags.isOfflineMerchantUnattended() ||
						kernelFlags.isOfflineFinancialAttended() || kernelFlags.isOfflineCardholderOperated())) {
			// Returns true without touching the decision when none of the listed types applies.
			return Boolean.TRUE;
		}
		// Same key as issuerCode. The cast and the null check together decide which path is taken.
		IssuerActionCodeDefault issuerActionCode = (IssuerActionCodeDefault) cardStore.findByKey(0x9f0d);

		if (issuerActionCode == null) {
			//without an issuer action code a fixed default is combined with the terminal action code
			byte[] combined = Bytes.or(actionCode, 0, ByteBuffer2.of("FFFFFFFFFC").toBytes(), 0, zeros.length);
			masked = Bytes.and(combined, 0, tvr, 0, zeros.length);
			if (Arrays.equals(masked, zeros)) {
				decision.requestTc();
				return Boolean.FALSE;
			}
		} else
		if (Arrays.equals(Bytes.and(Bytes.or(actionCode, 0, issuerCode.getData().toBytes(), 0, zeros.length), 0, tvr,
				0, zeros.length), zeros)) {
			decision.requestTc();
			return Boolean.FALSE;
		}

		// Once a listed type applies, the result is always false. A nonzero mask requests AAC
		// instead of TC.
		decision.requestAac();
		return Boolean.FALSE;
	}
}
