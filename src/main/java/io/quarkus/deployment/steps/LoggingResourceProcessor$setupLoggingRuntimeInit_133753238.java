/*
 * Initializes logging for a normal launch from the log runtime, log build-time and console runtime
 * configs. Every other argument is empty: a false flag, two RuntimeValues holding Optional.empty()
 * and three fresh ArrayLists. Nothing is published on the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

import java.util.ArrayList;
import java.util.Optional;

public class LoggingResourceProcessor$setupLoggingRuntimeInit_133753238 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new LoggingSetupRecorder();
        ((LoggingSetupRecorder) locals[0]).initializeLogging(Config.LogConfig, Config.LogBuildTimeConfig,
                Config.ConsoleRuntimeConfig, false, new RuntimeValue<>(Optional.empty()), new ArrayList<>(),
                new ArrayList<>(), new ArrayList<>(), new RuntimeValue<>(Optional.empty()), LaunchMode.NORMAL);
    }
}
