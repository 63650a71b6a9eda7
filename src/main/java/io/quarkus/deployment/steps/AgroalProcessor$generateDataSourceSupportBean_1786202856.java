/*
 * Builds the DataSourceSupport describing the single data source "<default>", with the PostgreSQL
 * driver class and the db kind from build-time config, and publishes the recorder's supplier for
 * it under proxykey38.
 */
package io.quarkus.deployment.steps;

import io.quarkus.agroal.runtime.AgroalRecorder;
import io.quarkus.agroal.runtime.DataSourceSupport;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.Map;

public class AgroalProcessor$generateDataSourceSupportBean_1786202856 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("AgroalProcessor.generateDataSourceSupportBean");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new AgroalRecorder();
        // Slot 1 holds the support object, hence the two-slot locals array; dbKind is read with
        // Optional.get, so an unset db kind throws NoSuchElementException here.
        locals[1] = new DataSourceSupport(false, false, Map.of("<default>", new DataSourceSupport.Entry("<default>",
                Config.DataSourcesBuildTimeConfig.defaultDataSource.dbKind.get(), "org.postgresql.Driver", true)));
        context.putValue("proxykey38",
                ((AgroalRecorder) locals[0]).dataSourceSupportSupplier((DataSourceSupport) locals[1]));
    }
}
