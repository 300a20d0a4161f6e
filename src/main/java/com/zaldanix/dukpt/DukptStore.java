package com.zaldanix.dukpt;

/**
 * The DUKPT key store DukptMachine and the magstripe session share.
 */
public final class DukptStore {
}
