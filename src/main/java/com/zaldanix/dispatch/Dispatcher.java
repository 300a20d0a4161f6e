package com.zaldanix.dispatch;

import com.zaldanix.pipeline.Pipeline;

/** The pipeline as the reader channel's handlers use it (its context is a ReaderContext). */
public interface Dispatcher extends Pipeline {
}
