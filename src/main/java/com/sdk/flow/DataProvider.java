package com.sdk.flow;

import com.s.ee.ContextProvider;

/**
 * A ContextProvider under the name the analysis, card status and data storage stages use.
 */
public interface DataProvider<T> extends ContextProvider<T> {
}
