/*
 * Configures the Vert.x instance and publishes it, with two event-loop suppliers, in the
 * StartupContext. configureVertx receives the executor that the thread-pool task stored under
 * proxykey61, so that task must run first. The result stored under proxykey64 is read by the
 * router, socket and runtime synthetic-bean tasks. The runtime synthetic-bean task also turns
 * proxykey65 and proxykey66 into bean map entries.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build_1776260624 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[1] = Config.VertxConfiguration;
        locals[2] = new ArrayList<>();
        // Slots 2 and 3 refer to the same empty list, which configureVertx receives as its
        // event-loop list argument.
        locals[3] = locals[2];
        locals[0] = new VertxCoreRecorder();
        Object vertxConfiguration = locals[1];
        Object shutdownContextValue = context.getValue("io.quarkus.runtime.ShutdownContext");
        Object eventLoopList = locals[3];
        Object proxykey61Value = context.getValue("proxykey61");
        Object recorder = locals[0];
        context.putValue("proxykey64",
                ((VertxCoreRecorder) recorder).configureVertx((VertxConfiguration) vertxConfiguration, LaunchMode.NORMAL,
                        (ShutdownContext) shutdownContextValue, (List) eventLoopList, (ExecutorService) proxykey61Value));
        // mainSupplier and bossSupplier are called on the same recorder instance, only after
        // configureVertx has returned.
        context.putValue("proxykey65", ((VertxCoreRecorder) recorder).mainSupplier());
        context.putValue("proxykey66", ((VertxCoreRecorder) recorder).bossSupplier());
    }
}
