#!/usr/bin/env bash
# Android resource step of the Maven build; exec-maven-plugin runs it in generate-sources.
# usage: aapt-package.sh TARGET_DIR
set -euo pipefail

TARGET=${1:?usage: aapt-package.sh TARGET_DIR}
BASE=$(cd "$(dirname "$0")/.." && pwd)
MAIN=$BASE/src/main
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}   # API 29
UNZIP=${UNZIP:-unzip}

# ---- 1. tools
if ! command -v "$AAPT" >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null 2>&1; then
    echo "[aapt-package] installing Debian packages aapt android-framework-res" >&2
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -qq >/dev/null
    apt-get install -y -qq --no-install-recommends aapt android-framework-res >/dev/null
  else
    echo "[aapt-package] ERROR: needs Debian packages aapt and android-framework-res:" >&2
    echo "    sudo apt-get update && sudo apt-get install -y aapt android-framework-res" >&2
    exit 1
  fi
fi

unzip_to() {  # unzip_to ZIP DIR    (unzip if present, else the JDK's jar tool)
  if command -v "$UNZIP" >/dev/null 2>&1; then
    "$UNZIP" -q -o "$1" -d "$2"
  else
    local jar_tool; jar_tool=$(command -v jar || echo "${JAVA_HOME:-/usr}/bin/jar")
    (mkdir -p "$2" && cd "$2" && "$jar_tool" xf "$1")
  fi
}

# AARs are built for aapt2; rewrite what aapt 1 (against API 29) rejects, in the unpacked copy only (see section 7)
sanitize_res() {
  [ -d "$1" ] || return 0
  find "$1" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
  find "$1" \( -path '*/layout*' -o -path '*/xml*' -o -path '*/menu*' \) -name '*.xml' -print0 \
    | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
    -e 's#<dimen name="\([^"]*\)">\([-0-9.]*%\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g'
}

# ---- 2. AARs
AAR_DIR=$TARGET/aar
mkdir -p "$AAR_DIR" "$TARGET/classes" "$TARGET/test-classes"
IFS=: read -r -a MAIN_AARS <<< "$(cat "$AAR_DIR/main.txt" 2>/dev/null || true)"
IFS=: read -r -a ALL_AARS <<< "$(cat "$AAR_DIR/all.txt" 2>/dev/null || true)"

unpack_aar() {  # unpack_aar AAR CLASSES_DIR ; sets $dir
  local aar=$1 classes=$2 name
  name=$(basename "$aar" .aar)
  dir=$AAR_DIR/$name
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ] || [ ! -f "$classes/.aar-$name" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip_to "$aar" "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip_to "$dir/classes.jar" "$classes"; fi
    for j in "$dir"/libs/*.jar; do if [ -f "$j" ]; then unzip_to "$j" "$classes"; fi; done
    rm -f "$classes/META-INF/MANIFEST.MF"
    sanitize_res "$dir/res"
    touch "$dir/.unpacked" "$classes/.aar-$name"
  fi
}

# support-library AARs made AndroidX (inputs copied by the pom's jetifier-inputs execution)
JET=$TARGET/jetifier
if [ -d "$JET/in" ]; then
  if [ ! -f "$JET/.done" ] || [ -n "$(find "$JET/in" "$BASE/scripts/Jetify.java" -newer "$JET/.done" -print -quit)" ]; then
    rm -rf "$JET/out"
    "${JAVA_HOME:-/usr}/bin/java" -cp "$JET/lib/*" "$BASE/scripts/Jetify.java" "$JET/out" "$JET"/in/*.aar
    touch "$JET/.done"
  fi
  for aar in "$JET"/out/*.aar; do MAIN_AARS+=("$aar"); done
fi

res_args=()
packages=()
for aar in "${MAIN_AARS[@]}"; do
  [ -n "$aar" ] || continue
  unpack_aar "$aar" "$TARGET/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in "${ALL_AARS[@]}"; do      # test-scope AARs, e.g. androidx.test:monitor that Robolectric needs
  [ -n "$aar" ] || continue
  case " ${MAIN_AARS[*]} " in *" $aar "*) continue ;; esac
  unpack_aar "$aar" "$TARGET/test-classes"
done

# ---- 3. aapt
GEN=$TARGET/generated-sources/aapt
APK=$TARGET/resources.ap_
inputs=("$MAIN/AndroidManifest.xml" "$MAIN/res" "$AAR_DIR/main.txt")
asset_args=()
if [ -d "$MAIN/assets" ]; then inputs+=("$MAIN/assets"); asset_args=(-A "$MAIN/assets"); fi
if [ -f "$APK" ] && [ -d "$GEN" ] && [ -z "$(find "${inputs[@]}" -newer "$APK" -print -quit)" ]; then
  exit 0   # up to date
fi
rm -rf "$GEN" "$APK"; mkdir -p "$GEN"
extra=$(IFS=:; echo "${packages[*]}")
cmd=("$AAPT" package -f -m --auto-add-overlay --no-crunch
     -M "$MAIN/AndroidManifest.xml"
     -I "$FRAMEWORK_RES"
     -S "$MAIN/res" "${res_args[@]}"
     "${asset_args[@]}"
     --extra-packages "$extra"
     -J "$GEN"
     -F "$APK")
if ! "${cmd[@]}"; then
  echo "[aapt-package] FAILED: ${cmd[*]}" >&2
  exit 1
fi
