#!/bin/bash
# Runs inside the Maven build (antrun, generate-sources):
#  1. explodes every AAR from target/aar-files/{main,test} into target/aars/<name>/ and target/test-aars/<name>/
#  2. puts each AAR's classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test)
#  3. aapt: R.java for the app package and for every AAR package that has resources, plus target/resources.ap_
set -euo pipefail
BASE=${1:?basedir}
T=$BASE/target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

explode() {  # $1 = dir with .aar files, $2 = exploded dir, $3 = class output dir
  mkdir -p "$2" "$3"
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    d="$2/$(basename "$f" .aar)"
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -e "$j" ]; then unzip -qo "$j" -d "$3"; fi
    done
  done
  rm -f "$3/META-INF/MANIFEST.MF"
}
explode "$T/aar-files/main" "$T/aars" "$T/classes"
explode "$T/aar-files/test" "$T/test-aars" "$T/test-classes"

# aapt (v1) does not know aapt2's <id name="x"/> shorthand used by newer AARs
find "$T/aars" -path '*/res/values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +

OUT=$T/generated-sources/aapt
rm -rf "$OUT"; mkdir -p "$OUT"
RES=(-S "$BASE/src/main/res")
PKGS=()
for d in "$T"/aars/*/; do
  if [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ]; then RES+=(-S "${d}res"); fi
  if [ -s "${d}R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES[@]}" -A "$BASE/src/main/assets" -I "$FW" \
  -J "$OUT" --extra-packages "$EXTRA" -F "$T/resources.ap_"
