package com.sdk.card

/** The card feature descriptor as the card gave it. */
typealias CardFeatureDescriptor = com.galvevik.featuredata.FeatureTagData
