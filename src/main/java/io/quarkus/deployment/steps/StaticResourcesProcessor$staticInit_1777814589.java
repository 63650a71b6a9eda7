/*
 * Registers two static resource paths, the root path and /index.html, with the recorder during
 * static init. Nothing is published, and Set.of makes the set immutable and unordered.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.util.Set;

public class StaticResourcesProcessor$staticInit_1777814589 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.staticInit");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new StaticResourcesRecorder();
        ((StaticResourcesRecorder) locals[0]).staticInit(Set.of("/", "/index.html"));
    }
}
