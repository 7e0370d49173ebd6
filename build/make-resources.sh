#!/usr/bin/env bash
# Makes R (app package plus every AAR package with resources) and the resource APK with Debian's aapt,
# from src/main/res, src/main/AndroidManifest.xml and the AARs' res staged by unpack-aars.sh,
# and writes Robolectric's test_config.properties pointing at them.
set -euo pipefail
root=$1 target=$2
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$fw" ] || { echo "needs Debian's aapt and android-framework-res (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
staged=()
pkgs=()
for d in "$root/android-deps/target/aar-res" "$root/android-test-deps/target/aar-res"; do
  [ -d "$d" ] || { echo "missing $d: build from the root pom" >&2; exit 1; }
  for r in "$d"/*/res; do [ -d "$r" ] && staged+=(-S "$r"); done
  while read -r p; do [ -n "$p" ] && pkgs+=("$p"); done < "$d/packages.txt"
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'nl.adapty.app' | paste -sd: -)
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r" "$target/merged" "$target/assets" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${staged[@]}" -I "$fw" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra" >/dev/null
# Robolectric reads the manifest with the test-only activity of ui-test-manifest merged in.
sed 's#</application>#    <activity android:name="androidx.activity.ComponentActivity" android:exported="true"/>\n    </application>#' \
  "$root/src/main/AndroidManifest.xml" > "$target/merged/AndroidManifest.xml"
assets="$root/src/main/assets"; [ -d "$assets" ] || assets="$target/assets"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$target/merged/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$assets
android_custom_package=nl.adapty.app
PROPS
