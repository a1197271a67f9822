#!/usr/bin/env bash
# kotlinc (the jars in target/kotlinc) as a separate process: $1 output dir, $2 class path, $3... source roots.
# kotlinc leaves its destination off the class path, and the AARs' classes are unpacked in the output dir,
# so it writes to a directory of its own, copied into the output dir afterwards.
set -euo pipefail
OUT=$1; CP=$2; shift 2
T=$(cd "$(dirname "$0")/.." && pwd)/target
SRC=(); for d in "$@"; do [ -d "$d" ] && [ -n "$(find "$d" -name '*.kt' -o -name '*.java' | head -1)" ] && SRC+=("$d"); done
[ ${#SRC[@]} -gt 0 ] || exit 0
[ -n "$(find "${SRC[@]}" -name '*.kt' | head -1)" ] || exit 0
KOUT=$OUT-kotlin; rm -rf "$KOUT"
java -Xmx${KOTLINC_HEAP:-6g} -cp "$(echo "$T"/kotlinc/*.jar | tr ' ' :)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
  -no-stdlib -no-reflect -jvm-target 17 -module-name app -nowarn -Xskip-metadata-version-check \
  -Xnullability-annotations=@android.annotation:warn -cp "$CP" -d "$KOUT" "${SRC[@]}"
cp -r "$KOUT/." "$OUT/"
