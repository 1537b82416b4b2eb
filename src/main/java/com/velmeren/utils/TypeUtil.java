/*
 * Reads the generic type arguments of an object's runtime class by reflection, either returning
 * the Type or instantiating it.
 */
package com.velmeren.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 读取泛型参数的类型
 */
public class TypeUtil {

    /**
     * 对象所实现的第一个带泛型参数的接口的第 i 个类型参数；没有时为 Object
     */
    public static Type getInterfaceType(Object o, int i) {
        // Walks up from the runtime class through its superclasses, checking only the interfaces
        // each class declares directly; the first parameterized one wins. For example, a class
        // implementing Callback<String> gives String for i=0.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType) {
                    // i must be below that interface's argument count, or this throws.
                    return ((ParameterizedType) type).getActualTypeArguments()[i];
                }
            }
        }
        return Object.class;
    }

    /**
     * 按对象父类的第 i 个类型参数建一个新实例；取不到或无法实例化时为 null
     */
    @SuppressWarnings("unchecked")
    public static <T> T getClassType(Object o, int i) {
        Type type = o.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[i];
        if (arg instanceof ParameterizedType) {
            // Only the direct superclass is inspected. A parameterized argument such as
            // List<String> is reduced to its raw class.
            arg = ((ParameterizedType) arg).getRawType();
        }
        if (!(arg instanceof Class)) {
            return null;
        }
        try {
            // Needs an accessible no-argument constructor; otherwise the exception yields null.
            return (T) ((Class<?>) arg).newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
