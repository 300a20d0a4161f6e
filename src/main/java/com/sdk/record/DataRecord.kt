package com.sdk.record

/** The data record of a transaction's outcome (the data sent online). */
class DataRecord
