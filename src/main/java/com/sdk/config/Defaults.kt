package com.sdk.config

/**
 * The shared defaults that SdkRegistry hands out.
 */
class Defaults
