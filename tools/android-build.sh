#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources):
#  1. unpack every AAR that maven-dependency-plugin listed (in Maven's resolution order)
#     and extract its classes.jar + libs/*.jar into target/classes (test-scoped AARs: target/test-classes)
#  2. link the app's res/ + every AAR's res/ with aapt into a resources apk and R.java files
#     (app package + --extra-packages: the AARs' manifest packages and the app's own module packages)
#  3. write com/android/tools/test_config.properties for Robolectric into target/test-classes
# Before these, src/main/java less the files of build-excludes.txt, and stubs/*/, are laid out in $JAVA_SRC,
# the build's source root (hard links).
# Needs: aapt, unzip, zip, python3 (Debian packages aapt, unzip, zip, python3).
set -euo pipefail

: "${BASEDIR:?}" "${BUILD_DIR:?}" "${ANDROID_PACKAGE:?}"
EXTRA_PACKAGES=${EXTRA_PACKAGES:-}
AAR_CLASSES_ONLY=${AAR_CLASSES_ONLY:-}   # AARs (file names without .aar) whose res/ is not linked
JAVA_SRC=${JAVA_SRC:-$BUILD_DIR/src-main}
EXCLUDES=$BASEDIR/build-excludes.txt
MANIFEST=${MANIFEST:-$BASEDIR/src/main/AndroidManifest.xml}
RES_DIR=$BASEDIR/src/main/res
TOOLS=$(cd "$(dirname "$0")" && pwd)
ASSETS_DIR=$BASEDIR/src/main/assets

OUT=$BUILD_DIR/android
AAR_DIR=$OUT/aar
GEN=$BUILD_DIR/generated-sources/r
CLASSES=$BUILD_DIR/classes
TEST_CLASSES=$BUILD_DIR/test-classes
FRAMEWORK_DIR=$OUT/framework          # resources.arsc + AndroidManifest.xml (maven-dependency-plugin:unpack)
FRAMEWORK_APK=${FRAMEWORK_APK:-$OUT/framework.apk}
RES_APK=$OUT/resources.ap_

for tool in aapt unzip zip python3; do
  command -v "$tool" >/dev/null || { echo "android-build.sh: '$tool' not found (apt-get install aapt unzip zip python3)" >&2; exit 1; }
done

mkdir -p "$AAR_DIR" "$CLASSES" "$TEST_CLASSES"

# the sources that the build compiles: all of src/main/java but the files that build-excludes.txt names,
# and the stand-ins of stubs/<library>/ (stubs/backend, the backend stand-in, is test code: see the pom)
rm -rf "$JAVA_SRC"; cp -al "$BASEDIR/src/main/java" "$JAVA_SRC"
for d in "$BASEDIR"/stubs/*/; do [ -d "$d" ] && [ "$(basename "$d")" != backend ] && cp -al "$d." "$JAVA_SRC/"; done
[ -f "$EXCLUDES" ] && sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$EXCLUDES" | while read -r f; do
  rm -f "$JAVA_SRC/${f#src/main/java/}"
done
rm -rf "$GEN"; mkdir -p "$GEN"

# one AAR path a line (the file has no final newline, which `read` would drop)
list_aars() { [ -s "$1" ] && { tr ':' '\n' < "$1"; echo; } | sed '/^$/d' || true; }

# unpack_aar AAR DEST_CLASSES -> prints the directory it was unpacked to
unpack_aar() {
  local aar=$1 dest=$2
  # directory name: file name + checksum of the full path (two groups may share an artifactId)
  local name
  name="$(basename "$aar" .aar)-$(printf '%s' "$aar" | cksum | cut -d' ' -f1)"
  local dir=$AAR_DIR/$name
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    # AAR resources are written for aapt2; rewrite the few constructs aapt v1 rejects
    [ -d "$dir/res" ] && python3 "$TOOLS/aapt1-res.py" "$dir/res" "$dir/res-aapt1"
    touch "$dir/.unpacked"
  fi
  local j
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$dest"
  done
  echo "$dir"
}

manifest_package() { # package="..." of an AAR's AndroidManifest.xml (text XML in AARs)
  sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n 1
}

res_args=()
asset_args=()
packages=()
[ -d "$RES_DIR" ] && res_args+=(-S "$RES_DIR")
[ -d "$ASSETS_DIR" ] && asset_args+=(-A "$ASSETS_DIR")

declare -A main_aar=()
while read -r aar; do
  [ -n "$aar" ] || continue
  main_aar[$aar]=1
  dir=$(unpack_aar "$aar" "$CLASSES")
  case " $AAR_CLASSES_ONLY " in *" $(basename "$aar" .aar) "*) continue ;; esac
  [ -d "$dir/res-aapt1" ] && [ -n "$(ls -A "$dir/res-aapt1")" ] && res_args+=(-S "$dir/res-aapt1")
  [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    p=$(manifest_package "$dir/AndroidManifest.xml"); [ -n "$p" ] && packages+=("$p")
  fi
done < <(list_aars "$OUT/aars-main.txt")

# ARouter 1.5.2 names the support library's Fragment: make it androidx's, as Jetifier would, in its
# runtime classes and in its annotation processor (a local repository that the pom's kapt reads)
python3 "$TOOLS/jetify.py" "$CLASSES/com/alibaba/android/arouter"
JET_DIR=$BUILD_DIR/local-repo/com/alibaba/arouter-compiler/1.5.2-androidx
mkdir -p "$JET_DIR"
python3 "$TOOLS/jetify.py" "$BUILD_DIR/kotlin-plugins/arouter-compiler.jar" "$JET_DIR/arouter-compiler-1.5.2-androidx.jar"
cat > "$JET_DIR/arouter-compiler-1.5.2-androidx.pom" <<POM
<project><modelVersion>4.0.0</modelVersion><groupId>com.alibaba</groupId><artifactId>arouter-compiler</artifactId><version>1.5.2-androidx</version>
<dependencies>
<dependency><groupId>com.alibaba</groupId><artifactId>arouter-annotation</artifactId><version>1.0.6</version></dependency>
<dependency><groupId>com.squareup</groupId><artifactId>javapoet</artifactId><version>1.8.0</version></dependency>
<dependency><groupId>org.apache.commons</groupId><artifactId>commons-lang3</artifactId><version>3.5</version></dependency>
<dependency><groupId>org.apache.commons</groupId><artifactId>commons-collections4</artifactId><version>4.1</version></dependency>
<dependency><groupId>com.alibaba</groupId><artifactId>fastjson</artifactId><version>1.2.69</version></dependency>
</dependencies></project>
POM

# test-only AARs (androidx.test:monitor from Robolectric, ...): classes only
while read -r aar; do
  [ -n "$aar" ] || continue
  [ -n "${main_aar[$aar]:-}" ] && continue
  unpack_aar "$aar" "$TEST_CLASSES" >/dev/null
done < <(list_aars "$OUT/aars-test.txt")

# the app's own extra R packages (one per former module)
IFS=':' read -r -a extra <<< "$EXTRA_PACKAGES"
packages+=("${extra[@]}")

# R packages: unique, not the app package
r_packages=()
declare -A seen=()
for p in "${packages[@]}"; do
  [ -n "$p" ] || continue
  [ "$p" = "$ANDROID_PACKAGE" ] && continue
  [ -n "${seen[$p]:-}" ] && continue
  seen[$p]=1
  r_packages+=("$p")
done
extra_packages=$(IFS=':'; echo "${r_packages[*]}")

# framework resources to link against
if [ ! -f "$FRAMEWORK_APK" ] || [ "$FRAMEWORK_DIR/resources.arsc" -nt "$FRAMEWORK_APK" ]; then
  rm -f "$FRAMEWORK_APK"
  (cd "$FRAMEWORK_DIR" && zip -q -0 "$FRAMEWORK_APK" AndroidManifest.xml resources.arsc)
fi

aapt_cmd=(aapt package -f -m --auto-add-overlay
  -M "$MANIFEST"
  -I "$FRAMEWORK_APK"
  "${res_args[@]}"
  "${asset_args[@]}"
  -J "$GEN"
  -F "$RES_APK")
[ -n "$extra_packages" ] && aapt_cmd+=(--extra-packages "$extra_packages")
printf '%q ' "${aapt_cmd[@]}" > "$OUT/aapt-command.txt"; echo >> "$OUT/aapt-command.txt"
"${aapt_cmd[@]}"

mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$RES_APK
android_custom_package=$ANDROID_PACKAGE
EOF
echo "android-build.sh: $(( ${#res_args[@]} / 2 )) res dirs linked, R packages: $ANDROID_PACKAGE${extra_packages:+:$extra_packages}" >&2
