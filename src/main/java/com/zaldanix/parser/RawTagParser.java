package com.zaldanix.parser;

/** A parser whose objects are taken as they come, unchecked (com.s.gr.BaseProcessor is one). */
public interface RawTagParser {
}
