// Stand-in for the AndroidAOP runtime (com.flyjingfish.android_aop_annotation), written for this app.
package com.flyjingfish.android_aop_annotation;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.flyjingfish.android_aop_annotation.aop_anno.AopClass;
import com.flyjingfish.android_aop_annotation.aop_anno.AopMatchClassMethod;
import com.flyjingfish.android_aop_annotation.aop_anno.AopPointCut;
import com.flyjingfish.android_aop_annotation.base.BasePointCut;
import com.flyjingfish.android_aop_annotation.base.BasePointCutCreator;
import com.flyjingfish.android_aop_annotation.base.MatchClassMethod;
import com.flyjingfish.android_aop_annotation.base.MatchClassMethodCreator;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import dalvik.system.DexFile;

/**
 * Finds the app's registrations: the classes named "...AndroidAopClass" that carry
 * {@link AopClass}. Their {@link AopPointCut} methods map an annotation to a cut, their
 * {@link AopMatchClassMethod} methods name a match cut. The class names are read from the app's
 * dex files on a device, and from the class folders or jars on the JVM. One cut instance is kept
 * per cut class, so cuts that hold state (such as click times) keep it between calls.
 */
final class AopRegistry {
    private static final String SUFFIX = "AndroidAopClass";

    private static boolean loaded;
    private static final Map<String, BasePointCutCreator> annotationCreators = new HashMap<>();
    private static final Map<String, String> annotationCutNames = new HashMap<>();
    private static final Map<String, MatchClassMethodCreator> matchCreators = new HashMap<>();
    private static final Map<String, AopMatchClassMethod> matchConfigs = new HashMap<>();
    private static final Map<String, Object> cuts = new HashMap<>();

    private AopRegistry() {
    }

    static synchronized BasePointCut<?> annotationCut(String annotationClassName, Class<?> anchor) {
        load(anchor);
        BasePointCutCreator creator = annotationCreators.get(annotationClassName);
        if (creator == null) {
            return null;
        }
        String cutName = annotationCutNames.get(annotationClassName);
        Object cut = cuts.get(cutName);
        if (cut == null) {
            cut = creator.newInstance();
            cuts.put(cutName, cut);
        }
        return (BasePointCut<?>) cut;
    }

    static synchronized MatchClassMethod matchCut(String cutClassName, Class<?> targetClass) {
        load(targetClass);
        MatchClassMethodCreator creator = matchCreators.get(cutClassName);
        if (creator == null) {
            // A match registration is named after its cut: "<cut class>$$AndroidAopClass".
            register(cutClassName + "$$" + SUFFIX, loaderOf(targetClass));
            creator = matchCreators.get(cutClassName);
            if (creator == null) {
                return null;
            }
        }
        AopMatchClassMethod config = matchConfigs.get(cutClassName);
        if (config != null && targetClass != null
                && Arrays.asList(config.excludeClasses()).contains(targetClass.getName())) {
            return null;
        }
        Object cut = cuts.get(cutClassName);
        if (cut == null) {
            cut = creator.newInstance();
            cuts.put(cutClassName, cut);
        }
        return (MatchClassMethod) cut;
    }

    private static ClassLoader loaderOf(Class<?> anchor) {
        if (anchor != null && anchor.getClassLoader() != null) {
            return anchor.getClassLoader();
        }
        return AopRegistry.class.getClassLoader();
    }

    private static void load(Class<?> anchor) {
        if (loaded) {
            return;
        }
        loaded = true;
        Set<String> names = new LinkedHashSet<>();
        collectFromDex(names);
        if (anchor != null) {
            collectFromAnchor(anchor, names);
        }
        collectFromClassPath(names);
        ClassLoader loader = loaderOf(anchor);
        for (String name : names) {
            register(name, loader);
        }
    }

    private static void register(String className, ClassLoader loader) {
        Class<?> type;
        Object registration;
        try {
            type = Class.forName(className, false, loader);
            if (!type.isAnnotationPresent(AopClass.class)) {
                return;
            }
            registration = type.getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            return;
        }
        for (Method method : type.getDeclaredMethods()) {
            AopPointCut pointCut = method.getAnnotation(AopPointCut.class);
            if (pointCut != null && registration instanceof BasePointCutCreator) {
                String annotation = pointCut.value().startsWith("@")
                        ? pointCut.value().substring(1) : pointCut.value();
                annotationCreators.put(annotation, (BasePointCutCreator) registration);
                annotationCutNames.put(annotation, pointCut.pointCutClassName());
            }
            AopMatchClassMethod match = method.getAnnotation(AopMatchClassMethod.class);
            if (match != null && registration instanceof MatchClassMethodCreator) {
                matchCreators.put(match.pointCutClassName(), (MatchClassMethodCreator) registration);
                matchConfigs.put(match.pointCutClassName(), match);
            }
        }
    }

    /** On a device: every class name in the app's apk (and its splits). */
    private static void collectFromDex(Set<String> names) {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object app = activityThread.getMethod("currentApplication").invoke(null);
            if (!(app instanceof Context)) {
                return;
            }
            ApplicationInfo info = ((Context) app).getApplicationInfo();
            Set<String> paths = new LinkedHashSet<>();
            paths.add(info.sourceDir);
            if (info.splitSourceDirs != null) {
                paths.addAll(Arrays.asList(info.splitSourceDirs));
            }
            for (String path : paths) {
                if (path == null || !path.endsWith(".apk") || !new File(path).isFile()) {
                    continue;
                }
                DexFile dex = new DexFile(path);
                try {
                    Enumeration<String> entries = dex.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement();
                        if (name.endsWith(SUFFIX)) {
                            names.add(name);
                        }
                    }
                } finally {
                    dex.close();
                }
            }
        } catch (Throwable ignored) {
            // not on a device
        }
    }

    /** On the JVM: the class folder or jar that holds the calling class. */
    private static void collectFromAnchor(Class<?> anchor, Set<String> names) {
        try {
            String resource = anchor.getName().replace('.', '/') + ".class";
            ClassLoader loader = loaderOf(anchor);
            URL url = loader.getResource(resource);
            if (url == null) {
                return;
            }
            String spec = URLDecoder.decode(url.toString(), "UTF-8");
            if (spec.startsWith("file:") && spec.endsWith(resource)) {
                scan(new File(spec.substring("file:".length(), spec.length() - resource.length())), names, false);
            } else if (spec.startsWith("jar:file:") && spec.contains("!/")) {
                scan(new File(spec.substring("jar:file:".length(), spec.indexOf("!/"))), names, false);
            }
        } catch (Throwable ignored) {
            // nothing found this way
        }
    }

    /** On the JVM: the class folders on the class path, also those named by a jar's manifest. */
    private static void collectFromClassPath(Set<String> names) {
        String classPath = System.getProperty("java.class.path");
        if (classPath == null) {
            return;
        }
        for (String entry : classPath.split(File.pathSeparator)) {
            if (!entry.isEmpty()) {
                scan(new File(entry), names, true);
            }
        }
    }

    private static void scan(File location, Set<String> names, boolean manifestOnly) {
        if (location.isDirectory()) {
            scanDirectory(location, "", names);
        } else if (location.isFile() && location.getName().endsWith(".jar")) {
            try (JarFile jar = new JarFile(location)) {
                if (!manifestOnly) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement().getName();
                        if (name.endsWith(SUFFIX + ".class")) {
                            names.add(name.substring(0, name.length() - 6).replace('/', '.'));
                        }
                    }
                }
                Manifest manifest = jar.getManifest();
                String classPath = manifest == null ? null
                        : manifest.getMainAttributes().getValue("Class-Path");
                if (classPath != null) {
                    for (String item : classPath.trim().split("\\s+")) {
                        try {
                            File file = new File(new URL(new URL(location.toURI().toString()), item).toURI());
                            if (file.isDirectory()) {
                                scanDirectory(file, "", names);
                            }
                        } catch (Exception ignored) {
                            // not a local folder
                        }
                    }
                }
            } catch (Exception ignored) {
                // unreadable jar
            }
        }
    }

    private static void scanDirectory(File dir, String prefix, Set<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                scanDirectory(file, prefix + name + ".", names);
            } else if (name.endsWith(SUFFIX + ".class")) {
                names.add(prefix + name.substring(0, name.length() - 6));
            }
        }
    }
}
