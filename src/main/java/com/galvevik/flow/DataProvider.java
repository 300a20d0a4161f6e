package com.galvevik.flow;

import com.s.ee.ContextProvider;

/** A ContextProvider under the name the CD-CVM check uses. */
public interface DataProvider<T> extends ContextProvider<T> {
}
