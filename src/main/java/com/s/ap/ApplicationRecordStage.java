package com.s.ap;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Billing;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.core.option.PaymentOption;
import com.s.p.Stage;
import com.sdk.pipeline.StageContext;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Final stage in candidate application discovery that creates the
 * Billing object and adds it to the candidate list of the payment option.
 */
public final class ApplicationRecordStage implements Stage {

  @Override
  public void execute(StageContext stageContext, Object payload) {
    PaymentOption paymentOption = (PaymentOption) payload;

    String label = paymentOption.getName();
    String combinationApp = paymentOption.combination.getApplicationIdentifier();
    String appLabel = paymentOption.getLabel();
    Tlv priorityTlv = paymentOption.directoryEntry.cardApplication.priorityTlv;
    byte[] directoryContent = paymentOption.directoryEntry.recordTlv.getContent();
    // False when the record TLV has no content or empty content. In that case isAidValid() is not
    // called.
    Boolean aidValid = directoryContent != null
        && directoryContent.length != 0
        && paymentOption.isAidValid();
    Tlv directoryData = paymentOption.directoryEntry.recordTlv;
    boolean deferredAuth = paymentOption.combination.getDeferredAuthorizationSupported();
    boolean dataStorage = paymentOption.combination.getDataStorageSupported();
    boolean extendedLog = paymentOption.combination.getExtendedLoggingSupported();
    boolean tearingRecovery = paymentOption.combination.getTearingRecoverySupported();
    List ddolList = paymentOption.combination.getDataContainerReadList();
    // A null data container read list becomes an empty list, so Billing never receives null here.
    List ddolElements = ddolList != null ? ddolList : CollectionsKt.emptyList();

    String applicationLabel = label;
    String deferredIndicator = combinationApp;
    String preferredName = appLabel;
    Tlv priorityIndicator = priorityTlv;
    // The argument order must match the Billing constructor: name, application identifier, label
    // and priority TLV, then the record TLV, the four combination flags and the read list.
    Billing billing = new Billing(
        applicationLabel,
        deferredIndicator,
        preferredName,
        priorityIndicator,
        aidValid,
        directoryData,
        deferredAuth,
        dataStorage,
        extendedLog,
        tearingRecovery,
        ddolElements
    );

    (new Object[1])[0] = billing;
    paymentOption.candidates.add(billing);
    stageContext.reset();
  }
}
