package com.s.ap;

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.core.option.PaymentOption;
import com.s.p.Stage;
import com.s.p.Chain;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Final stage in candidate application discovery that creates the
 * Candidate object and adds it to the candidate list of the payment option.
 */
public final class ApplicationRecordStage implements Stage {

  @Override
  public void handle(Chain stageContext, Object payload) {
    PaymentOption paymentOption = (PaymentOption) payload;

    String label = paymentOption.getAid();
    String combinationApp = paymentOption.getConfiguration().getApplicationIdentifier();
    String appLabel = paymentOption.getLabel();
    Tlv priorityTlv = paymentOption.getDirectoryEntry().getCardApplication().getApplicationPriority();
    byte[] directoryContent = paymentOption.getDirectoryEntry().getExtendedSelection().getContent();
    // False when the record TLV has no content or empty content. In that case isAidValid() is not
    // called.
    Boolean aidValid = directoryContent != null
        && directoryContent.length != 0
        && paymentOption.isExtendedSelectionSupported();
    Tlv directoryData = paymentOption.getDirectoryEntry().getExtendedSelection();
    boolean deferredAuth = paymentOption.getConfiguration().getDeferredAuthorizationSupported();
    boolean dataStorage = paymentOption.getConfiguration().getDataStorageSupported();
    boolean extendedLog = paymentOption.getConfiguration().getExtendedLoggingSupported();
    boolean tearingRecovery = paymentOption.getConfiguration().getTearingRecoverySupported();
    List ddolList = paymentOption.getConfiguration().getDataContainerReadList();
    // A null data container read list becomes an empty list, so Candidate never receives null here.
    List ddolElements = ddolList != null ? ddolList : CollectionsKt.emptyList();

    // The argument order must match the Candidate constructor: name, application identifier, label
    // and priority TLV, then the record TLV, the four combination flags and the read list.
    Candidate candidate = new Candidate(
        label,
        combinationApp,
        appLabel,
        priorityTlv,
        aidValid,
        directoryData,
        deferredAuth,
        dataStorage,
        extendedLog,
        tearingRecovery,
        ddolElements
    );

    paymentOption.getOptions().add(candidate);
    stageContext.reset();
  }
}
