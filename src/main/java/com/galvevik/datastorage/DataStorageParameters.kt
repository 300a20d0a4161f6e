package com.galvevik.datastorage

/** The data storage parameters of a transaction (held by ProcessingData, kept in DataStorageRecord). */
class DataStorageParameters
