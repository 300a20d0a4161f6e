/*
 * Starts a session either with an explicit Configuration or without one; both forms may throw
 * StartException.
 */
package com.s.eq;

import com.s.exception.StartException;

public interface Session {

    void start(Configuration configuration) throws StartException;

    void start() throws StartException;
}
