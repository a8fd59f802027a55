#!/bin/sh
# Unpacks one AAR: its classes.jar (and libs/*.jar) into CLASSES, its res/ into RES/<name>/res with the
# AAR's package name in RES/<name>/package.txt. <id> tags in values are written as <item type="id">,
# which Debian's aapt reads; android:lStar (core 1.7's ColorStateListItem), which its Android 10 framework-res lacks,
# is dropped.
# Usage: unpack-aar.sh AAR CLASSES RES
set -e
aar=$1; classes=$2; res=$3
n=$(basename "$aar" .aar)
t=$(mktemp -d)
unzip -q -o "$aar" -d "$t"
keep="-x META-INF/MANIFEST.MF META-INF/*.SF META-INF/*.RSA META-INF/*.DSA META-INF/com/* META-INF/maven/*"
for j in "$t/classes.jar" "$t"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" $keep -d "$classes"; fi
done
rm -rf "$res/$n"
if [ -d "$t/res" ]; then
    mkdir -p "$res/$n"
    cp -r "$t/res" "$res/$n/res"
    grep -o 'package="[^"]*"' "$t/AndroidManifest.xml" | head -1 | cut -d'"' -f2 > "$res/$n/package.txt"
    for v in "$res/$n"/res/values*/*.xml; do
        [ -f "$v" ] && sed -i -E -e 's|<id name="([^"]*)"[[:space:]]*/>|<item type="id" name="\1"/>|g' -e '/<attr name="android:lStar"\/>/d' "$v"
    done
fi
rm -rf "$t"
