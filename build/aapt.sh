#!/usr/bin/env bash
# Builds what the Android tool chain would: R classes and the resource table (aapt), the AARs' classes
# in one jar, and the test config through which Robolectric finds them.
#   $1 = folder of the AARs, $2 = folder for R.java, $3 = build folder
set -euo pipefail
aars=$1; gen=$2; target=$3
base=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$gen" "$aars/classes" "$target/test-classes/com/android/tools"
res=(); pkgs=(alsarex.com.menumodule alsarex.com.samodule com.xy.commonlib)
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}/
  [ "$dir" -nt "$aar" ] || { rm -rf "$dir"; unzip -qo "$aar" -d "$dir"; }
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] && unzip -qqo "$jar" -d "$aars/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
(cd "$aars/classes" && zip -qr "../classes.jar.$$" . && mv "../classes.jar.$$" ../classes.jar)
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=alsarex.com.foodsafetyapp
PROPS
