package com.zaldanix.runtime;

import com.s.gt.DispatchMode;

/** How the bus runs a machine: com.s.gt.DispatchMode is one (SYNC or ASYNC). */
public interface ExecutionMode {
    DispatchMode SYNC = DispatchMode.SYNC;
    DispatchMode ASYNC = DispatchMode.ASYNC;
}
