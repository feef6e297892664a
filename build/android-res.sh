#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes + res) and compiles all resources with Debian's aapt (AAPT1).
# Called by exec-maven-plugin in generate-sources:
#   android-res.sh <basedir> <build dir> <file: main AAR class path> <file: test AAR class path> <android-all jar> [extra R packages, ':'-separated]
set -euo pipefail
BASE=$1; OUT=$2; MAIN_LIST=$3; TEST_LIST=$4; ANDROID_ALL=$5; EXTRA=${6:-}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install android-framework-res" >&2; exit 1; }

AARS=$OUT/aar; GEN=$OUT/generated-sources/r
mkdir -p "$AARS" "$GEN" "$OUT/classes" "$OUT/test-classes"

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
mapfile -t MAIN < <(split "$MAIN_LIST")
mapfile -t ALL < <(split "$TEST_LIST")

FIX_DIRS=()   # class dirs still to fix up (build/Jetify.java), one JVM for all
unpack() { # aar
  local aar=$1 d; d=$AARS/$(basename "$aar" .aar)
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d/classes"; unzip -q -o "$aar" -d "$d"
    # classes.jar and any bundled libs/*.jar
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      rc=0; unzip -qq -o "$j" -d "$d/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || rc=$?
      [ $rc -eq 0 ] || [ $rc -eq 11 ] || { echo "unzip $j failed ($rc)" >&2; exit 1; }
    done
    # androidx / material keep some android.support.* names on purpose: never jetify them
    case "$aar" in */androidx/*|*/com/google/android/material/*) FIX_DIRS+=("$d/classes=frames");; *) FIX_DIRS+=("$d/classes");; esac
    touch "$d/.done"
  fi
}

RES_ARGS=(-S "$BASE/src/main/res")
[ -d "$BASE/stubs/res" ] && RES_ARGS+=(-S "$BASE/stubs/res")   # stand-ins' resources, before the AARs'
PKGS=()
for aar in "${MAIN[@]}"; do
  unpack "$aar"
  d=$AARS/$(basename "$aar" .aar)
  [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
# AARs only on the test class path (androidx.test:monitor, espresso-idling-resource, ...)
for aar in "${ALL[@]}"; do
  case " ${MAIN[*]} " in *" $aar "*) continue;; esac
  unpack "$aar"
done

# libraries built against the old support library (e.g. SmartRefreshLayout 2.1.0) -> androidx, like AGP's Jetifier;
# frameless Java 7 classes (UMeng, WeChat, ...) -> marked Java 6 so the JVM verifier accepts them
[ ${#FIX_DIRS[@]} -eq 0 ] || java -cp "$JETIFY_CP" "$(dirname "$0")/Jetify.java" "${FIX_DIRS[@]}"

# AAR classes go straight into the class output dirs (main AARs -> target/classes, test-only ones -> target/test-classes)
for aar in "${MAIN[@]}"; do cp -r "$AARS/$(basename "$aar" .aar)/classes/." "$OUT/classes/"; done
for aar in "${ALL[@]}"; do
  case " ${MAIN[*]} " in *" $aar "*) continue;; esac
  cp -r "$AARS/$(basename "$aar" .aar)/classes/." "$OUT/test-classes/"
done

# aapt1 against API 29 framework-res cannot resolve a few newer framework attributes: strip them from library res
bash "$(dirname "$0")/patch-res.sh" "$AARS"

[ -n "$EXTRA" ] && IFS=: read -r -a X <<< "$EXTRA" && PKGS+=("${X[@]}")
EXTRA_PKGS=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)

ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
rm -rf "$GEN"; mkdir -p "$GEN"
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -J "$GEN" --extra-packages "$EXTRA_PKGS" \
  -F "$OUT/resources.ap_"
set +x
# put the framework attrs that had to leave the styleables back into R.java, with their real ids
java "$(dirname "$0")/PatchR.java" "$GEN" "$ANDROID_ALL" "$AARS" "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)"
