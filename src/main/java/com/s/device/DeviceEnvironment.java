package com.s.device;

import com.zaldanix.dispatch.Dispatcher;

/** The bus as the application selection flow's handlers send on it (a reader channel Dispatcher). */
public interface DeviceEnvironment extends Dispatcher {
}
