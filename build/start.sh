#!/usr/bin/env bash
# Starts the app with its server stand-in on the device stand-in (stubs/device): builds the
# test classes, then runs com.chinamobile.iot.device.Device, which reads one command a line from
# standard input and prints the screen after each. BUILD_DIR builds in another folder; the
# arguments go to the JVM (system properties such as smartmeter.device.latitude).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
build=${BUILD_DIR:-$base/target}
cd "$base"
mvn -B -q -o test-compile -Dbuild.dir="$build" </dev/null >&2
mvn -B -q -o dependency:build-classpath -Dmdep.includeScope=test \
    -Dmdep.outputFile="$build/test-classpath.txt" -Dbuild.dir="$build" </dev/null >&2
exec java -Drobolectric.usePreinstrumentedJars=false -Djava.awt.headless=true "$@" \
    -cp "$build/test-classes:$build/classes:$(cat "$build/test-classpath.txt")" \
    com.chinamobile.iot.device.Device
