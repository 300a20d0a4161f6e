/*
 * Instance-less enum whose static helper calls refresh on non-null listeners.
 */
package com.s.ep;

public enum RefreshNotifier {;

	public static void notifyRefresh(RefreshListener listener) {
		if (listener != null) {
			listener.refresh();
		}
	}
}
