package registry;

import java.util.HashMap;
import java.util.Map;

public final class ServiceRegistry {

    public static final ServiceRegistry INSTANCE = new ServiceRegistry();

    private final Map<Class<?>, Object> instances = new HashMap<>();

    /** The one shared instance of the class, made with its no-argument constructor on first use. */
    public synchronized <T> T get(Class<T> type) {
        Object instance = instances.get(type);
        if (instance == null) {
            try {
                instance = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make " + type.getName(), e);
            }
            instances.put(type, instance);
        }
        return type.cast(instance);
    }
}
