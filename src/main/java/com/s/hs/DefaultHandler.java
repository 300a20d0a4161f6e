/*
 * A Handler with no members, which Dispatcher installs as its starting handler.
 */
package com.s.hs;

public class DefaultHandler implements Handler{
}
