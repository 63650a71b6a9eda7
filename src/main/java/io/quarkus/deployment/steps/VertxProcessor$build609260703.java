/*
 * Startup step that creates a VertxRecorder, configures it with the supplier stored under
 * proxykey64 and the shared ShutdownContext, then stores what forceStart returns under proxykey98
 * for later steps. It must run after the steps that put those two values into the StartupContext.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.Map;
import java.util.function.Supplier;

/** Publishes the started Vert.x as proxykey98. */
public class VertxProcessor$build609260703 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        // One local slot, holding the recorder between the configure and start calls.
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new VertxRecorder();
        Object proxykey64Value = context.getValue("proxykey64");
        Object shutdownContextValue = context.getValue("io.quarkus.runtime.ShutdownContext");
        ((VertxRecorder) locals[0]).configureVertx((Supplier) proxykey64Value, Map.of(), LaunchMode.NORMAL,
                (ShutdownContext) shutdownContextValue, Map.of());
        context.putValue("proxykey98", ((VertxRecorder) locals[0]).forceStart((Supplier) proxykey64Value));
    }
}
