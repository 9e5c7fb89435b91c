#!/usr/bin/env bash
# Builds the app and runs its tests; arguments go to Maven (e.g. -q -Dtest=StartApp for the start
# command). Installs Debian's aapt, android-framework-res, zip and unzip first where they are missing.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v aapt >/dev/null || ! command -v zip >/dev/null || ! command -v unzip >/dev/null \
    || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res zip unzip >/dev/null
fi
# The first run makes target/aar/classes.jar, which the second compiles against (see pom.xml).
mvn -B -q generate-sources
mvn -B test "$@"
