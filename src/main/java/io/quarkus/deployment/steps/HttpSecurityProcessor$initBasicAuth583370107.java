/*
 * Publishes under proxykey41 the basic-authentication setup that the recorder derives from the
 * HTTP build-time config. deploy names the step, and deploy_0 keeps the recorder in locals slot 0.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

public class HttpSecurityProcessor$initBasicAuth583370107 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.initBasicAuth");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new HttpSecurityRecorder();
        context.putValue("proxykey41", ((HttpSecurityRecorder) locals[0]).setupBasicAuth(Config.HttpBuildTimeConfig));
    }
}
