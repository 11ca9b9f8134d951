#!/bin/bash
# Puts every unpacked AAR's classes on the class path and makes all R classes with Debian's aapt,
# packing resources, manifest and assets into target/resources.ap_ for Robolectric.
set -e
cd "$(dirname "$0")/.."
ROOT=$(pwd)
T=$ROOT/target
GEN=$T/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
RES=()
PKGS=(droidninja.filepicker)
for aar in "$T"/aar-files/*.aar; do
    d=$T/aars/$(basename "$aar" .aar)
    [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$aar" -d "$d"; }
done
for d in "$T"/aars/*/; do
    # androidx.test's AARs come with Robolectric and are needed by the tests alone.
    case "$d" in */monitor-*|*/core-1.*-test*) DEST=$T/test-classes ;; *) DEST=$T/classes ;; esac
    for jar in "$d"classes.jar "$d"libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$DEST"
    done
    if [ -d "$d"res ] && [ -n "$(ls -A "$d"res)" ]; then
        # aapt v1 reads no aapt2-style <id name="x"/> in values files.
        find "$d"res -path '*values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
        RES+=(-S "${d}res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml | head -1)
        # src/main/java holds androidx.cardview's R with its own numbers.
        [ -n "$pkg" ] && [ "$pkg" != androidx.cardview ] && PKGS+=("$pkg")
    fi
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -J "$GEN" -F "$T/resources.ap_" \
    -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" "${ASSETS[@]}" \
    -I "$FRAMEWORK" --extra-packages "$EXTRA"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$ROOT/src/main/assets
android_custom_package=com.syrolor.resumecreator
PROPS
