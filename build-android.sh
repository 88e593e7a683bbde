#!/usr/bin/env bash
# Android build steps that Maven has no plugin for.  Run by exec-maven-plugin at
# generate-sources, after maven-dependency-plugin copied the dependency tree's .aar files
# to target/aar/main (compile/runtime scope) and target/aar/test (test scope).
#
#   build-android.sh <basedir> <build-dir> <aapt> <framework-res.apk>
#
# 1. explodes each .aar to target/aar/{main,test}/<groupId.artifactId>/
# 2. copies the classes of each main aar's classes.jar (+ libs/*.jar) into target/classes and
#    of each test aar into target/test-classes: the output directories are on javac's and
#    surefire's class paths, so this is how aar classes reach them (Maven puts no aar there,
#    and a system-scope jar must exist before the build starts)
# 3. aapt (v1): app res + every main aar's res -> R.java for the app package and each aar
#    package (one resource table, so all R classes agree with the apk) + target/resources.ap_
# 4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail

BASE=$(cd "$1" && pwd)
mkdir -p "$2"; TARGET=$(cd "$2" && pwd)
AAPT=${3:-aapt}
FRAMEWORK=${4:-/usr/share/android-framework-res/framework-res.apk}

MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$TARGET/generated-sources/r
APK=$TARGET/resources.ap_
CLASSES=$TARGET/classes
TEST_CLASSES=$TARGET/test-classes

command -v "$AAPT" >/dev/null || { echo "build-android.sh: '$AAPT' not found: apt-get install aapt" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "build-android.sh: $FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

unzip_to() { # <zip> <dir>: unzip, or the JDK's jar where unzip is missing
  local zip=$1 dir=$2
  mkdir -p "$dir"
  if command -v unzip >/dev/null; then
    unzip -q -o "$zip" -d "$dir"
  else
    (cd "$dir" && jar xf "$zip")
  fi
}

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }

explode() { # <dir of .aar files> <classes dir>
  local aar out stamp jar
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    out=${aar%.aar}
    if [ ! -f "$out/.exploded" ] || [ "$aar" -nt "$out/.exploded" ]; then
      rm -rf "$out"
      unzip_to "$aar" "$out"
      touch "$out/.exploded"
    fi
    stamp=$2/META-INF/aar-classes/$(basename "$out")   # "this aar's classes are in $2"
    if [ ! -f "$stamp" ] || [ "$aar" -nt "$stamp" ]; then
      for jar in "$out"/classes.jar "$out"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip_to "$jar" "$2"; fi
      done
      mkdir -p "$(dirname "$stamp")"; touch "$stamp"
    fi
  done
}

mkdir -p "$CLASSES" "$TEST_CLASSES"
explode "$TARGET/aar/main" "$CLASSES"
explode "$TARGET/aar/test" "$TEST_CLASSES"

PROPS=$TEST_CLASSES/com/android/tools/test_config.properties
# skip aapt when nothing it reads changed (keeps R.java's timestamp, so javac is not re-run)
inputs=("$MANIFEST" "$BASE/src/main/res" "$0" "$TARGET"/aar/main/*.aar)
[ -d "$BASE/src/main/assets" ] && inputs+=("$BASE/src/main/assets")
if [ -f "$APK" ] && [ -f "$PROPS" ] && [ -z "$(find "${inputs[@]}" -newer "$APK" | head -n 1)" ]; then
  exit 0
fi

# resource dirs: the app's first (aapt: the first -S that has a resource wins), then the aars'
res_args=(-S "$BASE/src/main/res")
extra=()
for dir in "$TARGET"/aar/main/*/; do
  dir=${dir%/}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  # an R class only for aars whose code uses one (non-empty R.txt)
  if [ -s "$dir/R.txt" ]; then extra+=("$(manifest_package "$dir/AndroidManifest.xml")"); fi
done
extra+=(com.common)   # the app's own helper module shares the app's resources
extra_packages=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")

rm -rf "$GEN"; mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$extra_packages" \
  -J "$GEN" \
  -F "$APK"

mkdir -p "$(dirname "$PROPS")"
cat > "$PROPS" <<EOF
# written by build-android.sh; read by Robolectric 4.18.1 (org.robolectric.internal.DefaultManifestFactory)
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$(manifest_package "$MANIFEST")
EOF
