/*
 * Publishes under proxykey30 the recorder's supplier for the data source named <default>, built
 * from the data-sources runtime config. deploy names the step, and deploy_0 keeps the recorder in
 * locals slot 0.
 */
package io.quarkus.deployment.steps;

import io.quarkus.agroal.runtime.AgroalRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class AgroalProcessor$generateDataSourceBeans_109901991 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("AgroalProcessor.generateDataSourceBeans");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new AgroalRecorder();
        // Uses the same "<default>" name as the support entry published as proxykey38.
        context.putValue("proxykey30",
                ((AgroalRecorder) locals[0]).agroalDataSourceSupplier("<default>", Config.DataSourcesRuntimeConfig));
    }
}
