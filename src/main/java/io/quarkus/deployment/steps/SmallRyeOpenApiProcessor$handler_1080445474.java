/*
 * Builds the OpenAPI document handler from the OpenAPI runtime config and HttpConfiguration_2 and
 * publishes it under proxykey50 for later startup tasks. deploy names the step, and deploy_0 keeps
 * the recorder in locals slot 0.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;

public class SmallRyeOpenApiProcessor$handler_1080445474 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new OpenApiRecorder();
        context.putValue("proxykey50",
                ((OpenApiRecorder) locals[0]).handler(Config.OpenApiRuntimeConfig, Config.HttpConfiguration_2));
    }
}
