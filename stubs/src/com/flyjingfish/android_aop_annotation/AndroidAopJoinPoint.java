// Stand-in for the AndroidAOP runtime (com.flyjingfish.android_aop_annotation), written for this app.
package com.flyjingfish.android_aop_annotation;

import com.flyjingfish.android_aop_annotation.base.BasePointCut;
import com.flyjingfish.android_aop_annotation.base.MatchClassMethod;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * One call of a woven method. The woven wrapper fills it in (target, names, argument types,
 * match cuts, arguments and the Invoke class) and calls {@link #joinPointExecute(Object)}, which
 * runs the cuts in turn: first those registered for the method's annotations (in the order the
 * annotations are declared), then the match cuts named by setCutMatchClassNames. The last
 * proceed() runs the real body.
 */
public final class AndroidAopJoinPoint {
    private final Class<?> targetClass;
    private final Object target;
    private final String originalMethodName;
    private final String targetMethodName;
    private String[] cutMatchClassNames = new String[0];
    private Class<?>[] argClasses = new Class<?>[0];
    private String[] paramNames = new String[0];
    private Class<?> returnClass = void.class;
    private Object[] args;
    private InvokeMethod invokeMethod;
    private AopMethod targetMethod;
    private List<Link> links;

    public AndroidAopJoinPoint(Class<?> targetClass, Object target, String originalMethodName,
                               String targetMethodName) {
        this.targetClass = targetClass;
        this.target = target;
        this.originalMethodName = originalMethodName;
        this.targetMethodName = targetMethodName;
    }

    public void setCutMatchClassNames(String[] cutMatchClassNames) {
        this.cutMatchClassNames = cutMatchClassNames == null ? new String[0] : cutMatchClassNames;
    }

    public void setArgClasses(Class<?>[] argClasses) {
        this.argClasses = argClasses == null ? new Class<?>[0] : argClasses;
    }

    public void setParamNames(String[] paramNames) {
        this.paramNames = paramNames;
    }

    public void setReturnClass(Class<?> returnClass) {
        this.returnClass = returnClass;
    }

    public void setArgs(Object[] args, InvokeMethod invokeMethod) {
        this.args = args;
        this.invokeMethod = invokeMethod;
    }

    /**
     * Runs the cuts and the body. The argument is the coroutine continuation of a suspend method;
     * this app weaves none, so it is always null and ignored.
     */
    public Object joinPointExecute(Object continuation) {
        targetMethod = resolveMethod();
        links = new ArrayList<>();
        for (Annotation annotation : targetMethod.getAnnotations()) {
            BasePointCut<?> cut = AopRegistry.annotationCut(annotation.annotationType().getName(), targetClass);
            if (cut != null) {
                links.add(new Link(cut, annotation, null));
            }
        }
        for (String cutClassName : cutMatchClassNames) {
            MatchClassMethod cut = AopRegistry.matchCut(cutClassName, targetClass);
            if (cut != null) {
                links.add(new Link(null, null, cut));
            }
        }
        return runFrom(0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    Object runFrom(int index) {
        if (links == null || index >= links.size()) {
            if (invokeMethod == null) {
                return null;
            }
            return invokeMethod.invoke(target, args);
        }
        Link link = links.get(index);
        ProceedJoinPoint joinPoint = new ProceedJoinPoint(this, index);
        if (link.annotationCut != null) {
            return ((BasePointCut) link.annotationCut).invoke(joinPoint, link.annotation);
        }
        return link.matchCut.invoke(joinPoint, originalMethodName);
    }

    Object getTarget() {
        return target;
    }

    Class<?> getTargetClass() {
        return targetClass;
    }

    Object[] getArgs() {
        return args;
    }

    AopMethod getTargetMethod() {
        if (targetMethod == null) {
            targetMethod = resolveMethod();
        }
        return targetMethod;
    }

    private AopMethod resolveMethod() {
        Method original = findMethod(originalMethodName);
        if (original == null) {
            // Lambda bodies are woven through a wrapper whose source name has a leading '_'.
            original = findMethod("_" + originalMethodName);
        }
        Method body = findMethod(targetMethodName);
        if (body == null && targetMethodName != null) {
            body = findMethod("_" + targetMethodName);
        }
        return new AopMethod(originalMethodName, argClasses, paramNames, returnClass, original, body);
    }

    private Method findMethod(String name) {
        if (name == null || targetClass == null) {
            return null;
        }
        for (Class<?> c = targetClass; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(name, argClasses);
            } catch (NoSuchMethodException | NoClassDefFoundError | SecurityException ignored) {
                // look in the superclass
            }
        }
        return null;
    }

    private static final class Link {
        final BasePointCut<?> annotationCut;
        final Annotation annotation;
        final MatchClassMethod matchCut;

        Link(BasePointCut<?> annotationCut, Annotation annotation, MatchClassMethod matchCut) {
            this.annotationCut = annotationCut;
            this.annotation = annotation;
            this.matchCut = matchCut;
        }
    }
}
