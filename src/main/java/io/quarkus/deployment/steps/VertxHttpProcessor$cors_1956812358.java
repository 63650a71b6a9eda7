/*
 * Publishes under proxykey45 the CORS handler that the recorder builds from HttpConfiguration_2.
 * deploy names the step, and deploy_0 keeps the recorder in locals slot 0.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

public class VertxHttpProcessor$cors_1956812358 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.cors");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new CORSRecorder();
        context.putValue("proxykey45", ((CORSRecorder) locals[0]).corsHandler(Config.HttpConfiguration_2));
    }
}
