/*
 * Completes the HTTP router setup in four steps. It creates a graceful-shutdown handler and stores
 * it under proxykey142. It mounts the router stored as proxykey140 onto the router stored as
 * proxykey139 with a "/q/" prefix. It builds a list of three prioritized filters. Finally it
 * passes all of these, with config objects, the Vert.x supplier (proxykey64) and the executor
 * (proxykey61), to finalizeRouter. The router-initialization task puts both routers, so it must
 * run earlier.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter_617594651 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        deploy_0(context, new Object[13]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new VertxHttpRecorder();
        Object recorder = locals[0];
        // The handler is stored in the context first so it can be read back as proxykey142 for the
        // finalizeRouter call at the end.
        context.putValue("proxykey142", ((VertxHttpRecorder) recorder).createGracefulShutdownHandler());
        // proxykey139 is the router carrying the swagger and catch-all routes, and proxykey140 is
        // the one carrying the health routes; both were put by the router-initialization task.
        // mountFrameworkRouter receives them together with "/q/" as the prefix.
        Object proxykey139Value = context.getValue("proxykey139");
        Object proxykey140Value = context.getValue("proxykey140");
        ((VertxHttpRecorder) recorder).mountFrameworkRouter((RuntimeValue) proxykey139Value,
                (RuntimeValue) proxykey140Value, "/q/");
        // The list is created with room for the three filters added below. Each filter pairs a
        // handler read from the context with a priority of 200, 100 or 300.
        locals[7] = new ArrayList<>(3);
        locals[1] = new Filters.SimpleFilter();
        Object filter1 = locals[1];
        Object proxykey28Value = context.getValue("proxykey28");
        ((Filters.SimpleFilter) filter1).setHandler((Handler) proxykey28Value);
        ((Filters.SimpleFilter) filter1).setPriority(200);
        locals[2] = filter1;
        locals[3] = new Filters.SimpleFilter();
        Object filter2 = locals[3];
        Object proxykey31Value = context.getValue("proxykey31");
        ((Filters.SimpleFilter) filter2).setHandler((Handler) proxykey31Value);
        ((Filters.SimpleFilter) filter2).setPriority(100);
        locals[4] = filter2;
        locals[5] = new Filters.SimpleFilter();
        Object filter3 = locals[5];
        Object proxykey45Value = context.getValue("proxykey45");
        ((Filters.SimpleFilter) filter3).setHandler((Handler) proxykey45Value);
        ((Filters.SimpleFilter) filter3).setPriority(300);
        locals[6] = filter3;
        // The filters are added in creation order (priorities 200, 100, 300), so the list order
        // does not follow priority.
        Object filters = locals[7];
        Object filter1Slot = locals[2];
        ((Collection) filters).add(filter1Slot);
        Object filter2Slot = locals[4];
        ((Collection) filters).add(filter2Slot);
        Object filter3Slot = locals[6];
        ((Collection) filters).add(filter3Slot);
        locals[8] = filters;
        locals[9] = Config.LiveReloadConfig_2;
        // An empty Optional fills finalizeRouter's Optional parameter, so no value is supplied for
        // it.
        locals[10] = Optional.empty();
        locals[11] = Config.HttpConfiguration_2;
        locals[12] = Config.ShutdownConfig;
        Object proxykey128Value = context.getValue("proxykey128");
        Object proxykey132Value = context.getValue("proxykey132");
        Object filterList = locals[8];
        Object proxykey64Value = context.getValue("proxykey64");
        Object liveReloadConfig = locals[9];
        Object optionalEmpty = locals[10];
        Object proxykey139Value2 = context.getValue("proxykey139");
        Object httpConfiguration = locals[11];
        Object proxykey142Value = context.getValue("proxykey142");
        Object shutdownConfig = locals[12];
        // finalizeRouter receives proxykey139 again as its router and "/" as a path, along with
        // literal false and null arguments. It also receives the shutdown handler that the same
        // recorder instance created at the top of this method.
        Object proxykey61Value = context.getValue("proxykey61");
        ((VertxHttpRecorder) recorder)
                .finalizeRouter((BeanContainer) proxykey128Value, (Consumer) proxykey132Value, (List) filterList,
                        (Supplier) proxykey64Value, (LiveReloadConfig) liveReloadConfig, (Optional) optionalEmpty,
                        (RuntimeValue) proxykey139Value2, "/",
                        LaunchMode.NORMAL, false, null, (HttpConfiguration) httpConfiguration,
                        (GracefulShutdownFilter) proxykey142Value, (ShutdownConfig) shutdownConfig,
                        (Executor) proxykey61Value);
    }
}
