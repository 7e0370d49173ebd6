#!/usr/bin/env bash
# Makes the AARs copied into $1/aars usable by a plain Maven build:
#  - classes.jar and libs/*.jar of each AAR are unpacked into $1/classes (this module's jar);
#  - each AAR's res/ is staged into $1/aar-res/<aar>/res for Debian's aapt (Android 10), with the
#    constructs that aapt can't read rewritten, and its package name appended to $1/aar-res/packages.txt;
#  - manifest entries of the AARs are kept in $1/aar-res/<aar>/AndroidManifest.xml.
set -euo pipefail
out=$1
rm -rf "$out/aar-x" "$out/aar-res"
mkdir -p "$out/classes" "$out/aar-x" "$out/aar-res"
: > "$out/aar-res/packages.txt"
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  x="$out/aar-x/$name"
  mkdir -p "$x"
  unzip -q -o "$aar" -d "$x"
  for j in "$x/classes.jar" "$x"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$out/classes"
  done
  if [ -f "$x/AndroidManifest.xml" ]; then
    mkdir -p "$out/aar-res/$name"
    cp "$x/AndroidManifest.xml" "$out/aar-res/$name/"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)
    if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] && [ -n "$pkg" ]; then
      cp -r "$x/res" "$out/aar-res/$name/res"
      echo "$pkg" >> "$out/aar-res/packages.txt"
    fi
  fi
done
rm -f "$out"/classes/META-INF/*.SF "$out"/classes/META-INF/*.RSA "$out"/classes/META-INF/*.DSA "$out/classes/module-info.class"
# Debian's aapt is Android 10's: it reads neither <id name=".."/> nor android:lStar.
find "$out/aar-res" -name '*.xml' -path '*/res/*' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g' -e '/android:lStar/d'
sort -u -o "$out/aar-res/packages.txt" "$out/aar-res/packages.txt"
