package com.s.accounts;

/** Gives the stored accounts data that a transaction starts from (null when there is none). */
public interface AccountsProvider {

  byte[] load();
}
