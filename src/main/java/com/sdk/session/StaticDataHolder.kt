package com.sdk.session

/** The static data to authenticate (records + AIP), filled by one stage and read by a later one. */
class StaticDataHolder {
    var value: ByteArray = ByteArray(0)
}
