#!/usr/bin/env bash
# kotlinc 1.9.22 over the staged sources (the .kt files compiled, the .java ones as references),
# into target/classes, before javac. Run by Maven in compile with the compile class path as $1.
# The compiler's jars are the maven-antrun-plugin dependencies named in pom.xml.
set -euo pipefail
R=${M2:-$HOME/.m2/repository}
K=$R/org/jetbrains/kotlin
KV=1.9.22
KCP=$K/kotlin-compiler-embeddable/$KV/kotlin-compiler-embeddable-$KV.jar:$K/kotlin-stdlib/$KV/kotlin-stdlib-$KV.jar:$K/kotlin-script-runtime/$KV/kotlin-script-runtime-$KV.jar:$K/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$K/kotlin-daemon-embeddable/$KV/kotlin-daemon-embeddable-$KV.jar:$R/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$R/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.5.0/kotlinx-coroutines-core-jvm-1.5.0.jar:$R/org/jetbrains/annotations/13.0/annotations-13.0.jar
# android-all keeps the framework's @Nullable, which the SDK's android.jar strips.
exec java -Xmx3g -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect -jvm-target 17 \
  -Xnullability-annotations=@android.annotation:warn \
  -Xplugin=$K/kotlin-parcelize-compiler/$KV/kotlin-parcelize-compiler-$KV.jar \
  -cp "$1" -d target/classes target/staged-src target/generated-sources/r
