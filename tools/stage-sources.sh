#!/usr/bin/env bash
# Copies what the build compiles into target/staged/main: src/main/java less the files listed in
# build/not-yet-built.txt (one path a line, relative to src/main/java; '#' starts a comment),
# plus the library stand-ins in stubs/libs (less those listed there as stubs/libs/PATH).
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
OUT=$BASE/target/staged/main
# no class of an earlier build may stand in for a file that is now left out
rm -rf "$OUT" "$BASE/target/classes" "$BASE/target/test-classes" "$BASE/target/maven-status"; mkdir -p "$OUT"
LIST=$BASE/build/not-yet-built.txt
EXCL=$(mktemp)
{ [ -f "$LIST" ] && sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$LIST" | grep -v '^$' || true; } > "$EXCL"
(cd "$BASE/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) \
  | grep -vxF -f "$EXCL" | tar -C "$BASE/src/main/java" -cf - -T - | tar -C "$OUT" -xf -
if [ -d "$BASE/stubs/libs" ]; then
  (cd "$BASE/stubs/libs" && find . -type f | sed 's|^\./|stubs/libs/|' | sort) | grep -vxF -f "$EXCL" \
    | sed 's|^stubs/libs/||' | tar -C "$BASE/stubs/libs" -cf - -T - | tar -C "$OUT" -xf -
fi
rm -f "$EXCL"
echo "staged $(find "$OUT" -type f | wc -l) source files"
