package com.talrolio.mpos.sdk.transaction.processing;

import com.talrolio.mpos.sdk.cardreader.config.TerminalConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.Candidate;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.CandidateList;
import com.talrolio.mpos.sdk.cardreader.entrypoint.model.EntryPointData;
import com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage.ContainerContent;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.galvevik.featuredata.FeatureTagData;
import com.sdk.date.EffectiveDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The data of one transaction that the kernel stages share (SdkContext.processingData()): what the
 * entry point selected, the TLVs the card gave, the results the stages build and the flags of the
 * optional features. Members keep the names their callers use; several names read the same data.
 */
public class ProcessingData implements com.s.transaction.TransactionState {

  // Entry point
  public boolean restart;
  /** Identifiers of the combinations still in play. */
  public final List<String> candidates = new ArrayList<>();
  public CandidateList candidateList = new CandidateList();
  public EntryPointData entryPoint = new EntryPointData();
  /** The pre-processing of this transaction, once it has run. */
  public PreProcessingData transaction;
  public byte[] accounts;
  /** The card's answer to SELECT of the selected application. */
  public com.s.ah.SelectApplicationResponse selectApplicationResponse;
  /** The card's answer to SELECT of the PPSE. */
  public com.gardatia.select.SelectApduResponse ppseResponse;
  private byte[] selection;
  private final List<byte[]> supportedAids = new ArrayList<>();
  private TerminalConfiguration terminal;
  private TerminalTransactionQualifiers terminalTransactionQualifiers;

  // Optional features: data storage, extended logging, tearing recovery
  public boolean dataStorageEnabled;
  public boolean extendedLoggingEnabled;
  public boolean tearingRecoveryEnabled;
  /** The transaction resumes one that the tearing-recovery log holds. */
  public boolean resumingTornTransaction;
  public boolean enable;
  public boolean extendedCollection;
  public boolean dataStorageRequested;
  /** The reader holds each message for its hold time before the next one. */
  public boolean holdEnabled;
  public com.talrolio.mpos.sdk.data.readdatarecord.DataStorage dataStorage;
  public com.galvevik.datastorage.DataStorageRecord storedDataStorage;
  /** The data kept from earlier data storage, by its data storage directory key; none until stored. */
  public com.galvevik.store.ContentStore<byte[]> dataStorageCache = new com.galvevik.store.ContentStore<>();
  public com.galvevik.datastorage.DataStorageParameters dataStorageParameters;
  private final List<ContainerContent> containerContents = new ArrayList<>();
  private DataStorageWriteState dataStorageState;
  private com.sdk.tearing.TearingRecoveryLog tearingRecoveryLog;

  // Card data and responses
  /** The card's answer to GET PROCESSING OPTIONS. */
  public com.sdk.options.ProcessingOptionsResponse gpoResponse;
  /** The ICC dynamic number that the CDA signature carries. */
  public byte[] dynamicNumber;
  private com.gardatia.dol.DataObjectList processingTags;
  public com.s.generate.GenerateResult generateAcResult;
  /** The records read for each entry of the application file locator, in its order. */
  public final List<com.galvevik.readrecord.ApplicationFileLocator> records = new ArrayList<>();
  private final List<Tlv> recordTlvs = new ArrayList<>();
  private final List<Tlv> responseTlvs = new ArrayList<>();
  private final List<Tlv> generateAcTlvs = new ArrayList<>();
  /** The transaction's own data objects that the PDOL asks for (amounts, TTQ, unpredictable number...). */
  private final List<Tlv> terminalTlvs = new ArrayList<>();

  // Results of the stages
  public OutcomeParameters outcomeParameters;
  public boolean selectionCheckRequired;
  public boolean cardIdCheckRequired;
  public boolean usageControlUnavailable;
  private CardIndicators indicators = new CardIndicators();
  public com.s.cj.Connectivity connectivity;
  private com.lorlatec.results.VerificationResults verificationResults;
  private com.s.result.ResultBuilder resultBuilder;
  private com.s.transaction.TransactionRecord transactionRecord;
  private com.galvevik.cvm.CvmOutcome cvmOutcome;
  private com.galvevik.cvm.CcvResult ccvResult;
  private com.sdk.tsi.TransactionStatusInformation statusInformation;
  private com.sdk.config.ProcessingConfig processingConfig;
  private com.sdk.analysisdata.AnalysisConfiguration analysisConfiguration;

  /** The session's information, which the configuration step's context reads; no flow makes it. */
  public com.gardatia.session.SessionInfo sessionInfo = new com.gardatia.session.SessionInfo();
  // Set by the flows that make them; null until then.
  public com.sdk.readdata.SupportedContainerIds supportedContainerIds;
  public com.sdk.readdata.StorageRecord storageRecord;
  public com.s.be.CardFlags cardFlags;
  public com.s.be.CvmHandler cvmHandler;
  public com.galvevik.datastorage.DataStorageSettings dataStorageSettings;
  public com.galvevik.datastorage.CardSettings cardSettings;
  public byte[] applicationData;
  public byte[] entryMode;

  /** Forgets what the last pass selected and read, before the entry point selects again. */
  public void reset() {
    selection = null;
    generateAcResult = null;
    entryPoint = new EntryPointData();
    outcomeParameters = null;
    selectApplicationResponse = null;
    gpoResponse = null;
    processingTags = null;
    recordTlvs.clear();
    records.clear();
    responseTlvs.clear();
    generateAcTlvs.clear();
    terminalTlvs.clear();
  }

  /** Wipes the card data this transaction holds. */
  public void clear() {
    for (Tlv tlv : allTlvs()) {
      tlv.clear();
    }
    if (accounts != null) {
      java.util.Arrays.fill(accounts, (byte) 0);
    }
    reset();
    candidates.clear();
    candidateList.clear();
    containerContents.clear();
  }

  // TLVs: from the records, from the GPO response (responseTlvs), from GENERATE AC (in this kernel
  // the GPO response, which carries the cryptogram) and the transaction's own (terminalTlvs).

  public List<Tlv> cardTlvs() {
    return recordTlvs;
  }

  public List<Tlv> responseTlvs() {
    return responseTlvs;
  }

  public List<Tlv> generateAcTlvs() {
    return generateAcTlvs;
  }

  public List<Tlv> terminalTlvs() {
    return terminalTlvs;
  }

  /**
   * Keeps what the card's answer to GET PROCESSING OPTIONS gives: its objects in responseTlvs() and,
   * as this kernel sends no GENERATE AC and the answer carries the cryptogram, in generateAcTlvs();
   * its card processing requirements as cardFlags (none set when the card gives none).
   */
  public void readGpoResponse(com.sdk.options.ProcessingOptionsResponse response) {
    com.sdk.options.TlvList list = response != null ? response.parsedData() : null;
    if (list != null && list.tlvs != null) {
      responseTlvs.addAll(list.tlvs);
      generateAcTlvs.addAll(list.tlvs);
    }
    Tlv requirements = responseTlv(EmvTag.CARD_PROCESSING_REQUIREMENTS_CPR.tag());
    cardFlags = new com.s.be.CardFlags(requirements != null ? requirements.getContent() : null);
  }

  /** The first TLV with the tag in any of the card's responses or the transaction's own, or null. */
  public Tlv findTlv(String tag) {
    return first(allTlvs(), tag);
  }

  public Tlv getTlv(String tag) {
    return findTlv(tag);
  }

  public Tlv find(String tag) {
    return findTlv(tag);
  }

  /** The static data authentication tag list (9F4A) of the card's records, or null. */
  public Tlv getSdaTagList() {
    return recordTlv("9F4A");
  }

  public Tlv recordTlv(String tag) {
    return first(recordTlvs, tag);
  }

  public Tlv findRecordTlv(String tag) {
    return recordTlv(tag);
  }

  public Tlv responseTlv(String tag) {
    return first(responseTlvs, tag);
  }

  public Tlv generateAcTlv(String tag) {
    return first(generateAcTlvs, tag);
  }

  /** The card feature descriptor the card gave, or null. */
  public FeatureTagData storedFeatureDescriptor() {
    Tlv tlv = findTlv(EmvTag.CARD_FEATURE_DESCRIPTOR.tag());
    byte[] content = tlv != null ? tlv.getContent() : null;
    return content != null ? new FeatureTagData(content) : null;
  }

  /** The card feature version number the card gave, or null. */
  public Tlv storedFeatureVersion() {
    return findTlv(EmvTag.CARD_FEATURE_VERSION_NUMBER.tag());
  }

  /** Whether the card has described its features (what tearing recovery matches on). */
  public boolean hasFeatureDescriptor() {
    return storedFeatureDescriptor() != null;
  }

  public Tlv storageRequestTlv() {
    return findTlv(EmvTag.DATA_STORAGE_DIRECTORY.tag());
  }

  /** Null when the card gave no effective date (5F25). */
  public EffectiveDate getEffectiveDate() {
    return findTlv(EmvTag.APPLICATION_EFFECTIVE_DATE.tag()) != null ? new EffectiveDateInitializer(this).invoke() : null;
  }

  /** Null when the card gave no expiration date (5F24). */
  public EffectiveDate getExpirationDate() {
    Tlv tlv = findTlv(EmvTag.APPLICATION_EXPIRATION_DATE.tag());
    return tlv != null ? new EffectiveDate(tlv.getContent()) : null;
  }

  public byte[] panBytes() {
    Tlv tlv = findTlv(EmvTag.APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN.tag());
    return tlv != null ? tlv.getContent() : null;
  }

  public byte[] accounts() {
    return accounts;
  }

  public byte[] getSelection() {
    return selection;
  }

  public void setSelection(byte[] selection) {
    this.selection = selection;
  }

  public EntryPointData getEntryPointData() {
    return entryPoint;
  }

  public Candidate getSelectedApplication() {
    return entryPoint.selectedApplication;
  }

  public List<byte[]> getSupportedAids() {
    return supportedAids;
  }

  public TerminalTransactionQualifiers getTerminalTransactionQualifiers() {
    return terminalTransactionQualifiers;
  }

  public void setTerminalTransactionQualifiers(TerminalTransactionQualifiers qualifiers) {
    terminalTransactionQualifiers = qualifiers;
  }

  public TerminalConfiguration getTerminal() {
    return terminal;
  }

  public void setTerminal(TerminalConfiguration terminal) {
    this.terminal = terminal;
  }

  public CardIndicators cardIndicators() {
    return indicators;
  }

  public byte[] getApplicationData() {
    return applicationData;
  }

  public byte[] getEntryMode() {
    return entryMode;
  }

  public com.s.generate.GenerateResult getGenerateResult() {
    return generateAcResult;
  }

  public void addContainerContent(ContainerContent content) {
    containerContents.add(content);
  }

  public List<ContainerContent> getContainerContents() {
    return containerContents;
  }

  public com.lorlatec.results.VerificationResults getVerificationResults() {
    if (verificationResults == null) {
      verificationResults = new com.lorlatec.results.VerificationResults();
    }
    return verificationResults;
  }

  public com.lorlatec.results.VerificationResults verificationResults() {
    return getVerificationResults();
  }

  public com.s.result.ResultBuilder getResultBuilder() {
    if (resultBuilder == null) {
      resultBuilder = new com.s.result.ResultBuilder(getVerificationResults());
    }
    return resultBuilder;
  }

  public com.s.transaction.TransactionRecord getTransactionRecord() {
    if (transactionRecord == null) {
      transactionRecord = new com.s.transaction.TransactionRecord(getVerificationResults().first(),
          getVerificationResults().getByteInfoList().get(2));
    }
    return transactionRecord;
  }

  public com.s.transaction.TransactionRecord terminalData() {
    return getTransactionRecord();
  }

  public com.galvevik.cvm.CvmOutcome getCvmOutcome() {
    return cvmOutcome;
  }

  public void setCvmOutcome(com.galvevik.cvm.CvmOutcome cvmOutcome) {
    this.cvmOutcome = cvmOutcome;
  }

  public com.galvevik.cvm.CcvResult getCcvResult() {
    return ccvResult;
  }

  public void setCcvResult(com.galvevik.cvm.CcvResult ccvResult) {
    this.ccvResult = ccvResult;
  }



  /** The transaction's CVM view of the terminal transaction qualifiers. */
  public com.s.be.TransactionConfig transactionConfig() {
    return new com.s.be.TransactionConfig(getTerminalTransactionQualifiers());
  }

  public com.s.be.CardFlags cardData() {
    return cardFlags;
  }

  public com.s.be.CvmHandler cvmHandler() {
    return cvmHandler;
  }

  public com.s.ck.Track2Data track2Data() {
    return new com.s.ck.Track2Data(findTlv(EmvTag.TRACK_2_EQUIVALENT_DATA.tag()));
  }

  /**
   * The processing data objects that the selected application's PDOL (9F38) asks for, with the
   * values filled in for them: made from the PDOL on the first call of a pass (EMV Book 3, 5.4).
   */
  public com.gardatia.dol.DataObjectList getTagStore() {
    if (processingTags == null) {
      Tlv pdol = selectApplicationResponse != null ? selectApplicationResponse.findTlv("9F38") : null;
      processingTags = new com.gardatia.dol.DataObjectList(dolEntries(pdol != null ? pdol.getContent() : null));
    }
    return processingTags;
  }

  public com.sdk.config.ProcessingConfig processingConfig() {
    if (processingConfig == null) {
      processingConfig = new com.sdk.config.ProcessingConfig();
    }
    return processingConfig;
  }

  public com.sdk.options.ProcessingOptionsResponse getResponse() {
    return gpoResponse;
  }

  public DataStorageWriteState dataStorageState() {
    if (dataStorageState == null) {
      dataStorageState = new DataStorageWriteState();
    }
    return dataStorageState;
  }

  /** The tearing-recovery log: made on first use, kept across the passes of the transaction. */
  public com.sdk.tearing.TearingRecoveryLog tearingRecoveryLog() {
    if (tearingRecoveryLog == null) {
      tearingRecoveryLog = new com.sdk.tearing.TearingRecoveryLog();
    }
    return tearingRecoveryLog;
  }

  /** The kernel's options for terminal action analysis. */
  public com.sdk.analysisdata.AnalysisConfiguration configuration() {
    if (analysisConfiguration == null) {
      analysisConfiguration = new com.sdk.analysisdata.AnalysisConfiguration();
    }
    return analysisConfiguration;
  }

  public com.sdk.readdata.StorageRecord getRecord() {
    return storageRecord;
  }

  /** Transaction Status Information (9B). */
  public com.sdk.tsi.TransactionStatusInformation getStatusInformation() {
    if (statusInformation == null) {
      statusInformation = new com.sdk.tsi.TransactionStatusInformation();
    }
    return statusInformation;
  }

  // A DOL: tag (BER) and length of each data object, one after another
  private static List<com.gardatia.dol.DolEntry> dolEntries(byte[] dol) {
    List<com.gardatia.dol.DolEntry> entries = new ArrayList<>();
    int i = 0;
    while (dol != null && i < dol.length) {
      int start = i;
      if ((dol[i++] & 0x1F) == 0x1F) {
        while (i < dol.length && (dol[i++] & 0x80) != 0) {
        }
      }
      if (i >= dol.length) {
        break;
      }
      String tag = com.s.dx.ByteCodec.toHexString(java.util.Arrays.copyOfRange(dol, start, i));
      entries.add(new com.gardatia.dol.DolEntry(new com.gardatia.dol.DolElement(tag, dol[i++] & 0xFF)));
    }
    return entries;
  }

  public com.galvevik.datastorage.DataStorageSettings dataStorageSettings() {
    return dataStorageSettings;
  }

  public com.galvevik.datastorage.CardSettings cardSettings() {
    return cardSettings;
  }

  private List<Tlv> allTlvs() {
    List<Tlv> all = new ArrayList<>(responseTlvs);
    all.addAll(recordTlvs);
    all.addAll(generateAcTlvs);
    all.addAll(terminalTlvs);
    return all;
  }

  private static Tlv first(List<Tlv> tlvs, String tag) {
    for (Tlv tlv : tlvs) {
      if (tlv.getTag().equals(tag)) {
        return tlv;
      }
    }
    return null;
  }
}
