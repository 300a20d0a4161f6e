#!/usr/bin/env bash
# Android steps that Maven has no plugin for: copies the source folders that are
# in the build, unpacks the AARs onto the class path, links the resources with Debian's aapt into
# R classes and a resource table, and tells Robolectric where that table is.
# Usage: android-build.sh <build dir> <file of excluded paths, relative to src/main/java>
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
excludes=$2
framework=/usr/share/android-framework-res/framework-res.apk

# 1. sources: src/main/java and src/test/java less the excluded paths, and stubs/
rm -rf "$out/src-in" && mkdir -p "$out/src-in"
grep -v '^\s*\(#.*\)\?$' "$excludes" | grep -v '^!' | sed 's|^|./|; s|/$||' > "$out/excludes.tar" || true
tar -C "$root/src/main/java" -cf - --anchored --exclude-from="$out/excludes.tar" . | tar -C "$out/src-in" -xf -
# a line "!path" takes a path back in from an excluded folder
for path in $(sed -n 's|^!||p' "$excludes"); do
    tar -C "$root/src/main/java" -cf - "$path" | tar -C "$out/src-in" -xf -
done
# tests of the folders that are in
rm -rf "$out/test-src-in" && mkdir -p "$out/test-src-in"
tar -C "$root/src/test/java" -cf - --anchored --exclude-from="$out/excludes.tar" . | tar -C "$out/test-src-in" -xf -
for path in $(sed -n 's|^!||p' "$excludes"); do
    if [ -e "$root/src/test/java/$path" ]; then
        tar -C "$root/src/test/java" -cf - "$path" | tar -C "$out/test-src-in" -xf -
    fi
done
# stubs/: stand-ins for outside code that can't be had (each file says what it stands in for)
if [ -d "$root/stubs" ]; then tar -C "$root/stubs" -cf - . | tar -C "$out/src-in" -xf -; fi

# 2. AARs: unpack each, put its classes on the class path, make its resources readable by aapt v1
mkdir -p "$out/classes" "$out/aar"
res_args=(-S "$root/src/main/res")
packages=()
for aar in "$out"/aars/*.aar; do
    [ -e "$aar" ] || continue
    dir="$out/aar/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out/classes"
        [ -d "$dir/res" ] && python3 "$root/tools/aapt1-compat.py" "$dir/res" "$framework"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

# 3. resources: one table, and an R class for the app and for every package whose R is used
rm -rf "$out/generated-sources/r" && mkdir -p "$out/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]:-}${packages[*]:+:}com.stripe.cots")
aapt package -f -m --auto-add-overlay \
    -M "$root/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" \
    --extra-packages "$extra" -J "$out/generated-sources/r" -F "$out/resources.ap_"
# androidx.core reads android:lStar, which API 29 lacks: its index is that of the library's lStar
for r in $(grep -rl 'int ColorStateListItem_lStar = ' "$out/generated-sources/r"); do
    sed -i 's|^\( *\)public static final int ColorStateListItem_lStar = \([0-9]*\);|&\n\1public static final int ColorStateListItem_android_lStar = \2;|' "$r"
done
# the committed R.java holds the app's ids (public.xml keeps aapt to the same values)
rm -f "$out/generated-sources/r/uk/co/ixrilio/football/R.java"

# 4. Robolectric reads the table through this file on the test class path
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=uk.co.ixrilio.football
EOF
