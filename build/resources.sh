#!/usr/bin/env bash
# Unpacks the AARs Maven resolved (target/aars, target/test-aars): their classes go on the class
# path, their res dirs go to Debian's aapt with the app's own, which writes the R classes (app and
# library packages, final ids) and the resource package Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar-unpacked $t/generated-sources/r && mkdir -p $t/aar-unpacked $t/generated-sources/r $t/classes $t/test-classes
res=() pkgs=()
# material first: where two libraries define the same resource, the first -S wins.
for aar in $(ls $t/aars/*material*.aar; ls $t/aars/*.aar | grep -v material); do
  d=$t/aar-unpacked/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $t/classes -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $t/classes -x 'META-INF/*'; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for aar in $t/test-aars/*.aar; do
  [ -f "$t/aars/$(basename "$aar")" ] && continue
  [ -f "$aar" ] || continue
  d=$t/aar-unpacked/test-$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $t/test-classes -x 'META-INF/*'
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/app.ap_ --extra-packages "$extra"
mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/app.ap_
android_custom_package=com.alrizo.cacgo
PROPS
