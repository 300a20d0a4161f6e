package com.sdk.records

/** The records read for one AFL entry (com.galvevik.readrecord.ApplicationFileLocator under another name). */
typealias ReadRecords = com.galvevik.readrecord.ApplicationFileLocator
