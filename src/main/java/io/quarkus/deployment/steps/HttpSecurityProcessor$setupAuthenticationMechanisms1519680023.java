/*
 * Creates three HTTP security values from one HttpSecurityRecorder: the authentication handler,
 * whose proactive flag comes from the build-time auth config; the permission check handler; and
 * the permission initializer. The initializer receives a map naming three policies, each policy
 * object created once in this call and wrapped.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.security.*;

import java.util.Map;

/** Publishes the filters, and as proxykey126 the listener that sets up the permissions. */
public class HttpSecurityProcessor$setupAuthenticationMechanisms1519680023 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new HttpSecurityRecorder();
        HttpSecurityRecorder recorder = (HttpSecurityRecorder) locals[0];
        context.putValue("proxykey28", recorder.authenticationMechanismHandler(Config.HttpBuildTimeConfig.auth.proactive));
        context.putValue("proxykey31", recorder.permissionCheckHandler());
        // proxykey126 is read by the generateResources task as its bean container listener, so
        // this task must run before that one; Map.of would throw on a repeated policy name.
        context.putValue("proxykey126", recorder.initPermissions(Config.HttpBuildTimeConfig, Map.of(
                "deny", new SupplierImpl<>(new DenySecurityPolicy()),
                "permit", new SupplierImpl<>(new PermitSecurityPolicy()),
                "authenticated", new SupplierImpl<>(new AuthenticatedHttpSecurityPolicy()))));
    }
}
