#!/usr/bin/env bash
# Build step (generate-sources): puts the classes of the unpacked AARs on the class path, runs aapt2 over the
# app's resources and the AARs' resources, and tells Robolectric where the manifest and resource APK are.
set -euo pipefail
cd "$(dirname "$0")"
target=target
aars=$target/aar
gen=$target/generated-sources/r
flat=$target/aapt2
rm -rf "$gen" "$flat"
mkdir -p "$target/classes" "$aars/test-classes" "$gen" "$flat" "$target/test-classes/com/android/tools"

packages="com.evveza.ad:com.qsgsh.reader"
overlays=()
for aar in "$aars"/*.aar "$aars"/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar-unpacked/$name
    case "$aar" in "$aars"/test/*) dir=$target/aar-unpacked/test/$name ;; esac
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    case "$aar" in
        "$aars"/test/*) classes="$aars/test-classes" ;;
        *) classes="$target/classes" ;;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # exit code 11: the jar holds no file outside META-INF
        [ -f "$jar" ] && { unzip -qo "$jar" -x 'META-INF/*' -d "$classes" || [ $? -eq 11 ]; }
    done
    case "$aar" in "$aars"/test/*) continue ;; esac
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages:$pkg"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        aapt2 compile --dir "$dir/res" -o "$flat/$name.zip"
        overlays+=(-R "$flat/$name.zip")
    fi
done

aapt2 compile --dir src/main/res -o "$flat/app.zip"
# The app's resources come last, so they override the libraries'. values/public.xml pins the ids that the
# committed com/torvalia/adsdk/R.java holds; they follow aapt2's numbering of types (anim 0x01, attr 0x03).
aapt2 link -o "$target/resources.ap_" --manifest src/main/AndroidManifest.xml --java "$gen" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" --auto-add-overlay \
    "${overlays[@]}" -R "$flat/app.zip"

here=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_resource_apk=$here/$target/resources.ap_
android_custom_package=com.evveza.adreader
PROPS
