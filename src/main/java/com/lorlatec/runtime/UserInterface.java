package com.lorlatec.runtime;

/** How the bus runs a machine: com.s.gt.DispatchMode (SYNC or ASYNC) is one. */
public interface UserInterface {
}
