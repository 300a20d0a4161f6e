package com.s.device;

/** How the bus runs a flow: com.s.gt.DispatchMode (SYNC or ASYNC) is one. */
public interface DeviceService {
}
