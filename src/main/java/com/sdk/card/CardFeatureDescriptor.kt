package com.sdk.card

import com.galvevik.featuredata.FeatureTagData

/** The card feature descriptor is the first-commit FeatureTagData (same bytes, toByteArray()). */
typealias CardFeatureDescriptor = FeatureTagData
