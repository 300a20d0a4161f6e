/*
 * Writes the policy block under key 14647572 from the padding control, then sends GENERATE AC with
 * the session's AC request payload. process decides whether the block is enabled using the enable
 * flag, a control flag bit and the padding control's state. applyPolicy stores a freshly created
 * block in the terminal store, and that block is one of the two tags added to the registry sent
 * with the command. After sending, the result from the session context is copied to the response.
 */
package com.zalratec.steps;

import com.zalratec.apdu.CommandType;
import com.zalratec.kernel.Kernel;
import com.zalratec.kernel.ProcessingState;
import com.zalratec.message.ProcessMessage;
import com.s.gc.BaseProcessor;
import com.zalratec.response.ResponseMessage;
import com.sdk.session.SessionContext;
import com.zalratec.store.DataStores;
import com.zalratec.store.TagStore;
import com.zalratec.tags.ConfigFlags;
import com.zaldanix.model.ControlFlags;
import com.zaldanix.model.DeviceModeBlock;
import com.zaldanix.model.EnableFlag;
import com.zaldanix.model.OutcomeStatus;
import com.zalratec.tags.PaddingControl;
import com.zaldanix.model.TagFactory;
import com.zalratec.tags.TerminalPropertiesTag;
import com.zaldanix.model.TerminalRegistry;

public final class GenerateAcStep extends BaseProcessor {

    private TagStore terminalStore, buildStore, configStore;

    public GenerateAcStep(Kernel stripe) {
        super(stripe);
        this.terminalStore = ((DataStores) kernel.dataStores()).terminalData();
        this.buildStore = ((DataStores) kernel.dataStores()).cardData();
        this.configStore = ((DataStores) kernel.dataStores()).configData();
    }

    @Override
    public final void process(ProcessMessage processMessage, ProcessingState ctx, ResponseMessage responseMessage) {
        SessionContext context = (SessionContext) ctx;
        ControlFlags ctrl = (ControlFlags) terminalStore.findByKey(149);
        PaddingControl pctrl = (PaddingControl) terminalStore.findByKey(-16777204);
        EnableFlag apdu = (EnableFlag) terminalStore.findByKey(-16777197);
        OutcomeStatus rtl = (OutcomeStatus) buildStore.findByKey(40797);
        // Cases are tried in order. The first two always write the block disabled. An active
        // padding control enables it only when key 40797 is present and supported, and the
        // remaining case always enables it.
        if (!apdu.isEnabled()) {
            applyPolicy(pctrl, false);
        } else if (ctrl.isByte0Bit3()) {
            boolean authFlag;
            TerminalPropertiesTag tp = (TerminalPropertiesTag) buildStore.findByKey(130);
            // The padding control is activated only when both the SDK flag and the card's
            // capability hold, but the block is written disabled either way.
            authFlag = ((ConfigFlags) configStore.findByTagId(Integer.valueOf(14647579))).isSdkEnabled() && tp.isCapable();
            if (authFlag) pctrl.activate();
            applyPolicy(pctrl, false);
        } else if (pctrl.isActive()) {
            applyPolicy(pctrl, rtl != null && rtl.isSupported());
        } else {
            applyPolicy(pctrl, true);
        }

        TerminalRegistry reqTags = new TerminalRegistry();
        reqTags.add(terminalStore.findByTagId(Integer.valueOf(14647559)));
        reqTags.add(terminalStore.findByTagId(Integer.valueOf(14647572)));

        sendCommand(CommandType.GENERATE_AC, context.acRequest.payload(), context,
                context.currentMessage.getBody(), reqTags);

        // The result is read right after sendCommand, so it must already be set in the context by
        // the time sendCommand returns.
        responseMessage.setResult(context.result.get());
    }

    private void applyPolicy(PaddingControl pctrl, boolean enabled) {
        // A new block is created on each call, given the padding control's cryptogram and the
        // enabled flag, and then stored with put.
        DeviceModeBlock caPolicy = (DeviceModeBlock) TagFactory.create(14647572);
        pctrl.getData().toHexString();
        caPolicy.setValue(pctrl.getCryptogram());
        caPolicy.setEnabled(enabled);
        terminalStore.put(caPolicy);
    }
}
