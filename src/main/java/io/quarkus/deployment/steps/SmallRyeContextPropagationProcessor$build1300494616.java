/*
 * Uses the executor service under proxykey61 twice: first the recorder configures the runtime with
 * it and the shutdown context, then it wraps the same executor into a managed executor published
 * under proxykey69.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new SmallRyeContextPropagationRecorder();
        // The value is cast to ExecutorService, so a value of another type fails with
        // ClassCastException before anything is configured.
        Object proxykey61Value = context.getValue("proxykey61");
        Object shutdownContextValue = context.getValue("io.quarkus.runtime.ShutdownContext");
        ((SmallRyeContextPropagationRecorder) locals[0]).configureRuntime((ExecutorService) proxykey61Value,
                (ShutdownContext) shutdownContextValue);
        context.putValue("proxykey69",
                ((SmallRyeContextPropagationRecorder) locals[0]).initializeManagedExecutor((ExecutorService) proxykey61Value));
    }
}
