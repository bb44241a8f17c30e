#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes into target/classes, makes R
# for the app and for every AAR that has resources, and writes the test config Robolectric reads.
set -e
cd "$(dirname "$0")/target"
rm -rf aar-x && mkdir -p classes generated-sources/r test-classes/com/android/tools
recursos=() pacotes=()
for aar in aar/*.aar; do
  d=aar-x/$(basename "$aar" .aar)
  mkdir -p "$d" && (cd "$d" && jar xf "../../$aar")
  [ -f "$d/classes.jar" ] && (cd classes && jar xf "../$d/classes.jar")
  [ -d "$d/res" ] && recursos+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pacotes+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
manifesto=$PWD/../src/main/AndroidManifest.xml
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pacotes[*]}")" \
  -M "$manifesto" -S ../src/main/res "${recursos[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=br.ronaldo.bonecojosias\n' \
  "$manifesto" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
