/*
 * Publishes under proxykey39 the Vert.x thread factory that the recorder creates for the normal
 * launch mode. deploy names the step, and deploy_0 keeps the recorder in locals slot 0.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxThreadFactory1036986175 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new VertxCoreRecorder();
        context.putValue("proxykey39", ((VertxCoreRecorder) locals[0]).createThreadFactory(LaunchMode.NORMAL));
    }
}
