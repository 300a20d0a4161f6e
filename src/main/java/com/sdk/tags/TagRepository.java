package com.sdk.tags;

/**
 * The tag stores of a kernel: the terminal's tags and the card's.
 */
public interface TagRepository {
    TagStore getTerminalTags();

    TagStore getCardTags();
}
