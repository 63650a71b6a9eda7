/*
 * Computes from the data-sources build-time config which data sources are excluded from health
 * checks and publishes the recorder's result under proxykey27 for later startup tasks. deploy
 * names the step on the context, then deploy_0 keeps the recorder in the only slot of locals.
 */
package io.quarkus.deployment.steps;

import io.quarkus.agroal.runtime.AgroalRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class AgroalProcessor$addHealthCheck147673060 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("AgroalProcessor.addHealthCheck");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new AgroalRecorder();
        context.putValue("proxykey27",
                ((AgroalRecorder) locals[0]).dataSourcesExcludedFromHealthChecks(Config.DataSourcesBuildTimeConfig));
    }
}
