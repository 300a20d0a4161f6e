package com.zaldanix.config;

import com.s.model.Identifier;

/**
 * The routes of a reader channel: where its messages go (destination) and the ids its message
 * builders are registered under (ApduResponse2.cache).
 */
public final class RouteConfig {
    private final Identifier destination;
    private final Identifier applicationRoute;
    private final Identifier templateRoute;
    private final Identifier operationRoute;
    private final Identifier resolveRoute;
    private final Identifier startSessionRoute;

    public RouteConfig(Identifier destination, Identifier applicationRoute, Identifier templateRoute,
                       Identifier operationRoute, Identifier resolveRoute, Identifier startSessionRoute) {
        this.destination = destination;
        this.applicationRoute = applicationRoute;
        this.templateRoute = templateRoute;
        this.operationRoute = operationRoute;
        this.resolveRoute = resolveRoute;
        this.startSessionRoute = startSessionRoute;
    }

    public Identifier getDestination() {
        return destination;
    }

    public Identifier getApplicationRoute() {
        return applicationRoute;
    }

    public Identifier getTemplateRoute() {
        return templateRoute;
    }

    public Identifier getOperationRoute() {
        return operationRoute;
    }

    public Identifier getResolveRoute() {
        return resolveRoute;
    }

    public Identifier getStartSessionRoute() {
        return startSessionRoute;
    }
}
