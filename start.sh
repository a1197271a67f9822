#!/usr/bin/env bash
# Starts the app as its host (Robolectric) does, against the server's stand-in, and prints each screen
# (texts, fields, buttons, tabs; screenshots in target/screens/).
set -euo pipefail
cd "$(dirname "$0")"
exec bash run.sh -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false "$@"
