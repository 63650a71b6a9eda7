/*
 * Registers fixed values under four context keys: proxykey80 and proxykey73 hold Suppliers that
 * throw UnsupportedOperationException when get is called, and proxykey54 and proxykey137 hold
 * Vert.x route handlers that answer every request with status 501 and a plain text body.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.vertx.core.Handler;
import io.vertx.ext.web.RoutingContext;

import java.util.List;
import java.util.function.Supplier;

/** Temporary values for the keys of the parts not yet joined (see the README), each failing loudly when used. */
public class NotYetJoined implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        for (String key : List.of("80", "73")) {
            // Nothing fails while the values are registered; failure comes only when one of them
            // is called.
            context.putValue("proxykey" + key, (Supplier<Object>) () -> {
                throw new UnsupportedOperationException("not yet joined");
            });
        }
        for (String key : List.of("54", "137")) {
            context.putValue("proxykey" + key,
                    (Handler<RoutingContext>) rc -> rc.response().setStatusCode(501).end("not yet joined"));
        }
    }
}
