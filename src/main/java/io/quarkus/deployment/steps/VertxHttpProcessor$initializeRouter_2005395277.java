package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter_2005395277 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        // Slot 0 holds the recorder. For each route, the array holds the BasicRoute and a copy of
        // it. For health routes it also holds the handler and a copy of the handler.
        deploy_0(context, new Object[35]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new VertxHttpRecorder();
        Object proxykey64Value = context.getValue("proxykey64");
        Object recorder = locals[0];
        // initializeRouter is called twice with the same Vert.x supplier. Each result is stored
        // under its own key: this one under proxykey139, the later one under proxykey140.
        context.putValue("proxykey139", ((VertxHttpRecorder) recorder).initializeRouter((Supplier) proxykey64Value));
        locals[1] = new BasicRoute();
        Object swaggerRoute = locals[1];
        ((BasicRoute) swaggerRoute).setPath("/swagger");
        locals[2] = swaggerRoute;
        // Every addRoute call reads the router back from the context instead of keeping a local
        // variable. This works only because proxykey139 was put just above.
        Object proxykey139Value = context.getValue("proxykey139");
        Object swaggerRouteSlot = locals[2];
        Object proxykey50Value = context.getValue("proxykey50");
        ((VertxHttpRecorder) recorder)
                .addRoute((RuntimeValue) proxykey139Value, (Function) swaggerRouteSlot, (Handler) proxykey50Value,
                        HandlerType.BLOCKING);
        locals[3] = new BasicRoute();
        Object swaggerUiRoute = locals[3];
        ((BasicRoute) swaggerUiRoute).setPath("/swagger-ui");
        locals[4] = swaggerUiRoute;
        // "/swagger-ui" and "/swagger-ui*" both use the handler read from proxykey54. The exact
        // path and the wildcard path are registered as two separate routes.
        Object proxykey139Value3 = context.getValue("proxykey139");
        Object swaggerUiRouteSlot = locals[4];
        Object proxykey54Value = context.getValue("proxykey54");
        ((VertxHttpRecorder) recorder)
                .addRoute((RuntimeValue) proxykey139Value3, (Function) swaggerUiRouteSlot, (Handler) proxykey54Value,
                        HandlerType.NORMAL);
        locals[5] = new BasicRoute();
        Object swaggerUiWildcardRoute = locals[5];
        ((BasicRoute) swaggerUiWildcardRoute).setPath("/swagger-ui*");
        locals[6] = swaggerUiWildcardRoute;
        Object proxykey139Value5 = context.getValue("proxykey139");
        Object swaggerUiWildcardRouteSlot = locals[6];
        Object proxykey54Value2 = context.getValue("proxykey54");
        ((VertxHttpRecorder) recorder)
                .addRoute((RuntimeValue) proxykey139Value5, (Function) swaggerUiWildcardRouteSlot, (Handler) proxykey54Value2,
                        HandlerType.NORMAL);
        // The second router is created only after the swagger routes are on the first one. All six
        // health routes below are added to this second router.
        Object proxykey64Value2 = context.getValue("proxykey64");
        context.putValue("proxykey140",
                ((VertxHttpRecorder) recorder).initializeRouter((Supplier) proxykey64Value2));
        locals[7] = new BasicRoute();
        Object healthRoute = locals[7];
        ((BasicRoute) healthRoute).setPath("/health");
        locals[8] = healthRoute;
        // Each health route gets its own newly constructed handler, unlike the swagger and
        // catch-all routes, whose handlers are read from the context.
        locals[9] = new SmallRyeHealthHandler();
        locals[10] = locals[9];
        Object proxykey140Value = context.getValue("proxykey140");
        Object healthRouteSlot = locals[8];
        Object healthHandlerSlot = locals[10];
        ((VertxHttpRecorder) recorder)
                .addRoute((RuntimeValue) proxykey140Value, (Function) healthRouteSlot,
                        (Handler) healthHandlerSlot, HandlerType.BLOCKING);
        locals[11] = new BasicRoute();
        Object livenessRoute = locals[11];
        ((BasicRoute) livenessRoute).setPath("/health/live");
        locals[12] = livenessRoute;
        locals[13] = new SmallRyeLivenessHandler();
        locals[14] = locals[13];
        Object proxykey140Value2 = context.getValue("proxykey140");
        Object livenessRouteSlot = locals[12];
        Object livenessHandlerSlot = locals[14];
        ((VertxHttpRecorder) recorder)
                .addRoute((RuntimeValue) proxykey140Value2, (Function) livenessRouteSlot,
                        (Handler) livenessHandlerSlot, HandlerType.BLOCKING);
        locals[15] = new BasicRoute();
        Object readinessRoute = locals[15];
        ((BasicRoute) readinessRoute).setPath("/health/ready");
        locals[16] = readinessRoute;
        locals[17] = new SmallRyeReadinessHandler();
        locals[18] = locals[17];
        Object proxykey140Value3 = context.getValue("proxykey140");
        Object readinessRouteSlot = locals[16];
        Object readinessHandlerSlot = locals[18];
        ((VertxHttpRecorder) recorder)
                .addRoute((RuntimeValue) proxykey140Value3, (Function) readinessRouteSlot,
                        (Handler) readinessHandlerSlot, HandlerType.BLOCKING);
        locals[19] = new BasicRoute();
        Object groupRoute = locals[19];
        ((BasicRoute) groupRoute).setPath("/health/group");
        locals[20] = groupRoute;
        locals[21] = new SmallRyeHealthGroupHandler();
        locals[22] = locals[21];
        Object proxykey140Value4 = context.getValue("proxykey140");
        Object groupRouteSlot = locals[20];
        Object groupHandlerSlot = locals[22];
        ((VertxHttpRecorder) recorder)
                .addRoute((RuntimeValue) proxykey140Value4, (Function) groupRouteSlot,
                        (Handler) groupHandlerSlot, HandlerType.BLOCKING);
        locals[23] = new BasicRoute();
        Object wellRoute = locals[23];
        ((BasicRoute) wellRoute).setPath("/health/well");
        locals[24] = wellRoute;
        locals[25] = new SmallRyeWellnessHandler();
        locals[26] = locals[25];
        Object proxykey140Value5 = context.getValue("proxykey140");
        Object wellRouteSlot = locals[24];
        Object wellHandlerSlot = locals[26];
        ((VertxHttpRecorder) recorder)
                .addRoute((RuntimeValue) proxykey140Value5, (Function) wellRouteSlot, (Handler) wellHandlerSlot,
                        HandlerType.BLOCKING);
        locals[27] = new BasicRoute();
        Object startedRoute = locals[27];
        ((BasicRoute) startedRoute).setPath("/health/started");
        locals[28] = startedRoute;
        locals[29] = new SmallRyeStartupHandler();
        locals[30] = locals[29];
        Object proxykey140Value6 = context.getValue("proxykey140");
        Object startedRouteSlot = locals[28];
        Object startedHandlerSlot = locals[30];
        ((VertxHttpRecorder) recorder)
                .addRoute((RuntimeValue) proxykey140Value6, (Function) startedRouteSlot,
                        (Handler) startedHandlerSlot, HandlerType.BLOCKING);
        locals[31] = new BasicRoute();
        Object rootRoute = locals[31];
        ((BasicRoute) rootRoute).setPath("/");
        ((BasicRoute) rootRoute).setOrder(10001);
        locals[32] = rootRoute;
        Object proxykey139Value6 = context.getValue("proxykey139");
        Object rootRouteSlot = locals[32];
        // The root route and the wildcard route read the same proxykey137 handler and register it
        // on the first router with type NORMAL.
        Object proxykey137Value = context.getValue("proxykey137");
        ((VertxHttpRecorder) recorder)
                .addRoute((RuntimeValue) proxykey139Value6, (Function) rootRouteSlot,
                        (Handler) proxykey137Value, HandlerType.NORMAL);
        locals[33] = new BasicRoute();
        Object wildcardRoute = locals[33];
        ((BasicRoute) wildcardRoute).setPath("/*");
        ((BasicRoute) wildcardRoute).setOrder(10001);
        locals[34] = wildcardRoute;
        Object proxykey139Value7 = context.getValue("proxykey139");
        Object wildcardRouteSlot = locals[34];
        Object proxykey137Value2 = context.getValue("proxykey137");
        ((VertxHttpRecorder) recorder)
                .addRoute((RuntimeValue) proxykey139Value7, (Function) wildcardRouteSlot,
                        (Handler) proxykey137Value2, HandlerType.NORMAL);
    }
}
