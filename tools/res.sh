#!/bin/bash
# Unpacks the AARs' classes into target/classes and links all resources with aapt.
set -euo pipefail
T=target; mkdir -p $T/classes $T/generated-sources/r $T/aarx
res=(-S src/main/res); pk=()
for a in $T/aar/*.aar; do
  n=$(basename "$a" .aar); d=$T/aarx/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$a" -d "$d"
    # aapt reads <item type="id">, not the newer <id> tag
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
  fi
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && [ -d "$d/res" ] && pk+=("$p")
done
pk+=(com.torlefen.sanshi.qrlibrary); extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages $extra} -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_
# AARs that only the tests use (Robolectric's androidx.test): their classes go with the test classes
mkdir -p $T/test-classes
for a in $T/aar-test/*.aar; do
  [ -f "$T/aar/$(basename "$a")" ] && continue
  d=$T/aarx/test-$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" classes.jar -d "$d" 2>/dev/null || continue
  unzip -qo "$d/classes.jar" -d $T/test-classes -x 'META-INF/*'
done
mkdir -p $T/classes/com/android/tools
cat > $T/classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.renlator.app
P
