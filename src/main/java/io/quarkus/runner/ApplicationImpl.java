/*
 * Boots the application in two phases that share one StartupContext: the class's static
 * initializer loads configuration and runs the static-init tasks, and doStart runs the runtime
 * tasks and then prints startup timing. Tasks hand results to each other by putting values into
 * the context under string keys that later tasks read, so each list's order is a dependency order.
 * VertxProcessor$build609260703, for example, reads what earlier runtime tasks stored and
 * publishes proxykey98. A failing task closes the context and aborts startup, and doStop closes it
 * on a normal stop.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.configuration.ProfileManager;
import io.quarkus.runtime.generated.Config;

/** Runs the static-init tasks when the class loads and the runtime tasks on start, each after those it reads. */
public class ApplicationImpl extends Application {
    /**
     * Shared by both task lists and by doStop; the static block creates it before its own run
     * call, so within this class run never sees it null.
     */
    public static StartupContext STARTUP_CONTEXT;

    static {
        ProfileManager.setLaunchMode(LaunchMode.NORMAL);
        Timing.staticInitStarted(false);
        // Calling the empty method forces Config's static initializer, so every configuration root
        // is filled before the first task reads it.
        Config.ensureInitialized();
        STARTUP_CONTEXT = new StartupContext();
        run(new SmallRyeReactiveMessagingProcessor$build_1403496486(),
                new SmallRyeContextPropagationProcessor$buildStatic_850855720(),
                new AgroalProcessor$generateDataSourceSupportBean_1786202856(),
                new AgroalProcessor$addHealthCheck147673060(),
                new FlywayProcessor$build373386523(),
                new HttpSecurityProcessor$setupAuthenticationMechanisms1519680023(),
                new StaticResourcesProcessor$staticInit_1777814589(),
                new ArcProcessor$generateResources_1025303321(),
                new NotYetJoined(),
                new SyntheticBeansProcessor$initStatic1190120725());
    }

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected final void doStart(String[] args) {
        Timing.mainStarted();
        // The arguments are stored before the runtime tasks run, so any of them can read them from
        // the context.
        STARTUP_CONTEXT.setCommandLineArguments(args);
        run(new LoggingResourceProcessor$setupLoggingRuntimeInit_133753238(),
                new VertxCoreProcessor$createVertxContextHandlers_784870001(),
                new VertxCoreProcessor$createVertxThreadFactory1036986175(),
                new ThreadPoolSetup$createExecutor_1937095500(),
                new VertxCoreProcessor$build_1776260624(),
                new SmallRyeContextPropagationProcessor$build1300494616(),
                new VertxProcessor$build609260703(),
                new ReactivePgClientProcessor$build_682528754(),
                new HttpSecurityProcessor$initBasicAuth583370107(),
                new AgroalProcessor$generateDataSourceBeans_109901991(),
                new FlywayProcessor$createBeansAndStartActions_1520831253(),
                new SyntheticBeansProcessor$initRuntime_975230615(),
                new VertxCoreProcessor$eventLoopCount1012482323(),
                new StaticResourcesProcessor$runtimeInit1493424519(),
                new VertxHttpProcessor$cors_1956812358(),
                new SmallRyeOpenApiProcessor$handler_1080445474(),
                new VertxHttpProcessor$initializeRouter_2005395277(),
                new VertxHttpProcessor$finalizeRouter_617594651(),
                new ShutdownListenerBuildStep$setupShutdown24485890(),
                new VertxHttpProcessor$openSocket_2064782366());
        Timing.printStartupTime(getName(), "1.0.0-SNAPSHOT", "2.2.5.Final", "",
                ProfileManager.getActiveProfile(), false, false);
    }

    @Override
    protected final void doStop() {
        // Closes the context on a normal stop; run also closes it when a task fails.
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        return "web-service";
    }

    static void run(StartupTask... tasks) {
        // Catching Throwable means errors from a task also close the context and are wrapped;
        // tasks after the failing one never run.
        try {
            for (StartupTask task : tasks) {
                task.deploy(STARTUP_CONTEXT);
            }
        } catch (Throwable t) {
            STARTUP_CONTEXT.close();
            throw new RuntimeException("Failed to start quarkus", t);
        }
    }
}
