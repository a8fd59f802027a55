#!/bin/sh
# Builds the resource apk that Robolectric loads and writes R for the app's packages and for every
# AAR that has resources, all from one aapt run, so every R holds the same ids.
# Usage: aapt.sh ROOT AAR_RES_DIR R_SRC_DIR APK CODE_PACKAGES
set -e
root=$1; aars=$2; rsrc=$3; apk=$4; packages=$5
args=""
for d in "$aars"/*/; do
    [ -f "$d/package.txt" ] || continue
    [ "$(cat "$d/package.txt")" = androidx.test.monitor ] && continue
    args="$args -S $d/res"
    packages="$packages:$(cat "$d/package.txt")"
done
mkdir -p "$rsrc"
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" $args -A "$root/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$rsrc" -F "$apk" --extra-packages "$packages"
# androidx.core reads R.styleable.ColorStateListItem_android_lStar, which is gone with the attribute (unpack-aar.sh
# drops android:lStar, unknown to this framework): it names the index of the library's own lStar, its fallback.
find "$rsrc" -name R.java -exec sed -i -E 's|^( *)public static final int ColorStateListItem_lStar = ([0-9]+);|&\n\1public static final int ColorStateListItem_android_lStar = \2;|' {} +
