package com.galvevik.errors

/** A data container could not be read from the card. */
class DataStorageException(message: String) : RuntimeException(message)
