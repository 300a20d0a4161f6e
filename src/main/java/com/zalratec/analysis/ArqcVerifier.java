/*
 * Chooses between a TC and an ARQC request by masking the kernel's TVR with action codes.
 * verifyArqc reads the card action code under 0x9f0f, the terminal action code under 0xdf8122, the
 * TVR under 0x95 and the shared CryptogramDecision under 0xff00000c. It combines the two codes
 * with or, ands the result with the TVR over five bytes and records its choice on the decision
 * object. The returned Boolean tells the caller whether an ARQC was requested.
 */
package com.zalratec.analysis;

import com.zalratec.assessment.Assessment;
import com.zalratec.bytes.ByteArray;
import com.zalratec.bytes.ByteOperations;
import com.zalratec.context.DataStore;
import com.zalratec.context.KernelContext;
import com.zalratec.data.CryptogramDecision;
import com.zalratec.data.DataElement;
import com.zalratec.data.IssuerActionCodeOnline;
import com.s.hs.InstanceCache;
import com.zalratec.session.KernelSession;

import java.util.Arrays;

public final class ArqcVerifier implements Assessment {



	private final InstanceCache component;
	private final DataStore cardStore;
	private final DataStore kernelStore;
	private final DataStore terminalStore;

	public ArqcVerifier(KernelSession session) {
		this.component = InstanceCache.create("ContactlessReaderSdk::core", getClass().getSimpleName(), "3.0.6");
		this.cardStore = ((KernelContext) session.getContext()).getCardStore();
		this.kernelStore = ((KernelContext) session.getContext()).getKernelStore();
		this.terminalStore = ((KernelContext) session.getContext()).getTerminalStore();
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
		DataElement issuerCode = cardStore.findByKey(0x9f0f);
		DataElement terminalCode = terminalStore.findByKey(0xdf8122);
		DataElement tvrElement = kernelStore.findByKey(0x95);
		CryptogramDecision decision = (CryptogramDecision) kernelStore.findByKey(0xff00000c);

		// The TVR and terminal code are dereferenced without null checks, so both must be stored
		// before this runs.
		byte[] tvr = tvrElement.getData().toArray();
		byte[] actionCode = terminalCode.getData().toArray();
		// Each masked result is compared with this five-byte zero array, so only the first five
		// bytes of each code and of the TVR count, and a TC is chosen only when all five mask to
		// zero.
		byte[] zeros = ByteArray.allocate(5).toArray();
		IssuerActionCodeOnline issuerActionCode = (IssuerActionCodeOnline) cardStore.findByKey(0x9f0f);

		// The typed lookup only picks the branch; the else branch takes its bytes from the untyped
		// lookup of the same key above.
		if (issuerActionCode == null) {
			//without an issuer action code a fixed default is combined with the terminal action code
			byte[] combined = ByteOperations.or(actionCode, 0, ByteArray.fromHex("FFFFFFFFFC").toArray(), 0, zeros.length);
			masked = ByteOperations.and(combined, 0, tvr, 0, zeros.length);
			// An all-zero TVR masks to zero whatever the codes hold, so it ends here with a TC
			// request and false.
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
		// Reached when any masked byte is non-zero; this is the only path that returns true.
		decision.requestArqc();
		return Boolean.TRUE;
	}
}
