/*
 * Registers the application's beans with the Arc container by building one ReflectiveBean per
 * bean, each pairing a type and its annotations with a Callable that makes the instance. Synthetic
 * beans fetch their instance from ArcRecorder.supplierMap by key. Class beans are built by create
 * through constructor, field and @PostConstruct injection. Producer beans call a method on the
 * container's instance of the declaring class. resolve turns every injection point into a config
 * value or a container lookup, so the list can be built at any time but instances only once
 * Arc.container() is running.
 */
package io.quarkus.arc.setup;

import io.quarkus.agroal.runtime.DataSources;
import io.quarkus.agroal.runtime.health.DataSourceHealthCheck;
import io.quarkus.arc.*;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.flyway.runtime.FlywayContainerProducer;
import io.quarkus.jdbc.postgresql.runtime.PostgreSQLAgroalConnectionConfigurer;
import io.quarkus.narayana.jta.runtime.*;
import io.quarkus.netty.*;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.runtime.generated.Config;
import io.quarkus.security.runtime.*;
import io.quarkus.security.spi.runtime.AuthorizationController;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessCheck;
import io.quarkus.smallrye.openapi.runtime.OpenApiDocumentService;
import io.quarkus.vertx.http.runtime.RouterProducer;
import io.quarkus.vertx.http.runtime.security.*;
import io.smallrye.config.SmallRyeConfig;
import io.smallrye.health.*;
import io.smallrye.health.registry.*;

import java.lang.annotation.Annotation;
import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.Callable;

import javax.annotation.PostConstruct;
import javax.enterprise.context.*;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.event.Event;
import javax.enterprise.inject.*;
import javax.enterprise.inject.spi.BeanManager;
import javax.enterprise.util.AnnotationLiteral;
import javax.inject.*;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.inject.ConfigProperty;

public class Default_ComponentsProvider implements ComponentsProvider {
    /**
     * Suffix shared by most synthetic keys; synthetic cuts each key at its last underscore, so
     * this suffix never reaches the class name.
     */
    static final String DEFAULT = "_97d170e1550eee4afc0af065b78cda302a97674c";

    @Override
    public Components getComponents() {
        List<InjectableBean<?>> beans = new ArrayList<>();
        try {
            // Each key is a class name with its dots turned into underscores, followed by a
            // suffix; with no qualifiers passed, these beans get @Any, @Default and application
            // scope.
            for (String key : new String[] {
                    "io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext" + DEFAULT,
                    "io_quarkus_datasource_runtime_DataSourcesExcludedFromHealthChecks" + DEFAULT,
                    "io_quarkus_jackson_runtime_JacksonConfigSupport" + DEFAULT,
                    "io_quarkus_agroal_runtime_DataSourceSupport" + DEFAULT,
                    "io_vertx_core_Vertx" + DEFAULT,
                    "io_vertx_pgclient_PgPool_aee89c01c07eb96690b216ec925fce9e6b29f8e2",
                    "io_smallrye_context_SmallRyeManagedExecutor" + DEFAULT,
                    "io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism" + DEFAULT,
                    "org_flywaydb_core_Flyway_3cb728d15a0a04006cc75d03f784feb2bba9a5fb",
                    "io_vertx_mutiny_pgclient_PgPool_aee89c01c07eb96690b216ec925fce9e6b29f8e2",
                    "io_quarkus_oidc_runtime_TenantConfigBean" + DEFAULT,
                    "io_agroal_api_AgroalDataSource_3cb728d15a0a04006cc75d03f784feb2bba9a5fb" }) {
                beans.add(synthetic(key));
            }
            // The two event loop group beans share a type and differ only by qualifier, so each
            // carries its own qualifier and no @Default.
            beans.add(synthetic("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d",
                    BossEventLoopGroup.Literal.INSTANCE));
            beans.add(synthetic("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0",
                    MainEventLoopGroup.Literal.INSTANCE));
            // The command-line arguments bean is a String[] with the @CommandLineArguments
            // qualifier and dependent scope, fed from the same supplier map as the synthetic
            // beans.
            beans.add(new ReflectiveBean<>(String[].class, new Annotation[] { new AnnotationLiteral<CommandLineArguments>() {
            } }, supplier("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707")));
            // Class beans take their scope and qualifiers from the class's own annotations and are
            // built by create; the last entry is loaded by name, which is the other place a
            // ClassNotFoundException can arise.
            for (Class<?> type : List.of(RouterProducer.class, SmallRyeHealthReporter.class, AsyncHealthCheckFactory.class,
                    LivenessHealthRegistry.class, ReadinessHealthRegistry.class, WellnessHealthRegistry.class,
                    StartupHealthRegistry.class, ShutdownReadinessCheck.class, HttpAuthenticator.class,
                    HttpAuthorizer.class, AuthorizationController.class, PathMatchingHttpSecurityPolicy.class,
                    IdentityProviderManagerCreator.class, SecurityIdentityAssociation.class,
                    CDIDelegatingTransactionManager.class, NarayanaJtaProducers.class, DataSources.class,
                    FlywayContainerProducer.class, DataSourceHealthCheck.class, PostgreSQLAgroalConnectionConfigurer.class,
                    SmallRyeContextPropagationProvider.class, OpenApiDocumentService.class,
                    Class.forName("io.quarkus.reactive.pg.client.runtime.health.ReactivePgDataSourcesHealthCheck"))) {
                beans.add(new ReflectiveBean<>(type, type.getAnnotations(), () -> create(type)));
            }
            // Each public field of Config becomes a dependent bean of the field's declared type,
            // read with get(null) at each creation, so the fields must be static.
            for (Field root : Config.class.getFields()) {
                beans.add(new ReflectiveBean<>(root.getType(), new Annotation[0], () -> root.get(null)));
            }
            // Producer beans need their declaring class among the class beans above, since each
            // creation looks up the declaring instance in the container.
            beans.add(producer(IdentityProviderManagerCreator.class, "ipm"));
            beans.add(producer(NarayanaJtaProducers.class, "transactionSynchronizationRegistry"));
            beans.add(producer(SmallRyeContextPropagationProvider.class, "getAllThreadContext"));
        } catch (ClassNotFoundException e) {
            // A key or class name that fails to load aborts the whole registration rather than
            // skipping one bean.
            throw new IllegalStateException(e);
        }
        return new Components(beans, List.of(), List.of(), Map.of());
    }

    /**
     * The key is looked up at each call, not now, so the map only has to be filled before the
     * first instance is created.
     */
    static Callable<Object> supplier(String key) {
        return () -> ArcRecorder.supplierMap.get(key).get();
    }

    static ReflectiveBean<?> synthetic(String key, Annotation... qualifiers) throws ClassNotFoundException {
        List<Annotation> annotations = new ArrayList<>(List.of(qualifiers));
        // Application scope is added after the qualifiers, and ReflectiveBean keeps the last scope
        // it sees, so every synthetic bean is application scoped.
        annotations.add(ApplicationScoped.Literal.INSTANCE);
        // For "io_vertx_core_Vertx" + DEFAULT, it cuts at the last underscore and turns the
        // remaining underscores into dots, giving io.vertx.core.Vertx; a nested name keeps its $,
        // but a class name with an underscore of its own cannot be derived this way.
        return new ReflectiveBean<>(Class.forName(key.substring(0, key.lastIndexOf('_')).replace('_', '.')),
                annotations.toArray(new Annotation[0]), supplier(key));
    }

    static ReflectiveBean<?> producer(Class<?> declaring, String name) {
        // Takes the first declared method with that name in the unspecified order of
        // getDeclaredMethods, so overloads are not told apart and an absent name throws
        // NoSuchElementException.
        Method method = Arrays.stream(declaring.getDeclaredMethods()).filter(m -> m.getName().equals(name)).findFirst()
                .get();
        // The bean's type is the method's return type, and its scope and qualifiers come from the
        // method's annotations.
        return new ReflectiveBean<>(method.getReturnType(), method.getAnnotations(),
                () -> invoke(method, Arc.container().instance(declaring).get()));
    }

    static Object create(Class<?> type) throws ReflectiveOperationException {
        // Scores constructors 2 for @Inject, 1 for no parameters and 0 otherwise, and takes the
        // highest: with an @Inject (A, B) constructor and a no-argument one, the @Inject one wins;
        // without either, some parameterised constructor is still taken and its arguments are
        // resolved as injection points.
        Constructor<?> constructor = Arrays.stream(type.getDeclaredConstructors()).max(Comparator.comparing(
                c -> c.isAnnotationPresent(Inject.class) ? 2 : c.getParameterCount() == 0 ? 1 : 0)).get();
        constructor.setAccessible(true);
        Object instance = constructor.newInstance(arguments(constructor));
        // Fields are injected after construction and before any @PostConstruct method, so those
        // methods see every injected field; the walk goes from the class up through its
        // superclasses and stops at Object.
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(Inject.class)) {
                    field.setAccessible(true);
                    // The field's generic type and annotations are used, so qualifiers and
                    // @ConfigProperty on the field apply.
                    field.set(instance, resolve(field.getGenericType(), field.getAnnotations()));
                }
            }
        }
        // Every @PostConstruct method on the class or a superclass is invoked with resolved
        // arguments, the class's own before its superclass's.
        for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(PostConstruct.class)) {
                    invoke(method, instance);
                }
            }
        }
        return instance;
    }

    static Object invoke(Method method, Object instance) throws ReflectiveOperationException {
        method.setAccessible(true);
        // Parameters are resolved as injection points; an exception thrown by the method arrives
        // wrapped in InvocationTargetException.
        return method.invoke(instance, arguments(method));
    }

    static Object[] arguments(Executable executable) {
        Object[] arguments = new Object[executable.getParameterCount()];
        for (int i = 0; i < arguments.length; i++) {
            arguments[i] = resolve(executable.getGenericParameterTypes()[i], executable.getParameterAnnotations()[i]);
        }
        return arguments;
    }

    static Object resolve(Type type, Annotation[] annotations) {
        List<Annotation> qualifiers = new ArrayList<>();
        for (Annotation annotation : annotations) {
            // @ConfigProperty wins over any qualifier and returns at once: the named property, or
            // the annotation's defaultValue when the property is absent, is converted to the
            // injection point's type, which must be a plain class, not a parameterised type.
            if (annotation instanceof ConfigProperty) {
                SmallRyeConfig config = (SmallRyeConfig) ConfigProvider.getConfig();
                return config.convert(config.getOptionalValue(((ConfigProperty) annotation).name(), String.class)
                        .orElse(((ConfigProperty) annotation).defaultValue()), (Class<?>) type);
            } else if (annotation.annotationType().isAnnotationPresent(Qualifier.class)) {
                // Only annotations whose type is meta-annotated @Qualifier are kept; others, such
                // as @Inject, are ignored.
                qualifiers.add(annotation);
            }
        }
        Annotation[] required = qualifiers.toArray(new Annotation[0]);
        Class<?> raw = raw(type);
        // For Instance<Foo>, raw is Instance and argument is Foo; for a plain Foo, both are Foo.
        Class<?> argument = raw(type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : raw);
        // Example: an @Named("x") Instance<Foo> point yields container.select(Foo, @Named("x")),
        // while a plain Foo point falls through to the container's instance handle for Foo,
        // resolved with get.
        if (raw == BeanManager.class) {
            return Arc.container().beanManager();
        } else if (raw == Event.class) {
            return Arc.container().beanManager().getEvent().select(argument, required);
        } else if (raw == Instance.class) {
            return Arc.container().select(argument, required);
        }
        return Arc.container().instance(raw, required).get();
    }

    static Class<?> raw(Type type) {
        // Strips type arguments, so List<String> gives List; a type variable or wildcard is not a
        // Class, and the cast throws ClassCastException.
        return (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
    }

    /**
     * Bean whose metadata comes from a type and an annotation array and whose instances come from
     * a Callable; qualifiers and scope are fixed in the constructor.
     */
    static class ReflectiveBean<T> implements InjectableBean<T> {
        final Class<?> type;
        final Set<Annotation> qualifiers = new HashSet<>(Set.of(Any.Literal.INSTANCE));
        Class<? extends Annotation> scope = Dependent.class;
        final Callable<Object> creator;

        ReflectiveBean(Class<?> type, Annotation[] annotations, Callable<Object> creator) {
            this.type = type;
            this.creator = creator;
            for (Annotation annotation : annotations) {
                Class<? extends Annotation> kind = annotation.annotationType();
                if (kind.isAnnotationPresent(Qualifier.class)) {
                    qualifiers.add(annotation);
                } else if (kind.isAnnotationPresent(NormalScope.class) || kind.isAnnotationPresent(Scope.class)) {
                    scope = kind;
                }
            }
            // Size 1 means only @Any is present, so @Default is added: no qualifiers gives {@Any,
            // @Default}, while @BossEventLoopGroup gives {@Any, @BossEventLoopGroup}.
            if (qualifiers.size() == 1) {
                qualifiers.add(Default.Literal.INSTANCE);
            }
        }

        @Override
        public T create(CreationalContext<T> creationalContext) {
            try {
                // Any exception from the creator, checked or not, is rethrown as an
                // IllegalStateException naming the type.
                return (T) creator.call();
            } catch (Exception e) {
                throw new IllegalStateException("Cannot create " + type, e);
            }
        }

        @Override
        public T get(CreationalContext<T> creationalContext) {
            // Dependent beans are created anew on every call; other scopes are handed to the
            // container's active context for that scope.
            return scope == Dependent.class ? create(creationalContext)
                    : Arc.container().getActiveContext(scope).get(this, creationalContext);
        }

        @Override
        public String getIdentifier() {
            // The type name is followed by the qualifier set's text, so two beans of one type with
            // different qualifiers get different identifiers.
            return type.getName() + qualifiers;
        }

        @Override
        public Class<? extends Annotation> getScope() {
            return scope;
        }

        @Override
        public Set<Type> getTypes() {
            // Object is added directly because the walk below skips every class whose name starts
            // with java.
            Set<Type> types = new HashSet<>(Set.of(Object.class));
            LinkedList<Class<?>> pending = new LinkedList<>(List.of(type));
            while (!pending.isEmpty()) {
                Class<?> c = pending.remove();
                // Skips null (the superclass of Object and of interfaces), java.* types and types
                // already seen, so shared interfaces are visited once; String[] has the name
                // [Ljava.lang.String; and is kept, while its superclass and its java.* interfaces
                // are not, giving {Object, String[]}.
                if (c != null && !c.getName().startsWith("java.") && types.add(c)) {
                    pending.add(c.getSuperclass());
                    pending.addAll(List.of(c.getInterfaces()));
                }
            }
            return types;
        }

        @Override
        public Set<Annotation> getQualifiers() {
            return qualifiers;
        }

        @Override
        public Class<?> getBeanClass() {
            return type;
        }
    }
}
