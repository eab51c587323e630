#!/usr/bin/env bash
# Run by Maven at generate-sources. It lays out the sources to compile (src/main/java and each
# stubs/*/java, less the files named in build/excluded.txt), puts each AAR's classes on the class
# path, compiles src/main/res with the AARs' resources through Debian's aapt2 into R.java and a
# resource apk, and writes the test_config.properties through which Robolectric finds them.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
t=$top/target
rm -rf "$t/build-src" "$t/generated-sources/r" "$t/kotlin-visible"
rm -rf "$t/classes" "$t/kotlin-classes"
mkdir -p "$t/build-src" "$t/kotlin-visible" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"

(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' \
  | { grep -vxF -f "$top/build/excluded.txt" || true; } | xargs -r cp --parents -t "$t/build-src")
for d in stubs/*/java; do [ -d "$d" ] && cp -r "$d/." "$t/build-src/"; done
# For diagnosis only (SEE_EXCLUDED=1): Kotlin also reads the left-out Java files' declarations, so
# that its errors show what is wrong in the Kotlin files themselves. The build itself never sets it.
if [ "${SEE_EXCLUDED:-}" = 1 ]; then
  (cd src/main/java && grep '\.java$' "$top/build/excluded.txt" | xargs -r cp --parents -t "$t/kotlin-visible")
fi

libs=(); pkgs=()
mkdir -p "$t/flat"
for f in "$t"/aar/*.aar; do
  a=${f%.aar}
  [ -d "$a" ] || unzip -qo "$f" -d "$a"
  [ -f "$a/classes.jar" ] && unzip -qo "$a/classes.jar" -d "$t/classes"
  for j in "$a"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"; done
  if [ -d "$a/res" ] && [ -n "$(ls -A "$a/res")" ]; then
    flat="$t/flat/$(basename "$a").zip"
    [ -f "$flat" ] || aapt2 compile --dir "$a/res" -o "$flat"
    libs+=(-R "$flat")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
rm -f "$t/flat/app.zip"
aapt2 compile --dir src/main/res -o "$t/flat/app.zip"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link -o "$t/resources.ap_" -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml --auto-add-overlay "${libs[@]}" -R "$t/flat/app.zip" \
  "${assets[@]}" --java "$t/generated-sources/r" --extra-packages "$extra"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$top/src/main/assets
android_custom_package=ru.cynetro.igooods
PROPS
