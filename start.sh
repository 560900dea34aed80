#!/usr/bin/env bash
# Starts the app as its users run it: the stand-in betting server from stubs/ on 127.0.0.1, and
# the app launched from SplashActivity under Robolectric (AppHost), which stands in for the phone.
# Drive it with one command a line on standard input; an empty input shows splash, then sign in.
set -euo pipefail
cd "$(dirname "$0")"
PORT=${PORT:-8080}
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test </dev/null
CP=target/test-classes:target/classes:$(cat target/classpath.txt)

java -cp "$CP" stubs.server.BettingServer "$PORT" stubs/server </dev/null &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
until (exec 3<>"/dev/tcp/127.0.0.1/$PORT") 2>/dev/null; do kill -0 $SERVER; sleep 0.2; done

PATH="$PWD/stubs/bin:$PATH" LOGCAT_FILE="$PWD/target/app.log" java -cp "$CP" \
  -Drobolectric.usePreinstrumentedJars=false -Drobolectric.logging="$PWD/target/app.log" \
  -Dsupertote.api.url="http://127.0.0.1:$PORT/" mu.supertote.android.AppHost
