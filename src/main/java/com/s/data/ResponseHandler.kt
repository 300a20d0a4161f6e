package com.s.data

import com.sdk.factory.ResponseFactory
import com.talrolio.mpos.sdk.card.apdu.error.ApduError

/** Reads a card command's answer into its content or error (BaseApduCommand's parser). */
interface ResponseHandler : ResponseFactory<Any?, ApduError>
