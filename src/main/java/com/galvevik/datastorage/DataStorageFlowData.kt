package com.galvevik.datastorage

/** The data of the nested data storage chain: com.sdk.readdata.ReadDataStorageData. */
typealias DataStorageFlowData = com.sdk.readdata.ReadDataStorageData
