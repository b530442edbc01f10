#!/bin/bash
# Unpacks the AARs that Maven copied to target/aar and puts their classes into target/classes,
# then has aapt make R (for the app and each AAR with resources) and the resource APK that
# Robolectric reads.
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/generated-sources/r
res=() packages=()
for file in target/aar/*.aar; do
  aar="${file%.aar}"
  mkdir -p "$aar" && (cd "$aar" && jar xf "../$(basename "$file")")
  [ -f "$aar/classes.jar" ] && (cd target/classes && jar xf "../../$aar/classes.jar")
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  [ -s "$aar/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F target/resources.ap_
