#!/usr/bin/env bash
# Called by app/pom.xml before compiling: $1 = the checkout, $2 = app/target.
# 1. Copies src/main/java to target/src-build, less each file that README.md's section
#    "Left out of the build" names as "- `path` ...".
# 2. Runs Debian's aapt over src/main/res and every AAR's res/ (made readable to aapt v1): R for the
#    app and each library package, and target/resources.ap_ with the manifest, for Robolectric.
set -euo pipefail
top=$1; out=$2
mkdir -p "$out"
rm -rf "$out/src-build"; cp -r "$top/src/main/java" "$out/src-build"
awk '/^## Left out of the build/{on=1;next} /^## /{on=0} on && /^- `/{split($0,a,"`"); print a[2]}' "$top/README.md" |
  while read -r f; do rm -f "$out/src-build/$f"; done

res="$out/aar-res"; rm -rf "$res"; mkdir -p "$res"
args=(); pkgs=()
for d in "$top"/aars/target/x/*.aar "$top"/aars-test/target/x/*.aar; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  n=$(basename "$d"); cp -r "$d/res" "$res/$n"
  { grep -rl --include=*.xml -e '<id name=' -e 'android:lStar' "$res/$n" 2>/dev/null || true; } | while read -r x; do
    sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' -e '/<attr name="android:lStar"\s*\/>/d' "$x"
  done
  args+=(-S "$res/$n")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m -J "$out/generated-sources/r" -M "$top/src/main/AndroidManifest.xml" \
  -S "$top/src/main/res" "${args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --auto-add-overlay --extra-packages "$extra" -F "$out/resources.ap_" >/dev/null

cfg="$out/test-classes/com/android/tools"; mkdir -p "$cfg"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.bravolix.clientapp\n' \
  "$out/resources.ap_" "$top/src/main/AndroidManifest.xml" > "$cfg/test_config.properties"
