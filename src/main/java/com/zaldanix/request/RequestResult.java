package com.zaldanix.request;

/** How a card command went: an ApduResult (the card's answer) or an ErrorResult. */
public interface RequestResult {
}
