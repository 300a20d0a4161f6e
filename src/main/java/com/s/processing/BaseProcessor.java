package com.s.processing;

/** A processor the application selection flow's processing steps are built with. */
public class BaseProcessor {
}
