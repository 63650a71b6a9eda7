/*
 * Configures the reactive PostgreSQL pool for the <default> data source and publishes it under
 * proxykey101. The pool is built from the value under proxykey98, the runtime, reactive and
 * reactive PostgreSQL data-source configs, and the shutdown context. The Mutiny pool is then built
 * from that same value and published under proxykey102.
 */
package io.quarkus.deployment.steps;

import io.quarkus.reactive.pg.client.runtime.PgPoolRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class ReactivePgClientProcessor$build_682528754 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ReactivePgClientProcessor.build");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new PgPoolRecorder();
        Object proxykey98Value = context.getValue("proxykey98");
        Object shutdownContextValue = context.getValue("io.quarkus.runtime.ShutdownContext");
        context.putValue("proxykey101", ((PgPoolRecorder) locals[0]).configurePgPool((RuntimeValue) proxykey98Value,
                "<default>", Config.DataSourcesRuntimeConfig, Config.DataSourcesReactiveRuntimeConfig,
                Config.DataSourcesReactivePostgreSQLConfig, (ShutdownContext) shutdownContextValue));
        // proxykey101 is read back right after it is put, so the put must stay before this line.
        context.putValue("proxykey102",
                ((PgPoolRecorder) locals[0]).mutinyPgPool((RuntimeValue) context.getValue("proxykey101")));
    }
}
