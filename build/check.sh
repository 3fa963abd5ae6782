#!/usr/bin/env bash
# Developer check, not part of the build: compiles EVERY source file (ignoring pom.xml's list of
# files not yet in the build) and prints the compiler errors, optionally only those under a path.
# Usage: build/check.sh [path-prefix ...]   e.g. build/check.sh com/mitador/ricepon/mvp/login
set -uo pipefail
cd "$(dirname "$0")/.."
R=${M2:-$HOME/.m2/repository}
[ -f target/resources.ap_ ] || mvn -q -o generate-sources >/dev/null
[ target/check-cp.txt -nt pom.xml ] || mvn -q -o dependency:build-classpath -Dmdep.outputFile=target/check-cp.txt -DincludeScope=compile >/dev/null
CP="target/classes:$(cat target/check-cp.txt)"
K=$R/org/jetbrains/kotlin
KV=1.9.22
KCP=$K/kotlin-compiler-embeddable/$KV/kotlin-compiler-embeddable-$KV.jar:$K/kotlin-stdlib/$KV/kotlin-stdlib-$KV.jar:$K/kotlin-script-runtime/$KV/kotlin-script-runtime-$KV.jar:$K/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar:$K/kotlin-daemon-embeddable/$KV/kotlin-daemon-embeddable-$KV.jar:$R/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar:$(ls $R/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/*/kotlinx-coroutines-core-jvm-*.jar | head -1):$(ls $R/org/jetbrains/annotations/13.0/annotations-13.0.jar)
out=target/check
rm -rf $out; mkdir -p $out/kt $out/java
SRC="src/main/java target/generated-sources/r"
[ -d stubs/src ] && SRC="$SRC stubs/src"
# kotlinc over every .kt (Java sources as references); files with errors are dropped and the rest
# compiled again, so that javac sees as many Kotlin classes as can be had.
find $SRC -name '*.kt' > $out/kt-files.txt
: > $out/kotlin.log
for pass in 1 2 3 4 5 6; do
  rm -rf $out/kt; mkdir -p $out/kt
  java -cp "$KCP" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -nowarn -no-stdlib -no-reflect -jvm-target 17 -Xnullability-annotations=@android.annotation:warn \
    -Xplugin=$K/kotlin-parcelize-compiler/$KV/kotlin-parcelize-compiler-$KV.jar \
    -cp "$CP:$K/kotlin-stdlib/$KV/kotlin-stdlib-$KV.jar" -d $out/kt @$out/kt-files.txt $(find $SRC -name '*.java' ! -path 'src/main/java/com/joe/ricepon/R.java') > $out/kotlin-pass.log 2>&1 && break
  cat $out/kotlin-pass.log >> $out/kotlin.log
  grep -oE '^[^ :]+\.kt' $out/kotlin-pass.log | sort -u > $out/kt-bad.txt
  [ -s $out/kt-bad.txt ] || break
  grep -vxF -f $out/kt-bad.txt $out/kt-files.txt > $out/kt-next.txt; mv $out/kt-next.txt $out/kt-files.txt
done
find $SRC -name '*.java' ! -path 'src/main/java/com/joe/ricepon/R.java' ! -name '*.2.java' > $out/java-files.txt
# generated R of com.joe.ricepon replaces src R.java
javac -nowarn -proc:none -Xmaxerrs 100000 -encoding UTF-8 -d $out/java -cp "$CP:$out/kt" @$out/java-files.txt > $out/javac.log 2>&1
grep -E "^(e|error):|ERROR|\.kt:[0-9]+" $out/kotlin.log | grep -v "^warning" > $out/kotlin-errors.txt
grep -E "\.java:[0-9]+: error:" $out/javac.log > $out/javac-errors.txt
if [ $# -gt 0 ]; then
  pat=$(printf '%s|' "$@"); pat=${pat%|}
  grep -E "$pat" $out/kotlin-errors.txt $out/javac-errors.txt
else
  cat $out/kotlin-errors.txt $out/javac-errors.txt
fi
echo "kotlin errors: $(wc -l < $out/kotlin-errors.txt), java errors: $(wc -l < $out/javac-errors.txt) (full logs in $out/)"
