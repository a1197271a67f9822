#!/usr/bin/env bash
# Explode the AARs that maven-dependency-plugin copied into target/aars/{main,test},
# put their classes on the class path (target/classes, target/test-classes),
# compile app + library resources with Debian's aapt into one resource apk and R.java
# for every package, and write Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
T=$BASE/target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

X=$T/aars-x; GEN=$T/generated-sources/r; OUT=$T/robolectric; APPR=$T/generated-sources/r-app
rm -rf "$X" "$GEN" "$OUT" "$APPR"; mkdir -p "$X" "$GEN" "$OUT" "$APPR" "$T/classes" "$T/test-classes"

LIB_RES=(); PKGS=()
explode() {   # $1 = main|test   $2 = class output dir
  [ -d "$T/aars/$1" ] || return 0
  # material first so its overrides of shared resource names win; then the rest in a stable order
  for aar in $(find "$T/aars/$1" -name '*.aar' | sort | awk '/material/{print; next} {rest[++n]=$0} END{for(i=1;i<=n;i++) print rest[i]}' ); do
    rel=${aar#$T/aars/$1/}; d=$X/$1/${rel%.aar}
    mkdir -p "$d"; unzip -q -o "$aar" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 2>/dev/null || true
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$2" || [ $? -eq 1 ]; fi   # 1: a warning, e.g. an empty jar
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then LIB_RES+=("$d/res"); fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  done
}
explode main "$T/classes"
explode test "$T/test-classes"

# make the aapt2-era library res digestible for aapt v1 / API 29 (see tools/fix-res.py)
RES_ARGS=()
for r in $(python3 "$BASE/tools/fix-res.py" "$FW" "$X/res-fixed" "${LIB_RES[@]}"); do RES_ARGS+=(-S "$r"); done

MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
# im.crisp.client (the chat SDK copy in the tree), io.nordadex.stadroid and the image picker stand-in also name
# the app's resources through their own R
OWN_R="im.crisp.client io.nordadex.stadroid com.nguyenhoanglam.imagepicker"
EXTRA=$(printf '%s\n' "${PKGS[@]}" $OWN_R | sort -u | grep -vx "$APP_PKG" | paste -sd: -)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FW" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  --extra-packages "$EXTRA" \
  -J "$GEN" -F "$OUT/resources.ap_"

# the app's R goes to its own source root (seen by kotlinc); the ~47 library R classes (~100 MB of
# source, needed only at run time by the libraries' own code) stay in r/, compiled by javac alone
APP_DIR=${APP_PKG//.//}
mkdir -p "$APPR/$APP_DIR" "$APPR/io/nordadex/stadroid"; mv "$GEN/$APP_DIR/R.java" "$APPR/$APP_DIR/R.java"
mv "$GEN/io/nordadex/stadroid/R.java" "$APPR/io/nordadex/stadroid/R.java"
# aapt v1 knows no navigation type: the graphs live in res/xml; R.navigation names them for the code
python3 - "$BASE/src/main/res/xml" "$APPR/$APP_DIR/R.java" "$APPR/io/nordadex/stadroid/R.java" <<'PY'
import os, re, sys
d = sys.argv[1]
names = [f[:-4] for f in sorted(os.listdir(d)) if f.endswith('.xml') and '<navigation' in open(os.path.join(d, f)).read()] if os.path.isdir(d) else []
for r in sys.argv[2:] if names else []:
    s = open(r).read(); i = s.rindex('}')
    open(r, 'w').write(s[:i] + '    public static final class navigation {\n' + ''.join(
        '        public static final int %s = xml.%s;\n' % (n, n) for n in names) + '    }\n' + s[i:])
PY

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files, $(du -h "$OUT/resources.ap_" | cut -f1) resource apk"
# the libraries' R classes, compiled here so that kotlinc sees them too (the app's R is a source root)
find "$GEN" -name R.java > "$T/r-sources.txt"
javac -nowarn -encoding UTF-8 -d "$T/classes" @"$T/r-sources.txt"
