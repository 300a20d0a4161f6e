package com.zaldanix.parser;

/** A parser of a card response into its data objects (a com.s.gr.Parser). */
public interface TagParser extends com.s.gr.Parser {
}
