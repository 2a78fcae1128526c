#!/usr/bin/env bash
# Run by Maven at generate-sources. Unpacks each AAR's classes onto the class path (the AARs that
# only the tests bring onto the tests' one), makes R and the resource APK in one run of Debian's
# aapt (the app's res first, then the libraries' in Maven's order), and tells Robolectric where
# the APK and the manifest are.
set -eu
cd "$(dirname "$0")"
t=target
rm -rf "$t/aars"
mkdir -p "$t/aars" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=(-S src/main/res)
pkgs=()
n=0
main=$(tr ':' '\n' < "$t/aars-main.txt")
for aar in $main $(tr ':' '\n' < "$t/aars-test.txt" | grep -vxF "$main" || true); do
    n=$((n + 1))
    dir="$t/aars/$n-$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    if grep -qxF "$aar" <<< "$main"; then
        unzip -q -o "$dir/classes.jar" -d "$t/classes"
        if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then res+=(-S "$dir/res"); fi
        if [ -s "$dir/R.txt" ]; then
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
        fi
    else
        unzip -q -o "$dir/classes.jar" -d "$t/test-classes"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$t/resources.ap_" \
    "$PWD/src/main/AndroidManifest.xml" > "$t/test-classes/com/android/tools/test_config.properties"
