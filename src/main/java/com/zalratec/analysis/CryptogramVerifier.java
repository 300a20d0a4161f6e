/*
 * Decides whether the transaction is declined offline, sent online or neither, using the denial
 * action codes and the terminal type. verifyCryptogram masks the TVR under 0x95 with the terminal
 * code under 0xdf8121, or-ed with the card code under 0x9f0e when present, and requests an AAC on
 * the shared CryptogramDecision if any bit survives. Otherwise it asks the 0x9f35 flags whether
 * the terminal is one of five online types and requests an ARQC if so. The static nextSeed keeps
 * its own shared counter and cached value, apart from the verification.
 */
package com.zalratec.analysis;

import com.zalratec.assessment.Assessment;
import com.zalratec.bytes.ByteArray;
import com.zalratec.bytes.ByteOperations;
import com.zalratec.context.DataStore;
import com.zalratec.context.KernelContext;
import com.zalratec.data.CryptogramDecision;
import com.zalratec.data.DataElement;
import com.zalratec.data.IssuerActionCodeDenial;
import com.zaldanix.model.ModeFlags;
import com.s.hs.InstanceCache;
import com.zalratec.session.KernelSession;

import java.util.Arrays;
import java.util.Random;

public final class CryptogramVerifier implements Assessment {

	/**
	 * Shared by every instance and by any caller of nextSeed; its value modulo 5184383 decides
	 * when a new seed is drawn.
	 */
	public static int counter;
	public static int seed;
	private InstanceCache component;
	private DataStore cardStore;
	private DataStore terminalStore;
	private DataStore kernelStore;

	public CryptogramVerifier(KernelSession session) {
		this.component = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
		this.cardStore = ((KernelContext) session.getContext()).getCardStore();
		this.terminalStore = ((KernelContext) session.getContext()).getTerminalStore();
		this.kernelStore = ((KernelContext) session.getContext()).getKernelStore();
	}


	@Override
	public final Object performAssessment() {
		return verifyCryptogram();
	}

	/**
	 * Masks the TVR with the terminal and issuer action codes, then checks the terminal type.
	 * @return true if the TVR matches no action code and none of the listed terminal types applies
	 */
	private Boolean verifyCryptogram() {
		DataElement issuerCode = cardStore.findByKey(0x9f0e);
		DataElement terminalCode = terminalStore.findByKey(0xdf8121);
		DataElement tvrElement = kernelStore.findByKey(0x95);
		CryptogramDecision decision = (CryptogramDecision) kernelStore.findByKey(0xff00000c);

		byte[] tvr = tvrElement.getData().toArray();
		byte[] actionCode = terminalCode.getData().toArray();
		byte[] zeros = ByteArray.allocate(5).toArray();
		IssuerActionCodeDenial issuerActionCode = (IssuerActionCodeDenial) cardStore.findByKey(0x9f0e);

		// Without a card code only the terminal code masks the TVR; no fixed default is or-ed in
		// here.
		if (issuerActionCode == null) {
			if (!Arrays.equals(ByteOperations.and(actionCode, 0, tvr, 0, zeros.length), zeros)) {
				decision.requestAac();
				return Boolean.FALSE;
			}
		} else
		if (!Arrays.equals(ByteOperations.and(ByteOperations.or(actionCode, 0, issuerCode.getData().toArray(), 0, zeros.length), 0, tvr,
				0, zeros.length), zeros)) {
			decision.requestAac();
			return Boolean.FALSE;
		}




		// Reached only when no denial bit survives the mask; the flags entry is dereferenced
		// unchecked and must exist.
		ModeFlags kernelFlags = (ModeFlags) terminalStore.findByKey(0x9f35);
		//check the terminal type
		if (kernelFlags.isOnlineFinancialAttended() || kernelFlags.isOnlineMerchantAttended() ||
				kernelFlags.isOnlineFinancialUnattended() || kernelFlags.isOnlineMerchantUnattended() || kernelFlags.isOnlineCardholderOperated()) {
			decision.requestArqc();
			return Boolean.FALSE;
		}
		// True means this method requested neither an AAC nor an ARQC.
		return Boolean.TRUE;
	}

	//returns the cached random value, drawing a new one every 5184383 calls
	public static int nextSeed() {
		// Because counter starts at 0, the first call draws a seed, calls two to 5184383 return
		// it, and call 5184384 draws again; drawn values lie in 0 to 538126473.
		int v = counter % 5184383;
		counter += 1;
		return v != 0 ? seed : (seed = new Random().nextInt(538126474));
	}
}
