/*
 * Small static helpers: an empty-string check, a null-tolerant stack trace printer, and collection
 * of every interface a class implements, including those of its superclasses and superinterfaces.
 */
package app.util.core;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 类型工具
 */
public class ClassUtils {
    /**
     * 空的 Object 数组
     */
    public static final Object[] EMPTY_ARRAY = new Object[0]; // 代替 Object[]{}

    /**
     * 判空
     **/
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    // -- Exceptions --------------------------------------------------------

    /**
     * 打印异常堆栈
     * @param e 异常实例
     */
    public static void printStackTrace(Throwable e) {
        if (e != null) e.printStackTrace();
    }


    // -- java.lang.Class ---------------------------------------------------

    /**
     * 获取指定类型包括超类的所有接口
     *
     */
    public static List<Class<?>> getAllInterfaces(Class<?> cls) {
        if (cls == null) return null;

        LinkedHashSet<Class<?>> interfaces = new LinkedHashSet<>();
        collectAllInterfaces(cls, interfaces);
        return new ArrayList<>(interfaces);
    }

    /**
     * 遍历类型的超类接口
     *
     */
    public static void collectAllInterfaces(Class<?> cls, HashSet<Class<?>> interfacesFound) {
        while (cls != null) {
            Class<?>[] interfaces = cls.getInterfaces();
            for (Class<?> i : interfaces) {
                // add returns false for an interface already found, so each one is recursed into
                // once even when it is reached by several paths; for an interface getSuperclass is
                // null, so the loop ends after one pass.
                if (interfacesFound.add(i)) {
                    collectAllInterfaces(i, interfacesFound);
                }
            }
            cls = cls.getSuperclass();
        }
    }
}
