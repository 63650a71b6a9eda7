package io.quarkus.deployment.steps;

import io.quarkus.flyway.runtime.FlywayRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Within one call, resets the recorder's Flyway containers, then publishes the Flyway supplier for
 * the <default> data source under proxykey71, and only then runs the recorder's start actions.
 */
public class FlywayProcessor$createBeansAndStartActions_1520831253 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("FlywayProcessor.createBeansAndStartActions");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new FlywayRecorder();
        ((FlywayRecorder) locals[0]).resetFlywayContainers();
        context.putValue("proxykey71", ((FlywayRecorder) locals[0]).flywaySupplier("<default>"));
        ((FlywayRecorder) locals[0]).doStartActions();
    }
}
