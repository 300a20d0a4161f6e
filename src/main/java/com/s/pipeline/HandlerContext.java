package com.s.pipeline;

/** The flow a handler runs in, as the display and card handlers name it (every Channel is one). */
public interface HandlerContext {
}
