/*
 * Collects every file under the default data source's configured Flyway locations on the class
 * path and hands the set to a new FlywayRecorder, together with an empty migration-class list and
 * an empty callback map. Nothing is published on the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.flyway.runtime.FlywayRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.util.ClassPathUtils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;

public class FlywayProcessor$build373386523 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("FlywayProcessor.build");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        Set<String> migrations = new HashSet<>();
        try {
            // For each root passed to the lambda, every regular file becomes the location joined
            // with its path relative to that root, so location db/migration with root/V1__init.sql
            // gives db/migration/V1__init.sql; the set keeps a single entry when two roots hold
            // the same relative path.
            for (String location : Config.FlywayBuildTimeConfig.defaultDataSource.locations) {
                ClassPathUtils.consumeAsPaths(location, root -> {
                    try (Stream<Path> files = Files.walk(root)) {
                        files.filter(Files::isRegularFile)
                                .forEach(file -> migrations.add(Path.of(location, root.relativize(file).toString()).toString()));
                    } catch (IOException e) {
                        // The lambda cannot throw a checked exception, so a walk failure leaves it
                        // as UncheckedIOException; the stream is closed by try-with-resources, and
                        // the outer catch converts consumeAsPaths' own IOException the same way.
                        throw new UncheckedIOException(e);
                    }
                });
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        locals[0] = new FlywayRecorder();
        ((FlywayRecorder) locals[0]).setApplicationMigrationFiles(migrations);
        ((FlywayRecorder) locals[0]).setApplicationMigrationClasses(List.of());
        ((FlywayRecorder) locals[0]).setApplicationCallbackClasses(Map.of());
    }
}
