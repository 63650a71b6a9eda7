/*
 * Builds one SmallRyeConfig at class load, registers it, then fills every public static
 * configuration root by reflection. fill walks a group's fields, turning each into a property key
 * under its prefix and recursing into nested groups; map collects keyed entries for Map fields;
 * converter picks the string converter for a field's declared type. All of this runs once, in the
 * static initializer, which ensureInitialized triggers.
 */
package io.quarkus.runtime.generated;

import io.quarkus.agroal.runtime.*;
import io.quarkus.datasource.runtime.*;
import io.quarkus.flyway.runtime.*;
import io.quarkus.reactive.datasource.runtime.DataSourcesReactiveRuntimeConfig;
import io.quarkus.reactive.pg.client.runtime.DataSourcesReactivePostgreSQLConfig;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.annotations.*;
import io.quarkus.runtime.configuration.*;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.logging.*;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.util.StringUtil;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.*;
import io.smallrye.config.*;
import io.smallrye.config.NameIterator;

import java.lang.reflect.*;
import java.util.*;

import org.eclipse.microprofile.config.spi.*;

/**
 * The configuration roots, filled under their prefixes from application.properties, system properties and the
 * environment, with the defaults of their {@link ConfigItem}s. Maps named as their parent stay empty.
 */
public class Config {
    /**
     * Package-private, so getFields below does not return it and only the public roots are filled.
     */
    static final SmallRyeConfig config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
            .withSources(new HttpHostConfigSource(Integer.MIN_VALUE)).build();

    public static io.quarkus.runtime.ThreadPoolConfig ThreadPoolConfig;
    public static VertxConfiguration VertxConfiguration;
    public static io.quarkus.runtime.LiveReloadConfig LiveReloadConfig_2;
    public static HttpConfiguration HttpConfiguration_2;
    public static ShutdownConfig ShutdownConfig;
    public static HttpBuildTimeConfig HttpBuildTimeConfig;
    public static LogConfig LogConfig;
    public static LogBuildTimeConfig LogBuildTimeConfig;
    public static ConsoleRuntimeConfig ConsoleRuntimeConfig;
    public static DataSourcesBuildTimeConfig DataSourcesBuildTimeConfig;
    public static DataSourcesRuntimeConfig DataSourcesRuntimeConfig;
    public static DataSourcesJdbcBuildTimeConfig DataSourcesJdbcBuildTimeConfig;
    public static DataSourcesJdbcRuntimeConfig DataSourcesJdbcRuntimeConfig;
    public static DataSourcesReactiveRuntimeConfig DataSourcesReactiveRuntimeConfig;
    public static DataSourcesReactivePostgreSQLConfig DataSourcesReactivePostgreSQLConfig;
    public static FlywayBuildTimeConfig FlywayBuildTimeConfig;
    public static FlywayRuntimeConfig FlywayRuntimeConfig;
    public static OpenApiRuntimeConfig OpenApiRuntimeConfig;

    static {
        QuarkusConfigFactory.setConfig(config);
        ConfigProviderResolver.instance().registerConfig(config, Thread.currentThread().getContextClassLoader());
        try {
            for (Field root : Config.class.getFields()) {
                // Every public field's type must carry @ConfigRoot. When the root name is left as
                // the hyphenated default it is derived from the class name: VertxConfiguration
                // loses Configuration and gives quarkus.vertx, LogBuildTimeConfig loses
                // BuildTimeConfig and gives quarkus.log, and ThreadPoolConfig gives
                // quarkus.thread-pool.
                String name = root.getType().getAnnotation(ConfigRoot.class).name();
                root.set(null, fill("quarkus." + (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME) ? StringUtil.hyphenate(
                        root.getType().getSimpleName().replaceAll("(R[a-z]*[tT]ime|BuildTime)?Config(uration)?$", ""))
                        : name), create(root.getType())));
            }
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown from the static initializer, so Config fails to
            // initialize.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The body is empty; invoking a static method is enough to run the static initializer the
     * first time, and later calls do nothing.
     */
    public static void ensureInitialized() {
    }

    static Object create(Class<?> type) throws ReflectiveOperationException {
        // Only no-argument constructors are used; setAccessible lets private or package-private
        // ones be called from here.
        Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    /**
     * Fills group's fields in place and returns the same object, so callers can nest create and
     * fill in one expression.
     */
    static Object fill(String prefix, Object group) throws ReflectiveOperationException {
        for (Field field : group.getClass().getDeclaredFields()) {
            ConfigItem item = field.getAnnotation(ConfigItem.class);
            // Fields without @ConfigItem are skipped unless their type is a @ConfigGroup, so in
            // the leaf branch below item is never null.
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())
                    || item == null && !field.getType().isAnnotationPresent(ConfigGroup.class)) {
                continue;
            }
            // Unnamed or hyphenated items take the hyphenated field name, ELEMENT_NAME keeps the
            // field name as written, and any other name is used verbatim; a field maxSize under
            // quarkus.pool thus reads quarkus.pool.max-size.
            String name = item == null || item.name().equals(ConfigItem.HYPHENATED_ELEMENT_NAME)
                    ? StringUtil.hyphenate(field.getName())
                    : item.name().equals(ConfigItem.ELEMENT_NAME) ? field.getName() : item.name();
            // PARENT places the item's value directly at the prefix, with no extra segment.
            String key = name.equals(ConfigItem.PARENT) ? prefix : prefix + "." + name;
            field.setAccessible(true);
            if (field.getType() == Map.class) {
                // A Map named as its parent gets an empty map; otherwise its entries are read
                // under key, with the map's second type argument as the value type.
                field.set(group, name.equals(ConfigItem.PARENT) ? new HashMap<>()
                        : map(key, ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[1]));
            } else if (field.getType().isAnnotationPresent(ConfigGroup.class)) {
                field.set(group, fill(key, create(field.getType())));
            } else {
                String value = config.getOptionalValue(key, String.class)
                        .orElse(item.defaultValue().equals(ConfigItem.NO_DEFAULT) ? null : item.defaultValue());
                // With no value and no default, a primitive keeps its Java default (0 or false);
                // object fields are still converted, from an empty string.
                if (value != null || !field.getType().isPrimitive()) {
                    field.set(group, converter(field.getGenericType()).convert(value == null ? "" : value));
                }
            }
        }
        return group;
    }

    /**
     * Scans every property name once and keeps those below prefix. For scalar values the whole
     * remainder becomes the map key: under prefix quarkus.x, quarkus.x.a.b=1 becomes entry a.b.
     * For group values only the first segment is the key, and the group is filled under it.
     */
    static Map<String, Object> map(String prefix, Type valueType) throws ReflectiveOperationException {
        Map<String, Object> map = new HashMap<>();
        for (String property : config.getPropertyNames()) {
            // Properties outside the prefix get an empty key, which neither branch below stores.
            String key = property.startsWith(prefix + ".") ? property.substring(prefix.length() + 1) : "";
            if (valueType instanceof Class && ((Class<?>) valueType).isAnnotationPresent(ConfigGroup.class)) {
                NameIterator segment = new NameIterator(key);
                // Example: key "org.flywaydb".level has its first segment ending at 14, just after
                // the closing quote, so rest is level. with a trailing dot. If the group has a
                // field that hyphenates to level, entry org.flywaydb is filled under the prefix
                // plus "org.flywaydb", with the quotes kept so the property keys still match.
                String rest = (key + ".").substring(segment.getNextEnd() + 1);
                if (Arrays.stream(((Class<?>) valueType).getDeclaredFields())
                        .anyMatch(f -> rest.startsWith(StringUtil.hyphenate(f.getName()) + "."))) {
                    // Every matching property refills this entry from the same prefix, so a group
                    // with several properties is rebuilt several times and ends with the same
                    // values.
                    map.put(segment.getNextSegment(), fill(prefix + "." + key.substring(0, segment.getNextEnd()),
                            create((Class<?>) valueType)));
                }
            } else if (!key.isEmpty()) {
                // In this scalar branch the stored key keeps any quotes as written in the property
                // name.
                map.put(key, converter(valueType).convert(config.getValue(property, String.class)));
            }
        }
        return map;
    }

    static Converter<?> converter(Type type) {
        // Parameterized types are reduced to their raw class. Wrapper types recurse on their first
        // type argument, so Optional<List<String>> becomes an optional holding an ArrayList of
        // strings.
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (raw == Optional.class || raw == List.class || raw == Set.class) {
            Converter<?> item = converter(((ParameterizedType) type).getActualTypeArguments()[0]);
            return raw == Optional.class ? Converters.newOptionalConverter(item)
                    : Converters.newCollectionConverter(item, raw == List.class ? ArrayList::new : HashSet::new);
        } else if (raw == OptionalInt.class) {
            // OptionalInt is built on the Integer converter.
            return Converters.newOptionalIntConverter(config.requireConverter(Integer.class));
        }
        // Enums use HyphenateEnumConverter; every other class needs a converter known to config,
        // or requireConverter throws.
        return raw.isEnum() ? new HyphenateEnumConverter(raw) : config.requireConverter(raw);
    }
}
