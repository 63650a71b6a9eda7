/*
 * Gets the execution context handler from a new VertxCoreRecorder and stores it under proxykey56.
 * The thread-pool task passes that value to setupRunTime as its ContextHandler, so this task has
 * to run before that one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxContextHandlers_784870001 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxContextHandlers");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new VertxCoreRecorder();
        context.putValue("proxykey56", ((VertxCoreRecorder) locals[0]).executionContextHandler());
    }
}
