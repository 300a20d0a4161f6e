package com.galvevik.flow;

/**
 * Why a D-PAS card data step ends the flow.
 */
public enum ProcessingError {
    INVALID_CARD_DATA
}
