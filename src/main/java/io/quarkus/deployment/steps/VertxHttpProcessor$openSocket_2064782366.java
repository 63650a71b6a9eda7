/*
 * Starts the HTTP server by calling VertxHttpRecorder.startServer. The call receives the Vert.x
 * supplier stored under proxykey64, the shutdown context, the build-time and runtime HTTP
 * configurations, and a supplier read from proxykey52. Any Throwable from these steps is caught
 * and passed to rethrow. As a result, checked exceptions leave deploy unwrapped even though deploy
 * declares none.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket_2064782366 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(context, new Object[5]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        try {
            locals[1] = Config.HttpBuildTimeConfig;
            locals[2] = Config.HttpConfiguration_2;
            // The interceptor list passed to startServer stays empty. Slots 3 and 4 refer to the
            // same list.
            locals[3] = new ArrayList<>();
            locals[4] = locals[3];
            locals[0] = new VertxHttpRecorder();
            Object proxykey64Value = context.getValue("proxykey64");
            Object shutdownContextValue = context.getValue("io.quarkus.runtime.ShutdownContext");
            Object buildTimeConfig = locals[1];
            Object httpConfiguration = locals[2];
            Object proxykey52Value = context.getValue("proxykey52");
            // startServer is called with launch mode NORMAL and the literal flags false, true and
            // false, in that order.
            Object interceptors = locals[4];
            ((VertxHttpRecorder) locals[0]).startServer((Supplier) proxykey64Value, (ShutdownContext) shutdownContextValue,
                    (HttpBuildTimeConfig) buildTimeConfig, (HttpConfiguration) httpConfiguration, LaunchMode.NORMAL,
                    false, true, (Supplier) proxykey52Value, (List) interceptors, false);
        } catch (Throwable ex) {
            // Writing throw here makes the catch block end abruptly in Java's flow analysis.
            // rethrow itself throws before it could ever return.
            throw rethrow(ex);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged,
        // whether it is checked or unchecked.
        throw (T) thrown;
    }
}
