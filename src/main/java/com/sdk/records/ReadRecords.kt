package com.sdk.records

/** The records read for one AFL entry (com.galvevik.readrecord.ApplicationFileLocator). */
typealias ReadRecords = com.galvevik.readrecord.ApplicationFileLocator
