/*
 * Built SDK entry point, whose getSession supplies the Session that starts transactions.
 */
package com.s.eq;

public interface Sdk {

    Session getSession();
}
