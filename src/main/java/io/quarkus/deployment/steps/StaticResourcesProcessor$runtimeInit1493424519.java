/*
 * Starts the static resources recorder at runtime init and publishes whatever start returns under
 * proxykey132 for later tasks. deploy names the step first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

public class StaticResourcesProcessor$runtimeInit1493424519 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new StaticResourcesRecorder();
        context.putValue("proxykey132", ((StaticResourcesRecorder) locals[0]).start());
    }
}
