/*
 * Discovers every ThreadContextProvider and ContextManagerExtension through ServiceLoader and
 * passes both lists to the recorder's static-init configuration. Slot 0 of the three-slot locals
 * array holds the recorder, slots 1 and 2 the lists.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import org.eclipse.microprofile.context.spi.ContextManagerExtension;
import org.eclipse.microprofile.context.spi.ThreadContextProvider;

public class SmallRyeContextPropagationProcessor$buildStatic_850855720 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new SmallRyeContextPropagationRecorder();
        locals[1] = new ArrayList<>();
        // ServiceLoader.load(Class) uses the thread context class loader and creates each provider
        // as it is iterated, so a provider that cannot be created throws ServiceConfigurationError
        // here; finding none leaves the list empty.
        ServiceLoader.load(ThreadContextProvider.class).forEach(((List) locals[1])::add);
        locals[2] = new ArrayList<>();
        ServiceLoader.load(ContextManagerExtension.class).forEach(((List) locals[2])::add);
        ((SmallRyeContextPropagationRecorder) locals[0]).configureStaticInit((List) locals[1], (List) locals[2]);
    }
}
