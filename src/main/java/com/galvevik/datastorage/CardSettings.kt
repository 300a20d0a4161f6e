package com.galvevik.datastorage

/** The card's data storage file: the short file identifier its containers are read from. */
class CardSettings(val shortFileIdentifier: Int)
