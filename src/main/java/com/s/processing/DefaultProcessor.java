package com.s.processing;

/** The default processor of the kernel processing step. */
public class DefaultProcessor extends BaseProcessor {
}
