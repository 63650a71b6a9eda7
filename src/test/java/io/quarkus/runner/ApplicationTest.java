/*
 * Integration tests that start ApplicationImpl in the test JVM on port 8089 before all tests and
 * stop it afterwards. They exercise health, OpenAPI, CORS, path permissions, database beans,
 * logging and the managed executor, over HTTP and through Arc. One test also starts the program as
 * a child process, first on the port the in-JVM instance already holds and then with unreachable
 * database URLs. It reads the child's merged output line by line to check the failure, readiness
 * and shutdown.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.*;

import io.agroal.api.AgroalDataSource;
import io.quarkus.arc.Arc;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder.SmallRyeReactiveMessagingContext;
import io.vertx.pgclient.PgPool;

import java.io.*;
import java.net.URI;
import java.net.http.*;
import java.sql.Connection;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import org.eclipse.microprofile.context.ManagedExecutor;
import org.flywaydb.core.Flyway;
import org.junit.jupiter.api.*;

/** Starts the program in this JVM as Quarkus.run does, and as a process through GeneratedMain. */
class ApplicationTest {
    static ApplicationImpl application;

    @BeforeAll
    static void start() {
        // Properties are set before ApplicationImpl is first used, because its class
        // initialization fills Config from system properties only once.
        System.setProperty("quarkus.http.port", "8089");
        System.setProperty("quarkus.http.cors", "true");
        // Defines a permission set named closed that denies /q/health/well;
        // configuredPermissionIsEnforced expects 403 there.
        System.setProperty("quarkus.http.auth.permission.closed.paths", "/q/health/well");
        System.setProperty("quarkus.http.auth.permission.closed.policy", "deny");
        // The quoted category keeps the dots of org.flywaydb inside one map key;
        // quotedLogCategoryLevel checks the result.
        System.setProperty("quarkus.log.category.\"org.flywaydb\".level", "DEBUG");
        application = new ApplicationImpl();
        application.start(new String[0]);
    }

    @AfterAll
    static void stop() {
        application.stop();
    }

    static HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    static HttpResponse<String> get(String path) throws Exception {
        return send(HttpRequest.newBuilder(URI.create("http://localhost:8089" + path)));
    }

    @Test
    void healthEndpointsAnswerJson() throws Exception {
        // Whitespace is stripped so the check does not depend on how the JSON is indented.
        assertTrue(get("/q/health/ready").body().replaceAll("\\s", "")
                .contains("{\"name\":\"GracefulShutdown\",\"status\":\"UP\"}"));
        // The empty suffix checks /q/health itself.
        for (String path : new String[] { "", "/live", "/started", "/group" }) {
            assertTrue(get("/q/health" + path).body().contains("\"status\": \"UP\""), path);
        }
    }

    @Test
    void indexPage() throws Exception {
        assertTrue(get("/").body().contains("<a href=\"/q/health\">"));
    }

    @Test
    void openApiDocument() throws Exception {
        assertTrue(get("/swagger").body().startsWith("---\nopenapi: 3.0.3"));
        assertTrue(get("/swagger?format=json").body().contains("\"openapi\" : \"3.0.3\""));
    }

    @Test
    void corsPreflight() throws Exception {
        HttpResponse<String> response = send(HttpRequest.newBuilder(URI.create("http://localhost:8089/q/health"))
                .method("OPTIONS", HttpRequest.BodyPublishers.noBody()).header("Origin", "http://example.org")
                .header("Access-Control-Request-Method", "GET"));
        // With CORS enabled, the preflight response must echo the request's Origin back.
        assertEquals("http://example.org", response.headers().firstValue("access-control-allow-origin").get());
    }

    @Test
    void configuredPermissionIsEnforced() throws Exception {
        assertEquals(403, get("/q/health/well").statusCode());
        assertEquals(200, get("/q/health/live").statusCode());
    }

    @Test
    void databaseBeansQuery() throws Exception {
        HttpResponse<String> ready = get("/q/health/ready");
        assertEquals(200, ready.statusCode());
        // Needs the configured databases reachable: both health checks must be reported, and each
        // pool must run select 1.
        assertTrue(ready.body().contains("Database connections") && ready.body().contains("Reactive PostgreSQL"));
        try (Connection connection = Arc.container().instance(AgroalDataSource.class).get().getConnection()) {
            assertTrue(connection.createStatement().executeQuery("select 1").next());
        }
        assertEquals(1, Arc.container().instance(PgPool.class).get().query("select 1").execute()
                .toCompletionStage().toCompletableFuture().get().size());
        // The Mutiny PgPool is a separate bean from the Vert.x one; it blocks with await instead
        // of going through a CompletableFuture.
        assertEquals(1, Arc.container().instance(io.vertx.mutiny.pgclient.PgPool.class).get().query("select 1")
                .execute().await().indefinitely().size());
        Flyway flyway = Arc.container().instance(Flyway.class).get();
        // Migration must report the database name app, and the first applied script must be the V1
        // check.
        assertEquals("app", flyway.migrate().database);
        assertEquals("db/migration/V1__check.sql", flyway.info().applied()[0].getScript());
    }

    @Test
    void quotedLogCategoryLevel() {
        assertEquals("DEBUG", Logger.getLogger("org.flywaydb").getLevel().getName());
    }

    @Test
    void managedExecutorAndMessagingContext() throws Exception {
        assertTrue(Arc.container().instance(ManagedExecutor.class).get()
                .supplyAsync(() -> Thread.currentThread().getName()).get().startsWith("executor-thread-"));
        assertTrue(Arc.container().instance(SmallRyeReactiveMessagingContext.class).get().getChannelConfigurations()
                .isEmpty());
    }

    /** Starts the program with the database down; its output up to the line with the text. */
    static String launch(String port, String text) throws Exception {
        // Port 1 on localhost makes both datasources unreachable; stderr is merged so that startup
        // errors appear in output.
        process = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "-Dquarkus.http.port=" + port,
                "-Dquarkus.datasource.jdbc.url=jdbc:postgresql://localhost:1/app",
                "-Dquarkus.datasource.reactive.url=postgresql://localhost:1/app", "io.quarkus.runner.GeneratedMain")
                .redirectErrorStream(true).start();
        output = new BufferedReader(new InputStreamReader(process.getInputStream()));
        return readUntil(text);
    }

    /**
     * Shared between launch and readUntil; each launch replaces the previous process and reader.
     */
    static Process process;
    static BufferedReader output;

    static String readUntil(String text) throws IOException {
        StringBuilder lines = new StringBuilder();
        // Stops at the first line containing text, which is consumed but not returned, or at end
        // of stream; passing "\0" reads until the child closes its output unless a line holds a
        // NUL.
        for (String line = output.readLine(); line != null && !line.contains(text); line = output.readLine()) {
            lines.append(line).append('\n');
        }
        return lines.toString();
    }

    @Test
    void busyPortFailsDatabaseDownIsNotReadyAndSigtermStops() throws Exception {
        // 8089 is held by the in-JVM application, so this start must fail and the child must exit
        // nonzero.
        assertTrue(launch("8089", "\0").contains("Port 8089 seems to be in use"));
        assertNotEquals(0, process.waitFor());
        // Blocks until the child reports that it is listening.
        launch("8088", "Listening on: http://0.0.0.0:8088");
        // Readiness answers 503 because the databases are down, while liveness stays 200.
        assertEquals(503, send(HttpRequest.newBuilder(URI.create("http://localhost:8088/q/health/ready"))).statusCode());
        assertEquals(200, send(HttpRequest.newBuilder(URI.create("http://localhost:8088/q/health/live"))).statusCode());
        // destroy requests normal termination; the child must exit within ten seconds and its
        // remaining output must report that web-service stopped.
        process.toHandle().destroy();
        assertTrue(process.waitFor(10, TimeUnit.SECONDS));
        assertTrue(readUntil("\0").contains("web-service stopped"));
    }
}
