package com.talrolio.mpos.sdk.transaction.processing;

/**
 * The data of one transaction that the kernel stages share (SdkContext.processingData()).
 */
public class ProcessingData {
}
