package io.quarkus.deployment.steps;

import com.arjuna.common.util.propertyservice.PropertiesFactory;

import io.quarkus.narayana.jta.runtime.NarayanaJtaRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.Properties;

public class NarayanaJtaProcessor$build_75739834 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("NarayanaJtaProcessor.build");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[0] = new NarayanaJtaRecorder();
        NarayanaJtaRecorder recorder = (NarayanaJtaRecorder) locals[0];
        recorder.handleShutdown((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));
        locals[1] = PropertiesFactory.getDefaultProperties();
        ((Properties) locals[1]).keySet().removeAll(System.getProperties().keySet());
        recorder.setDefaultProperties((Properties) locals[1]);
        recorder.disableTransactionStatusManager();
        recorder.setNodeName(Config.TransactionManagerConfiguration);
        recorder.setDefaultTimeout(Config.TransactionManagerConfiguration);
        recorder.setConfig(Config.TransactionManagerConfiguration);
    }
}
