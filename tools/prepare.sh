#!/usr/bin/env bash
# Before the Maven build: fetches and unpacks the AARs (Maven puts none on a class path), then compiles
# src/main/res with their res/ into the R classes and the resource APK that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
framework=/usr/share/android-framework-res/framework-res.apk
mvn -q -B dependency:copy@aars
res=(-S src/main/res)
pkgs=(com.shopping.core)
for f in "$out"/aar/*.aar; do
  d=${f%.aar}
  rm -rf "$d" && unzip -q -o "$f" -d "$d"
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
rm -rf "$out/generated-sources/r.new"
mkdir -p "$out/generated-sources/r.new" "$out/test-config/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
  -J "$out/generated-sources/r.new" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$out/resources.ap_"
rm -rf "$out/generated-sources/r" && mv "$out/generated-sources/r.new" "$out/generated-sources/r"
cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=com.talbelia.shopping
PROPS
