/*
 * Creates the bean container from the shutdown context, initializes it with a single listener
 * taken from proxykey126, and publishes the result under proxykey128. proxykey126 is put by the
 * setupAuthenticationMechanisms task, so that task has to run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.arc.runtime.BeanContainerListener;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.List;

public class ArcProcessor$generateResources_1025303321 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.generateResources");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        try {
            locals[0] = new ArcRecorder();
            ArcRecorder recorder = (ArcRecorder) locals[0];
            Object shutdownContextValue = context.getValue("io.quarkus.runtime.ShutdownContext");
            Object proxykey126Value = context.getValue("proxykey126");
            // List.of rejects a null element, so a null proxykey126 value fails with
            // NullPointerException, which, like any other exception here, becomes an
            // IllegalStateException.
            context.putValue("proxykey128", recorder.initBeanContainer(recorder.getContainer(
                    (ShutdownContext) shutdownContextValue), List.of((BeanContainerListener) proxykey126Value)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
