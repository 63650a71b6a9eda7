/*
 * Registers runtime synthetic bean values with the ArC recorder during startup. It first wraps two
 * runtime values from the shared StartupContext into suppliers and stores them back under new
 * keys. It then gathers eleven context values into a map keyed by bean identifier and hands that
 * map to initRuntimeSupplierBeans. Some of the values it reads are put by other tasks: proxykey64,
 * proxykey65 and proxykey66 come from the Vert.x core build task, so that task must run before
 * this one. This method itself puts proxykey122 and proxykey123 before reading them back.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime_975230615 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        // The three slots are used as follows: slot 0 holds the recorder, slot 1 the map being
        // filled, and slot 2 the same map as it is handed on.
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new ArcRecorder();
        // Both createSupplier calls must run before the map is filled, because the map later reads
        // proxykey122 and proxykey123 back from the context.
        Object proxykey101Value = context.getValue("proxykey101");
        Object recorder = locals[0];
        context.putValue("proxykey122", ((ArcRecorder) recorder).createSupplier((RuntimeValue) proxykey101Value));
        Object proxykey102Value = context.getValue("proxykey102");
        context.putValue("proxykey123", ((ArcRecorder) recorder).createSupplier((RuntimeValue) proxykey102Value));
        // The map gets eleven entries, one per put below. Each value is read from the context just
        // before it is stored.
        locals[1] = new HashMap<>();
        Object beanMap = locals[1];
        Object proxykey66Value = context.getValue("proxykey66");
        ((Map) beanMap).put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", proxykey66Value);
        Object proxykey64Value = context.getValue("proxykey64");
        ((Map) beanMap).put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", proxykey64Value);
        Object proxykey122Value = context.getValue("proxykey122");
        ((Map) beanMap)
                .put("io_vertx_pgclient_PgPool_aee89c01c07eb96690b216ec925fce9e6b29f8e2", proxykey122Value);
        Object proxykey69Value = context.getValue("proxykey69");
        ((Map) beanMap)
                .put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", proxykey69Value);
        Object proxykey41Value = context.getValue("proxykey41");
        ((Map) beanMap)
                .put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", proxykey41Value);
        Object proxykey71Value = context.getValue("proxykey71");
        ((Map) beanMap).put("org_flywaydb_core_Flyway_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", proxykey71Value);
        // Unlike the other entries, this value comes from a fixed context key holding the raw
        // command-line arguments, not from a numbered proxy key.
        Object rawArgsValue = context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
        ((Map) beanMap).put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", rawArgsValue);
        Object proxykey65Value = context.getValue("proxykey65");
        ((Map) beanMap).put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", proxykey65Value);
        Object proxykey123Value = context.getValue("proxykey123");
        ((Map) beanMap).put("io_vertx_mutiny_pgclient_PgPool_aee89c01c07eb96690b216ec925fce9e6b29f8e2",
                proxykey123Value);
        Object proxykey73Value = context.getValue("proxykey73");
        ((Map) beanMap)
                .put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", proxykey73Value);
        Object proxykey30Value = context.getValue("proxykey30");
        ((Map) beanMap).put("io_agroal_api_AgroalDataSource_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", proxykey30Value);
        // The map is handed over only after all eleven entries are in, so initRuntimeSupplierBeans
        // receives the complete set in one call.
        locals[2] = beanMap;
        Object suppliers = locals[2];
        ((ArcRecorder) recorder).initRuntimeSupplierBeans((Map) suppliers);
    }
}
