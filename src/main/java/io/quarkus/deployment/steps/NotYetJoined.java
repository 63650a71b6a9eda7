package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.vertx.core.Handler;
import io.vertx.ext.web.RoutingContext;

import java.util.List;
import java.util.function.Supplier;

/**
 * Temporary: the values that later issues join, each failing loudly when used (see the README).
 */
public class NotYetJoined implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        Supplier<Object> missing = () -> {
            throw new UnsupportedOperationException("not yet joined");
        };
        for (String key : List.of("120", "80", "69", "73")) {
            context.putValue("proxykey" + key, missing);
        }
        Handler<RoutingContext> notImplemented = rc -> rc.response().setStatusCode(501).end("not yet joined");
        for (String key : List.of("50", "54", "137")) {
            context.putValue("proxykey" + key, notImplemented);
        }
    }
}
