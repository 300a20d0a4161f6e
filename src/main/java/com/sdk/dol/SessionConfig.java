/*
 * Carries the session plus the DOL ids, idle state and data source; ContactlessFactory creates it,
 * and DolDataHandler casts the channel back to it to reach dataSource.
 */
package com.sdk.dol;

import com.sdk.base.BaseSessionConfig;
import com.s.eq.DataSource;
import com.sdk.session.Session;

/**
 * Session configuration for the DOL data flow
 */
public final class SessionConfig extends BaseSessionConfig {
    DolCommandIds commandIds;
    DolIdleState state;
    DataSource dataSource;

    public SessionConfig(Session session, DolCommandIds commandIds, DolIdleState state, DataSource dataSource) {
        super(session);
        this.commandIds = commandIds;
        this.state = state;
        this.dataSource = dataSource;
    }
}
