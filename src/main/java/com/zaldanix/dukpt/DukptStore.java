package com.zaldanix.dukpt;

/**
 * The DUKPT key store DukptMachine and the magstripe session share. The tree names no member of
 * it.
 */
public final class DukptStore {
}
