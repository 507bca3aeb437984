package utils;

import java.lang.reflect.Field;

/**
 * Reflection access for fields a class keeps private, such as LiveData's observer map that
 * SafeLiveData reads.
 */
public final class CacheCleaner {
    public static final Reflector reflector = new Reflector();

    public static final class Reflector {
        /**
         * Looks the field up on the object's class and then its superclasses.
         */
        public Object getField(Object target, String name) {
            for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
                try {
                    Field field = type.getDeclaredField(name);
                    field.setAccessible(true);
                    return field.get(target);
                } catch (NoSuchFieldException e) {
                    // declared further up
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            throw new IllegalArgumentException("no field " + name + " in " + target.getClass());
        }
    }
}
