package com.zalratec.analysis;

import com.zaldanix.assessment.Assessment;
import com.s.ep.ByteBuffer2;
import com.zaldanix.util.Bytes;
import com.s.kernel.DataStore;
import com.s.kernel.KernelData;
import com.zaldanix.model.CryptogramDecision;
import com.zaldanix.model.Terminal2;
import com.zaldanix.model.IssuerActionCodeDenial;
import com.zaldanix.model.ModeFlags;
import com.s.hs.InstanceCache;
import com.zaldanix.context.ServiceContext;

import java.util.Arrays;
import java.util.Random;

public final class CryptogramVerifier implements Assessment {

	/**
	 * These are shared by all instances and updated only by nextSeed.
	 */
	public static int counter;
	public static int seed;
	private InstanceCache component;
	private DataStore cardStore;
	private DataStore terminalStore;
	private DataStore kernelStore;

	public CryptogramVerifier(ServiceContext session) {
		this.component = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
		this.cardStore = ((KernelData) session.getDataSources()).getPrimaryStore();
		this.terminalStore = ((KernelData) session.getDataSources()).getSecondaryStore();
		this.kernelStore = ((KernelData) session.getDataSources()).getTertiaryStore();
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
		Terminal2 issuerCode = cardStore.findByKey(0x9f0e);
		Terminal2 terminalCode = terminalStore.findByKey(0xdf8121);
		Terminal2 tvrElement = kernelStore.findByKey(0x95);
		CryptogramDecision decision = (CryptogramDecision) kernelStore.findByKey(0xff00000c);

		byte[] tvr = tvrElement.getData().toBytes();
		byte[] actionCode = terminalCode.getData().toBytes();
		byte[] zeros = ByteBuffer2.allocate(5).toBytes();
		IssuerActionCodeDenial issuerActionCode = (IssuerActionCodeDenial) cardStore.findByKey(0x9f0e);

		if (issuerActionCode == null) {
			// Without an issuer code, the terminal code is used alone, with no fixed default. A
			// nonzero mask requests AAC.
			if (!Arrays.equals(Bytes.and(actionCode, 0, tvr, 0, zeros.length), zeros)) {
				decision.requestAac();
				return Boolean.FALSE;
			}
		} else
		if (!Arrays.equals(Bytes.and(Bytes.or(actionCode, 0, issuerCode.getData().toBytes(), 0, zeros.length), 0, tvr,
				0, zeros.length), zeros)) {
			decision.requestAac();
			return Boolean.FALSE;
		}




		// Reached only when no denial bit matched. 0x9f35 must then be present as ModeFlags.
		ModeFlags kernelFlags = (ModeFlags) terminalStore.findByKey(0x9f35);
		//check the terminal type
		if (kernelFlags.isOnlineFinancialAttended() || kernelFlags.isOnlineMerchantAttended() ||
				kernelFlags.isOnlineFinancialUnattended() || kernelFlags.isOnlineMerchantUnattended() || kernelFlags.isOnlineCardholderOperated()) {
			// Any listed online type requests ARQC. True is returned only when no decision is
			// made.
			decision.requestArqc();
			return Boolean.FALSE;
		}
		return Boolean.TRUE;
	}

	//returns the cached random value, drawing a new one every 5184383 calls
	public static int nextSeed() {
		// The first call, with counter at 0, draws a new value, and so do calls 5184383, 10368766
		// and so on. Drawn values range from 0 to 538126473.
		int v = counter % 5184383;
		counter += 1;
		return v != 0 ? seed : (seed = new Random().nextInt(538126474));
	}
}
