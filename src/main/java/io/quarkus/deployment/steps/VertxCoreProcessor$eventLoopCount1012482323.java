/*
 * Publishes under proxykey52 the event loop thread count that the recorder calculates from the
 * Vert.x configuration. deploy names the step, and deploy_0 keeps the recorder in locals slot 0.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$eventLoopCount1012482323 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.eventLoopCount");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new VertxCoreRecorder();
        context.putValue("proxykey52",
                ((VertxCoreRecorder) locals[0]).calculateEventLoopThreads(Config.VertxConfiguration));
    }
}
