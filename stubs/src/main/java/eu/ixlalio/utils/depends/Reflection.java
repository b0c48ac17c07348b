// Replaces the maker's library (eu.ixlalio.utils.depends.Reflection): reflection helpers for the v1_8_R3 server classes.
package eu.ixlalio.utils.depends;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class Reflection {

    private static final String NMS_PACKAGE = "net.minecraft.server.v1_8_R3.";

    private Reflection() {
    }

    /** The net.minecraft.server class of that simple name, or null when there is none. */
    public static Class<?> getNMSClass(String name) {
        try {
            return Class.forName(NMS_PACKAGE + name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The method declared by the class or a superclass, made accessible; null when missing. */
    public static Method makeMethod(Class<?> clazz, String name, Class<?>... parameterTypes) {
        for (Class<?> type = clazz; type != null; type = type.getSuperclass()) {
            try {
                Method method = type.getDeclaredMethod(name, parameterTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        return null;
    }

    /** Invokes the method (instance null for a static one); a failure is thrown as a RuntimeException. */
    public static Object callMethod(Method method, Object instance, Object... args) {
        try {
            return method.invoke(instance, args);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }

    /** The field declared by the class or a superclass, made accessible; null when missing. */
    public static Field makeField(Class<?> clazz, String name) {
        for (Class<?> type = clazz; type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        return null;
    }

    /** The field's value on the instance (null for a static field). */
    public static Object getField(Field field, Object instance) {
        try {
            return field.get(instance);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
