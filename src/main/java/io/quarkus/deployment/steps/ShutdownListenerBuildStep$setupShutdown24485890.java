/*
 * Hands the shutdown recorder two listeners in order, the graceful shutdown filter found under
 * proxykey142 and a new ShutdownReadinessListener, together with the shutdown config.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessListener;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;

import java.util.List;

public class ShutdownListenerBuildStep$setupShutdown24485890 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new ShutdownRecorder();
        // The value is cast to GracefulShutdownFilter, and List.of rejects null, so a null
        // proxykey142 value fails with NullPointerException.
        Object proxykey142Value = context.getValue("proxykey142");
        ((ShutdownRecorder) locals[0]).setListeners(List.of((GracefulShutdownFilter) proxykey142Value,
                new ShutdownReadinessListener()), Config.ShutdownConfig);
    }
}
