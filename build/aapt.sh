#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes into one folder (Maven puts no AAR on a class
# path; the pom hands this folder to kotlinc, javac and surefire), links their res/ and the app's
# with Debian's aapt2 (it keeps public.xml's pinned ids), writes R for
# the app, com.ly.tool and each library package, and tells Robolectric where the manifest and the
# linked resources are.
set -euo pipefail
build=$1
root=$(cd "$(dirname "$0")/.." && pwd)
aars=$build/aars
fw=/usr/share/android-framework-res/framework-res.apk
[ -f "$fw" ] || { echo "aapt.sh: $fw missing (apt-get install aapt android-framework-res)" >&2; exit 1; }

for f in "$build"/aar-files/*.aar; do
  d=$aars/$(basename "$f" .aar)
  if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
    rm -rf "$d" && mkdir -p "$d" && (cd "$d" && unzip -qo "$f") && touch "$d/.unpacked"
  fi
done

classes=$build/aar-classes
flat=$build/aapt2-flat
mkdir -p "$classes" "$flat"
pkgs=com.ly.tool
libs=()
for d in "$aars"/*/; do
  d=${d%/}
  n=$(basename "$d")
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ] && { [ ! -f "$classes/.aar-$n" ] || [ "$j" -nt "$classes/.aar-$n" ]; }; then
        (cd "$classes" && unzip -qo "$j")
    fi
  done
  touch "$classes/.aar-$n"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [ "$flat/lib-$n.zip" -nt "$d/.unpacked" ] || aapt2 compile --dir "$d/res" -o "$flat/lib-$n.zip"
    libs+=(-R "$flat/lib-$n.zip")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
  fi
done

# Libraries are linked first as overlays, the app's res last, so the app's values win.
rm -f "$flat/app.zip"
aapt2 compile --dir "$root/src/main/res" -o "$flat/app.zip"
gen=$build/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt2 link --auto-add-overlay --manifest "$root/src/main/AndroidManifest.xml" \
  -I "$fw" --java "$gen" -o "$build/resources.ap_" "${assets[@]}" \
  --extra-packages "$pkgs" "${libs[@]}" -R "$flat/app.zip"

cfg=$build/test-config/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$build/resources.ap_
android_custom_package=com.dravetix.exifmodification
PROPS
