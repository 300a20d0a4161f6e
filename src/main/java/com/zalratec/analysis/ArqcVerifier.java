package com.zalratec.analysis;

import com.zaldanix.assessment.Assessment;
import com.s.ep.ByteBuffer2;
import com.zaldanix.util.Bytes;
import com.s.kernel.DataStore;
import com.s.kernel.KernelData;
import com.zaldanix.model.CryptogramDecision;
import com.zaldanix.model.Terminal2;
import com.zaldanix.model.IssuerActionCodeOnline;
import com.s.hs.InstanceCache;
import com.zaldanix.context.ServiceContext;

import java.util.Arrays;

public final class ArqcVerifier implements Assessment {



	private final InstanceCache component;
	private final DataStore cardStore;
	private final DataStore kernelStore;
	private final DataStore terminalStore;

	public ArqcVerifier(ServiceContext session) {
		this.component = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
		this.cardStore = ((KernelData) session.getDataSources()).getPrimaryStore();
		this.kernelStore = ((KernelData) session.getDataSources()).getTertiaryStore();
		this.terminalStore = ((KernelData) session.getDataSources()).getSecondaryStore();
	}


	@Override
	public final Object performAssessment() {
		return verifyArqc();
	}

	/**
	 * Masks the TVR with the terminal and issuer action codes.
	 * @return true if the TVR matches one of the action codes
	 */
	private Boolean verifyArqc() {
		final byte[] masked;
		Terminal2 issuerCode = cardStore.findByKey(0x9f0f);
		Terminal2 terminalCode = terminalStore.findByKey(0xdf8122);
		Terminal2 tvrElement = kernelStore.findByKey(0x95);
		// The decision, the TVR and the terminal code must all be present. Only the issuer code
		// may be missing.
		CryptogramDecision decision = (CryptogramDecision) kernelStore.findByKey(0xff00000c);

		byte[] tvr = tvrElement.getData().toBytes();
		byte[] actionCode = terminalCode.getData().toBytes();
		byte[] zeros = ByteBuffer2.allocate(5).toBytes();
		// Same key as issuerCode. The cast throws if the element is not an IssuerActionCodeOnline.
		IssuerActionCodeOnline issuerActionCode = (IssuerActionCodeOnline) cardStore.findByKey(0x9f0f);

		if (issuerActionCode == null) {
			//without an issuer action code a fixed default is combined with the terminal action code
			byte[] combined = Bytes.or(actionCode, 0, ByteBuffer2.of("FFFFFFFFFC").toBytes(), 0, zeros.length);
			masked = Bytes.and(combined, 0, tvr, 0, zeros.length);
			// Only the first 5 bytes count. If they are all zero, TC is requested and false is
			// returned.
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
		// Any bit left set by the mask requests ARQC and returns true.
		decision.requestArqc();
		return Boolean.TRUE;
	}
}
