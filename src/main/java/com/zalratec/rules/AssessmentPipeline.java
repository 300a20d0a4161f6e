/*
 * Runs three contactless assessments, but only when a gate of three preconditions holds. The
 * constructor builds both composites: the preconditions check for card entries under 0x9f07 and
 * 0x5f28 around a ContactlessAtmAssessment, and the actions are the plain, purchase and cashback
 * assessments. All four assessment objects share flagAction, which sets a bit in the kernel's 0x95
 * flags, and the three actions share countryMatch. runPipeline evaluates the gate, runs the
 * actions on a true result and always returns an empty Optional.
 */
package com.zalratec.rules;

import com.zalratec.assessment.Action;
import com.zaldanix.assessment.AllAssessments;
import com.zalratec.assessment.Assessment;
import com.zaldanix.assessment.RunAllAssessment;
import com.zaldanix.assessment.CompositeAssessment;
import com.zalratec.assessment.Condition;
import com.zalratec.context.DataStore;
import com.zalratec.context.KernelContext;
import com.zaldanix.model.ControlFlags;
import com.zalratec.data.DataElement;
import com.s.hs.InstanceCache;
import com.zalratec.session.KernelSession;
import com.s.gb.ContactlessAssessment;
import com.s.gb.ContactlessAtmAssessment;
import com.s.gb.ContactlessPurchaseAssessment;
import com.s.gb.ContactlessCashbackAssessment;

import java.util.Arrays;
import java.util.Optional;

public final class AssessmentPipeline implements Assessment {


	private InstanceCache component;
	private DataStore cardChannel;
	private DataStore terminalStore;
	private DataStore flagStore;
	private CompositeAssessment<Boolean> preconditions;
	private CompositeAssessment actions;


	public AssessmentPipeline(KernelSession session) {
		this.component = InstanceCache.create("ContactlessReaderSdk::core", this.getClass().getSimpleName(), "3.0.6");
		this.cardChannel = ((KernelContext) session.getContext()).getCardStore();
		this.terminalStore = ((KernelContext) session.getContext()).getTerminalStore();
		this.flagStore = ((KernelContext) session.getContext()).getKernelStore();
		this.preconditions = new AllAssessments();
		this.actions = new RunAllAssessment();

		//sets a flag in the TVR
		Action flagAction = () -> {
			ControlFlags ctlVision1 = (ControlFlags) flagStore.findByKey(0x95);
			ctlVision1.setByte1Bit5();
		};

		//terminal country code equals issuer country code
		Condition countryMatch = () -> {
			DataElement terminalCountry = terminalStore.findByKey(0x9f1a);
			DataElement issuerCountry = cardChannel.findByKey(0x5f28);
			// Missing either country counts as a mismatch; otherwise the byte arrays must match in
			// length and content, so 08 40 against 08 40 matches but 08 40 against 00 08 40 does
			// not.
			if (terminalCountry == null || issuerCountry == null)
				return false;
			return Arrays.equals(terminalCountry.getData().toArray(), issuerCountry.getData().toArray());
		};

		preconditions.add(() -> cardChannel.findByKey(0x9f07) != null);
		preconditions.addAssessment(new ContactlessAtmAssessment(session, flagAction));
		preconditions.add(() -> cardChannel.findByKey(0x5f28) != null);
		actions.add(new ContactlessAssessment(session, flagAction, countryMatch));
		actions.addAssessment(new ContactlessPurchaseAssessment(session, flagAction, countryMatch));
		actions.addAssessment(new ContactlessCashbackAssessment(session, flagAction, countryMatch));
	}


	@Override
	public final Object performAssessment() {
		return runPipeline();
	}

	private Optional<Void> runPipeline() {
		if (preconditions.performAssessment())
			actions.performAssessment();
		return Optional.empty();
	}
}
