#!/usr/bin/env bash
# Build and test on a clean Debian 12 machine (JDK 17, Maven): installs what aapt needs, then mvn test.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ] \
   || ! command -v unzip >/dev/null || ! command -v python3 >/dev/null; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res unzip python3
fi
export MAVEN_OPTS="${MAVEN_OPTS:--Xmx8g}"
exec mvn -B test "$@"
