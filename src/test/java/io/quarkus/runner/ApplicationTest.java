package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.*;

import io.agroal.api.AgroalDataSource;
import io.quarkus.arc.Arc;
import io.vertx.pgclient.PgPool;

import java.io.*;
import java.net.URI;
import java.net.http.*;
import java.sql.Connection;
import java.util.concurrent.TimeUnit;

import org.flywaydb.core.Flyway;
import org.junit.jupiter.api.*;

/** Starts the program in this JVM as Quarkus.run does, and as a process through GeneratedMain. */
class ApplicationTest {
    static ApplicationImpl application;

    @BeforeAll
    static void start() {
        System.setProperty("quarkus.http.port", "8089");
        System.setProperty("quarkus.http.cors", "true");
        System.setProperty("quarkus.http.auth.permission.closed.paths", "/q/health/well");
        System.setProperty("quarkus.http.auth.permission.closed.policy", "deny");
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
        assertTrue(get("/q/health/ready").body().replaceAll("\\s", "")
                .contains("{\"name\":\"GracefulShutdown\",\"status\":\"UP\"}"));
        for (String path : new String[] { "/q/health", "/q/health/live", "/q/health/started", "/q/health/group" }) {
            assertTrue(get(path).body().contains("\"status\": \"UP\""), path);
        }
    }

    @Test
    void indexPage() throws Exception {
        assertTrue(get("/").body().contains("<a href=\"/q/health\">"));
    }

    @Test
    void corsPreflight() throws Exception {
        HttpResponse<String> response = send(HttpRequest.newBuilder(URI.create("http://localhost:8089/q/health"))
                .method("OPTIONS", HttpRequest.BodyPublishers.noBody()).header("Origin", "http://example.org")
                .header("Access-Control-Request-Method", "GET"));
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
        assertTrue(ready.body().contains("Database connections") && ready.body().contains("Reactive PostgreSQL"));
        try (Connection connection = Arc.container().instance(AgroalDataSource.class).get().getConnection()) {
            assertTrue(connection.createStatement().executeQuery("select 1").next());
        }
        assertEquals(1, Arc.container().instance(PgPool.class).get().query("select 1").execute()
                .toCompletionStage().toCompletableFuture().get().size());
        assertEquals(1, Arc.container().instance(io.vertx.mutiny.pgclient.PgPool.class).get().query("select 1")
                .execute().await().indefinitely().size());
        assertEquals("app", Arc.container().instance(Flyway.class).get().migrate().database);
    }

    static Process launch(String port) throws IOException {
        return new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "-Dquarkus.http.port=" + port,
                "-Dquarkus.datasource.jdbc.url=jdbc:postgresql://localhost:1/app",
                "-Dquarkus.datasource.reactive.url=postgresql://localhost:1/app", "io.quarkus.runner.GeneratedMain")
                .redirectErrorStream(true).start();
    }

    /** The output up to the line that holds the text, or to the end. */
    static String readUntil(BufferedReader reader, String text) throws IOException {
        StringBuilder output = new StringBuilder();
        for (String line = reader.readLine(); line != null && !line.contains(text); line = reader.readLine()) {
            output.append(line).append('\n');
        }
        return output.toString();
    }

    @Test
    void busyPortFailsDatabaseDownIsNotReadyAndSigtermStops() throws Exception {
        Process busy = launch("8089");
        assertTrue(readUntil(new BufferedReader(new InputStreamReader(busy.getInputStream())), "\0")
                .contains("Port 8089 seems to be in use"));
        assertNotEquals(0, busy.waitFor());
        Process process = launch("8088");
        BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
        readUntil(output, "Listening on: http://0.0.0.0:8088");
        HttpResponse<String> ready = send(HttpRequest.newBuilder(URI.create("http://localhost:8088/q/health/ready")));
        assertEquals(503, ready.statusCode());
        assertTrue(ready.body().contains("\"status\": \"DOWN\""));
        assertEquals(200, send(HttpRequest.newBuilder(URI.create("http://localhost:8088/q/health/live"))).statusCode());
        process.toHandle().destroy();
        assertTrue(process.waitFor(10, TimeUnit.SECONDS));
        assertTrue(readUntil(output, "\0").contains("web-service stopped"));
    }
}
