package io.quarkus.deployment.steps;

import io.quarkus.flyway.runtime.FlywayRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.List;
import java.util.Map;

public class FlywayProcessor$build373386523 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("FlywayProcessor.build");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new FlywayRecorder();
        ((FlywayRecorder) locals[0]).setApplicationMigrationFiles(List.of());
        ((FlywayRecorder) locals[0]).setApplicationMigrationClasses(List.of());
        ((FlywayRecorder) locals[0]).setApplicationCallbackClasses(Map.of());
    }
}
