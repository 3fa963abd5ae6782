// Stand-in for the AndroidAOP runtime (com.flyjingfish.android_aop_annotation), written for this app.
package com.flyjingfish.android_aop_annotation;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cut method as the cuts see it: its original name, parameter types and names, return type
 * and annotations. The annotations come from the original (wrapper) method and from the body
 * method the weaving left behind, whichever exist.
 */
public final class AopMethod {
    private final String name;
    private final Class<?>[] parameterTypes;
    private final String[] parameterNames;
    private final Class<?> returnType;
    private final Method method;
    private final Annotation[] annotations;

    AopMethod(String name, Class<?>[] parameterTypes, String[] parameterNames, Class<?> returnType,
              Method method, Method bodyMethod) {
        this.name = name;
        this.parameterTypes = parameterTypes == null ? new Class<?>[0] : parameterTypes;
        String[] names = new String[this.parameterTypes.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = parameterNames != null && i < parameterNames.length && parameterNames[i] != null
                    ? parameterNames[i] : "arg" + i;
        }
        this.parameterNames = names;
        this.returnType = returnType != null ? returnType
                : method != null ? method.getReturnType() : void.class;
        this.method = method;
        Map<Class<? extends Annotation>, Annotation> found = new LinkedHashMap<>();
        if (method != null) {
            for (Annotation a : method.getDeclaredAnnotations()) {
                found.put(a.annotationType(), a);
            }
        }
        if (bodyMethod != null) {
            for (Annotation a : bodyMethod.getDeclaredAnnotations()) {
                if (!found.containsKey(a.annotationType())) {
                    found.put(a.annotationType(), a);
                }
            }
        }
        List<Annotation> list = new ArrayList<>(found.values());
        this.annotations = list.toArray(new Annotation[0]);
    }

    public String getName() {
        return name;
    }

    public Class<?>[] getParameterTypes() {
        return parameterTypes.clone();
    }

    public String[] getParameterNames() {
        return parameterNames.clone();
    }

    public Class<?> getReturnType() {
        return returnType;
    }

    /** The reflected original method, or null where the weaving renamed it (lambdas). */
    public Method getMethod() {
        return method;
    }

    public Annotation[] getAnnotations() {
        return annotations.clone();
    }

    public <T extends Annotation> T getAnnotation(Class<T> type) {
        for (Annotation a : annotations) {
            if (a.annotationType() == type) {
                return type.cast(a);
            }
        }
        return null;
    }
}
