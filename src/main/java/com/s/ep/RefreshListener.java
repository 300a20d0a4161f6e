/*
 * Callback contract that RefreshNotifier invokes to request a refresh.
 */
package com.s.ep;

public interface RefreshListener {

	public void refresh();

}
