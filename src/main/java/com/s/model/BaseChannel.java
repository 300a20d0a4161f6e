package com.s.model;

import com.s.transport.Channel;

/** A channel the application selection flow keeps (AppSelectionContext). */
public interface BaseChannel extends Channel {
}
