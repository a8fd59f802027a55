/*
 * Holds two lookup tables between primitive classes and their wrapper classes, filled once in the
 * static block. It also has reflection helpers that check whether a member is public and that open
 * public members declared in package-private classes.
 */
package app.util.core;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 反射工具
 */
public class PermissionCallback {
    /**
     * primitive to wrapper
     */
    public static final Map<Class<?>, Class<?>> PRIMITIVE_TO_WRAPPER = new HashMap<>();

    /**
     * wrapper to primitive
     */
    public static final Map<Class<?>, Class<?>> WRAPPER_TO_PRIMITIVE = new HashMap<>();

    static {
        Class<Byte> byteType = Byte.TYPE;
        Class<Short> shortType = Short.TYPE;
        Class<Character> charType = Character.TYPE;
        Class<Integer> intType = Integer.TYPE;
        Class<Long> longType = Long.TYPE;
        Class<Float> floatType = Float.TYPE;
        Class<Double> doubleType = Double.TYPE;
        Class<Void> voidType = Void.TYPE;
        PRIMITIVE_TO_WRAPPER.put(Boolean.TYPE, Boolean.class);
        PRIMITIVE_TO_WRAPPER.put(byteType, Byte.class);
        PRIMITIVE_TO_WRAPPER.put(charType, Character.class);
        PRIMITIVE_TO_WRAPPER.put(shortType, Short.class);
        PRIMITIVE_TO_WRAPPER.put(intType, Integer.class);
        PRIMITIVE_TO_WRAPPER.put(longType, Long.class);
        PRIMITIVE_TO_WRAPPER.put(doubleType, Double.class);
        PRIMITIVE_TO_WRAPPER.put(floatType, Float.class);
        // void maps to itself, and the loop below skips entries whose key equals their value, so
        // the reverse map gets eight entries and no void.
        PRIMITIVE_TO_WRAPPER.put(voidType, voidType);
        for (Class<?> p : PRIMITIVE_TO_WRAPPER.keySet()) {
            Class<?> w = PRIMITIVE_TO_WRAPPER.get(p);
            if (!p.equals(w)) WRAPPER_TO_PRIMITIVE.put(w, p);
        }
    }

    /**
     * 是否公共成员
     */
    public static boolean isPublicMember(final Member member) {
        // Synthetic members count as not public even when their modifiers say public, and null
        // gives false.
        return member != null && Modifier.isPublic(member.getModifiers()) && !member.isSynthetic();
    }

    /**
     * 使非公共类中的公共成员可访问
     *
     * @param accessibleObject 可访问对象
     *
     * @return 成功设为可访问时为 true
     */
    public static boolean makeAccessible(final AccessibleObject accessibleObject) {
        // Returns false both for null and for an object already accessible, so true means this
        // call changed it.
        if (accessibleObject == null || accessibleObject.isAccessible()) {
            return false;
        }
        final Member member = (Member) accessibleObject;
        // Only a public member whose declaring class has no access modifier is opened; a
        // SecurityException from setAccessible is swallowed and reported as false.
        if (!accessibleObject.isAccessible() && Modifier.isPublic(member.getModifiers())
                    && hasNoAccessModifier(member.getDeclaringClass().getModifiers())) {
            try {
                accessibleObject.setAccessible(true);
                return true;
            } catch (final SecurityException ignore) {
                // log nothing
            }
        }
        return false;
    }

    /**
     * 检查访问修饰符
     *
     */
    public static boolean hasNoAccessModifier(final int modifiers) {
        // Modifier.PUBLIC, PRIVATE and PROTECTED are 1, 2 and 4, so the mask is 7; a public class
        // gives 1 & 7 = 1 and returns false, while a package-private class gives 0 and returns
        // true.
        return (modifiers & (Modifier.PUBLIC | Modifier.PROTECTED | Modifier.PRIVATE)) == 0;
    }
}
