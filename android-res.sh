#!/usr/bin/env bash
# Build step (generate-sources): puts the classes of the unpacked AARs on the class path, runs aapt over the
# app's resources and the AARs' resources, and tells Robolectric where the manifest and resource APK are.
set -euo pipefail
cd "$(dirname "$0")"
target=target
aars=$target/aar
gen=$target/generated-sources/r
res=$target/aar-res
mkdir -p "$target/classes" "$aars/test-classes" "$gen" "$res" "$target/test-classes/com/android/tools"

packages="com.evveza.ad:com.qsgsh.reader"
sources=()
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
        rm -rf "${res:?}/$name"
        mkdir -p "$res/$name"
        cp -r "$dir/res" "$res/$name/"
        # aapt (API 29) does not read two forms that newer AARs write.
        find "$res/$name/res" -name '*.xml' -path '*values*' -exec sed -i -E \
            -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
        sources+=(-S "$res/$name/res")
    fi
done

aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${sources[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" -F "$target/resources.ap_"

here=$(pwd)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$here/src/main/AndroidManifest.xml
android_resource_apk=$here/$target/resources.ap_
android_custom_package=com.evveza.adreader
PROPS
