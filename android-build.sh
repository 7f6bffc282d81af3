#!/usr/bin/env bash
# Run by maven-antrun-plugin in generate-sources (argument: the build directory).
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes.jar and libs/*.jar on the
# class path, and makes R for the app and every library with resources with Debian's aapt, plus the
# resource APK, manifest and assets that Robolectric loads (test_config.properties).
set -euo pipefail
T=$1
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/android/assets" "$T/classes" "$T/test-classes"
res=(); pkgs=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for a in "$T"/aars-$scope/*.aar; do
    [ -e "$a" ] || continue
    name=$(basename "$a" .aar)
    [ $scope = test ] && [ -e "$T/aars-main/$name.aar" ] && continue
    d=$T/aar/$name
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && { unzip -qo "$j" -d "$out" -x 'META-INF/*' || [ $? -le 1 -o $? -eq 11 ]; }
    done
    if [ $scope = main ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      # aapt v1 rejects format= on an android: attr inside a library declare-styleable
      sed -i -E 's/<attr format="[^"]*" (name="android:[^"]*")/<attr \1/g' "$d"/res/values*/*.xml
      res+=(-S "$d/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
  done
done
cp src/main/AndroidManifest.xml "$T/android/AndroidManifest.xml"
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/android/assets/"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$T/android/resources.ap_"
