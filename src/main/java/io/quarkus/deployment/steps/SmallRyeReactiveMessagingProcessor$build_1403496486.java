/*
 * Creates the reactive messaging context from four empty immutable lists and publishes it under
 * proxykey120. The recorder receives nothing to register, and List.of lists throw if it tries to
 * add to them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder;

import java.util.List;

public class SmallRyeReactiveMessagingProcessor$build_1403496486 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeReactiveMessagingProcessor.build");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new SmallRyeReactiveMessagingRecorder();
        context.putValue("proxykey120", ((SmallRyeReactiveMessagingRecorder) locals[0]).createContext(List.of(),
                List.of(), List.of(), List.of()));
    }
}
