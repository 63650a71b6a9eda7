/*
 * Creates the runtime executor through ExecutorRecorder.setupRunTime and publishes it in the
 * context under proxykey61. The Vert.x core build task and the router finalizer read it from
 * there. The call needs proxykey39 and proxykey56 to be present already. The context-handler task
 * puts proxykey56, so that task has to run before this one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor_1937095500 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        // The thread-pool settings come from the static Config holder, not from the
        // StartupContext.
        locals[1] = Config.ThreadPoolConfig;
        locals[0] = new ExecutorRecorder();
        Object shutdownContextValue = context.getValue("io.quarkus.runtime.ShutdownContext");
        Object threadPoolConfig = locals[1];
        Object proxykey39Value = context.getValue("proxykey39");
        Object proxykey56Value = context.getValue("proxykey56");
        // The launch mode is fixed to NORMAL. Later tasks cast the returned value to
        // ExecutorService or Executor when they read proxykey61.
        context.putValue("proxykey61",
                ((ExecutorRecorder) locals[0]).setupRunTime((ShutdownContext) shutdownContextValue,
                        (ThreadPoolConfig) threadPoolConfig, LaunchMode.NORMAL, (ThreadFactory) proxykey39Value,
                        (ContextHandler) proxykey56Value));
    }
}
