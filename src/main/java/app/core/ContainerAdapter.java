package app.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Builder of a generated message: writes go to message, a mutable instance of the default
 * instance's class; build() hands it out, after which the next write works on a copy.
 */
public class ContainerAdapter {
    public final Object defaultInstance;
    public Object message;
    public boolean isBuilt = false;

    public ContainerAdapter(Object defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.message = newInstance(defaultInstance);
    }

    /** Makes message safe to write: after build() it is replaced by a copy. */
    public final void ensureMutable() {
        if (this.isBuilt) {
            Object copy = newInstance(this.defaultInstance);
            copyFields(this.message, copy);
            this.message = copy;
            this.isBuilt = false;
        }
    }

    public Object build() {
        this.isBuilt = true;
        return this.message;
    }

    public Object buildPartial() {
        return build();
    }

    public static Object newInstance(Object prototype) {
        if (prototype == null) {
            return null;
        }
        try {
            Constructor constructor = prototype.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            Object instance = constructor.newInstance();
            copyFields(prototype, instance);
            return instance;
        } catch (Exception e) {
            return prototype;
        }
    }

    public static void copyFields(Object from, Object to) {
        if (from == null || to == null || from == to) {
            return;
        }
        for (Class type = from.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(to, field.get(from));
                } catch (Exception e) {
                    // a final or inaccessible field keeps the value the constructor gave it
                }
            }
        }
    }
}
