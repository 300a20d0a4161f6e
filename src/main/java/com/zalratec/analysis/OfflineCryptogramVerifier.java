/*
 * Decides between a TC and an AAC from the default action codes, but only for terminals whose
 * 0x9f35 flags report one of five offline types. verifyOfflineCryptogram returns true without
 * touching the shared CryptogramDecision when none of those types applies. Otherwise it masks the
 * TVR under 0x95 with the terminal code under 0xdf8120, or-ed with the card code under 0x9f0d or a
 * fixed constant when that is absent. It requests a TC if the five masked bytes are all zero and
 * an AAC otherwise, and every path that records a decision returns false.
 */
package com.zalratec.analysis;

import com.zalratec.assessment.Assessment;
import com.zalratec.bytes.ByteArray;
import com.zalratec.bytes.ByteOperations;
import com.zalratec.context.DataStore;
import com.zalratec.context.KernelContext;
import com.zalratec.data.CryptogramDecision;
import com.zalratec.data.DataElement;
import com.zalratec.data.IssuerActionCodeDefault;
import com.zaldanix.model.ModeFlags;
import com.s.hs.InstanceCache;
import com.zalratec.session.KernelSession;

import java.util.Arrays;

public final class OfflineCryptogramVerifier implements Assessment {


	private InstanceCache component;
	private DataStore cardStore;
	private DataStore terminalStore;
	private DataStore kernelStore;

	public OfflineCryptogramVerifier(KernelSession session) {
		this.component = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
		this.cardStore = ((KernelContext) session.getContext()).getCardStore();
		this.terminalStore = ((KernelContext) session.getContext()).getTerminalStore();
		this.kernelStore = ((KernelContext) session.getContext()).getKernelStore();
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
		DataElement issuerCode = cardStore.findByKey(0x9f0d);
		DataElement terminalCode = terminalStore.findByKey(0xdf8120);
		DataElement tvrElement = kernelStore.findByKey(0x95);
		CryptogramDecision decision = (CryptogramDecision) kernelStore.findByKey(0xff00000c);

		// These dereferences run before the terminal-type check, so the TVR and terminal code must
		// be present even when the method returns true early.
		byte[] tvr = tvrElement.getData().toArray();
		byte[] actionCode = terminalCode.getData().toArray();
		byte[] zeros = ByteArray.allocate(5).toArray();
		ModeFlags kernelFlags = (ModeFlags) terminalStore.findByKey(0x9f35);
		//nothing to do unless one of these terminal types applies
		if (!
				(kernelFlags.isOfflineMerchantAttended() || kernelFlags.isOfflineFinancialUnattended() || kernelFlags.isOfflineMerchantUnattended() ||
						kernelFlags.isOfflineFinancialAttended() || kernelFlags.isOfflineCardholderOperated())) {
			return Boolean.TRUE;
		}
		// The typed lookup only picks the branch; the else branch takes its bytes from the untyped
		// lookup of the same key above.
		IssuerActionCodeDefault issuerActionCode = (IssuerActionCodeDefault) cardStore.findByKey(0x9f0d);

		if (issuerActionCode == null) {
			//without an issuer action code a fixed default is combined with the terminal action code
			byte[] combined = ByteOperations.or(actionCode, 0, ByteArray.fromHex("FFFFFFFFFC").toArray(), 0, zeros.length);
			masked = ByteOperations.and(combined, 0, tvr, 0, zeros.length);
			if (Arrays.equals(masked, zeros)) {
				decision.requestTc();
				return Boolean.FALSE;
			}
		} else
		if (Arrays.equals(ByteOperations.and(ByteOperations.or(actionCode, 0, issuerCode.getData().toArray(), 0, zeros.length), 0, tvr,
				0, zeros.length), zeros)) {
			decision.requestTc();
			return Boolean.FALSE;
		}

		// Reached when any masked byte is non-zero; it returns false like the TC paths, so callers
		// must read the decision object, not the return value, to tell them apart.
		decision.requestAac();
		return Boolean.FALSE;
	}
}
