/*
 * Collects four static-init synthetic bean values from the StartupContext into a map and passes it
 * to ArcRecorder.initStaticSupplierBeans. Unlike the runtime counterpart, nothing is first
 * converted with createSupplier. Each context value goes into the map exactly as it was stored.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        // Slot 1 holds the map while it is filled, and slot 2 holds the same map as the argument.
        // Slot 0 receives the recorder only after the map is complete.
        locals[1] = new HashMap<>();
        Object beanMap = locals[1];
        Object proxykey120Value = context.getValue("proxykey120");
        ((Map) beanMap)
                .put("io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c",
                        proxykey120Value);
        Object proxykey27Value = context.getValue("proxykey27");
        ((Map) beanMap)
                .put("io_quarkus_datasource_runtime_DataSourcesExcludedFromHealthChecks_97d170e1550eee4afc0af065b78cda302a97674c",
                        proxykey27Value);
        Object proxykey80Value = context.getValue("proxykey80");
        ((Map) beanMap)
                .put("io_quarkus_jackson_runtime_JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", proxykey80Value);
        Object proxykey38Value = context.getValue("proxykey38");
        ((Map) beanMap)
                .put("io_quarkus_agroal_runtime_DataSourceSupport_97d170e1550eee4afc0af065b78cda302a97674c", proxykey38Value);
        locals[2] = beanMap;
        // A new ArcRecorder is created here instead of being read from the context. Only its
        // initStaticSupplierBeans call is made, with the finished four-entry map.
        locals[0] = new ArcRecorder();
        Object suppliers = locals[2];
        ((ArcRecorder) locals[0]).initStaticSupplierBeans((Map) suppliers);
    }
}
