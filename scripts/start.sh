#!/usr/bin/env bash
# Starts the app: the broker if needed, then the app from LaunchActivity under Robolectric with the
# backend stand-in in the same process on 127.0.0.1:8089; the screens it reaches go to target/screens/.
set -e
cd "$(dirname "$0")/.."
bash scripts/broker.sh
mvn -B -q test -Dtest=AppStart -Dbackend.port=8089 -Dsurefire.failIfNoSpecifiedTests=false
ls target/screens/start-*
