package com.sdk.datastorage;

public final class PdolUpdateStage implements com.s.ee.DataSink {

  @java.lang.Override
  public final void handle(com.s.p.Chain next, java.lang.Object context) {
    com.s.ee.DataSink.DefaultImpls.execute(this,next,(com.s.ee.SdkContext) context);
  }

  // Copies the contents of the exported PDOL update tags into the matching fields.
  @java.lang.Override
  public final void process(com.s.ee.SdkContext context) {
    com.talrolio.mpos.sdk.data.readdatarecord.DataStorage storage = context.processingData().dataStorage;
    // Without a DataStorage record nothing is copied, but the chain still proceeds.
    if (storage != null) {
      com.gardatia.dol.DataObjectList updatedData = context.processingData().getTagStore();
      com.talrolio.mpos.sdk.data.external.readdatarecord.PdolUpdate update = storage.pdolUpdate;
      java.util.Iterator iterator = update.export().iterator();
      while (iterator.hasNext()) {
        com.talrolio.mpos.sdk.core.emv.tlv.Tlv tlv = (com.talrolio.mpos.sdk.core.emv.tlv.Tlv)iterator.next();
        // Only tags already present in the tag store are overwritten. Unknown tags are skipped
        // and never added.
        com.gardatia.dol.DolEntry field = updatedData.find(tlv.getTag());
        if (field!=null) {
          field.content = tlv.getContent();
        }
      }
      (new java.lang.Object[(int)1])[0] = update.updatedTags();
    }
    context.proceed();
  }
}
