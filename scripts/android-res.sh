#!/usr/bin/env bash
# Android build steps Maven has no plugin for; run by exec-maven-plugin in generate-sources,
# after maven-dependency-plugin copied every resolved AAR to target/aars/{main,test}.
#  1. unpack each AAR; its classes.jar (and libs/*.jar) goes into target/classes (main AARs)
#     or target/test-classes (test-only AARs), which are on Maven's class paths;
#  2. aapt 1: app res + all AAR res -> target/resources.ap_ (binary resources for Robolectric)
#     and R.java for the app package, its extra packages and every AAR package with resources;
#  3. R2.java (ButterKnife style) for $R2_PACKAGES;
#  4. com/android/tools/test_config.properties for Robolectric's binary-resources mode.
# Before that, the compiled source tree: src/main/java less the files that $EXCLUDED names
# (one path a line, relative to src/main/java; a line ending in / names a folder).
set -euo pipefail

BASEDIR=${BASEDIR:-$(cd "$(dirname "$0")" && pwd)}
BUILD_DIR=${BUILD_DIR:-$BASEDIR/target}
APP_PACKAGE=${APP_PACKAGE:?APP_PACKAGE not set}
EXTRA_PACKAGES=${EXTRA_PACKAGES:-}
R2_PACKAGES=${R2_PACKAGES:-}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v aapt >/dev/null || { echo "android-res.sh: no aapt; run: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-res.sh: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

MAIN=$BASEDIR/src/main
SRC=$BUILD_DIR/java-src
rm -rf "$SRC" && mkdir -p "$SRC"
(cd "$MAIN/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' |
  awk 'BEGIN { n = split(ENVIRON["EXCLUDED"], l, "\n"); for (i = 1; i <= n; i++) { gsub(/^[ \t]+|[ \t]+$/, "", l[i]); if (l[i] != "") skip[++k] = l[i] } }
    { for (i = 1; i <= k; i++) if ($0 == skip[i] || (skip[i] ~ /\/$/ && index($0, skip[i]) == 1)) next; print }' |
  xargs -r cp --parents -t "$SRC")
AARS=$BUILD_DIR/aars          # copied by maven-dependency-plugin
UNPACKED=$BUILD_DIR/aar       # one folder per AAR
GEN=$BUILD_DIR/generated-sources/r
APK=$BUILD_DIR/resources.ap_
mkdir -p "$UNPACKED" "$BUILD_DIR/classes" "$BUILD_DIR/test-classes"
rm -rf "$GEN" && mkdir -p "$GEN"

res_args=(-S "$MAIN/res")     # first -S wins: app resources override library ones
packages=()
[ -n "$EXTRA_PACKAGES" ] && IFS=: read -r -a packages <<<"$EXTRA_PACKAGES"

# AARs built on the old support library ($JETIFY: file-name prefixes) are used in their AndroidX form
jetified() {
  local out=$UNPACKED/jetified/$(basename "$1")
  if [ ! -f "$out" ] || [ "$1" -nt "$out" ]; then
    mkdir -p "$UNPACKED/jetified"
    java -cp "$BUILD_DIR/jetifier/*" "$BASEDIR/scripts/Jetify.java" "$1" "$out" >&2
  fi
  echo "$out"
}

for kind in main test; do
  classes_dir=$BUILD_DIR/classes
  [ "$kind" = test ] && classes_dir=$BUILD_DIR/test-classes
  for aar in "$AARS/$kind"/*.aar; do
    [ -f "$aar" ] || continue
    for j in ${JETIFY:-}; do
      case "$(basename "$aar")" in "$j"-*) aar=$(jetified "$aar") ;; esac
    done
    d=$UNPACKED/$(basename "$aar" .aar)
    if [ ! -f "$d/.unpacked" ] || [ "$aar" -nt "$d/.unpacked" ]; then
      rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
      # aapt 1 knows <item type="id" name="x"/> but not the newer <id name="x"/>.
      # androidx.core >= 1.7.0 declares <attr name="android:lStar"/> (API 31, not in the API 29
      # framework-res): make it a local attr, so R.styleable.ColorStateListItem_android_lStar
      # still exists for core's classes (a no-op for core <= 1.6.0).
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
          -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +
      fi
      touch "$d/.unpacked"
    fi
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes_dir"
    done
    [ "$kind" = main ] || continue
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
    # the AAR's compiled classes reference <its package>.R: generate it if the library had an R
    if [ -s "$d/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && packages+=("$pkg")
    fi
  done
done

asset_args=()
[ -d "$MAIN/assets" ] && asset_args=(-A "$MAIN/assets")

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$MAIN/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$GEN" \
  -F "$APK" \
  ${extra:+--extra-packages "$extra"}

# ButterKnife-style R2: the same constants, class named R2
for p in ${R2_PACKAGES//:/ }; do
  r=$GEN/${p//.//}/R.java
  sed -e 's/^public final class R {/public final class R2 {/' "$r" >"$(dirname "$r")/R2.java"
done

# Robolectric (4.18.1 reads these three keys) -> binary resources from the aapt-built apk
cfg=$BUILD_DIR/test-classes/com/android/tools
mkdir -p "$cfg"
cat >"$cfg/test_config.properties" <<EOF
android_merged_manifest=$MAIN/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
EOF
echo "android-res.sh: aapt linked $(( ${#res_args[@]} / 2 )) res dirs; R for $APP_PACKAGE and $(tr : '\n' <<<"$extra" | grep -c .) more packages" >&2
