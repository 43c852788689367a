#!/usr/bin/env bash
# Links the app's resources with Debian's aapt: src/main/res (with values/public.xml, made by public_xml.py, so that
# each resource keeps the id that the first commit's R classes give it) over the res/ of each library AAR.
# Writes target/generated-sources/r (R for the app's package and every package that imports an R) and
# target/app.ap_, which Robolectric loads (com/android/tools/test_config.properties).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=${OUT:-$root/target}
aars=$root/build/libs/target/aars
rm -rf "$out/res" "$out/generated-sources/r" && mkdir -p "$out/res" "$out/generated-sources/r"
cp -r "$root/src/main/res/." "$out/res/"
python3 "$root/build/public_xml.py" "$root/src/main/java" "$root/src/main/res" "$out/res"
python3 "$root/build/lib_res.py" "$aars" "$out/lib-res"
args=(-S "$out/res")
pkgs=()
for lib in "$aars"/*/; do
  [ -d "$out/lib-res/$(basename "$lib")/res" ] && args+=(-S "$out/lib-res/$(basename "$lib")/res")
  p=$(grep -o 'package="[^"]*"' "$lib/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2 || true)
  [ -n "$p" ] && pkgs+=("$p")
done
# the project's own packages that hold or import an R class
while read -r p; do pkgs+=("$p"); done < <(
  { find "$root/src/main/java" -name R.java -printf '%h\n' | sed "s|$root/src/main/java/||; s|/|.|g"
    grep -rhoE '^import [a-zA-Z0-9_.]+\.R(\.[a-z]+)?;?$' "$root/src/main/java" | sed -E 's/^import //; s/;$//; s/\.R(\.[a-z]+)?$//'
  } | sort -u)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$(grep -o 'package="[^"]*"' "$root/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)" | paste -sd: -)
# a resource file that aapt rejects is left out with a warning (the code that uses it then doesn't compile)
for try in 1 2 3 4 5 6 7 8; do
  if aapt package -f -m --auto-add-overlay --no-version-vectors \
      -M "$root/src/main/AndroidManifest.xml" "${args[@]}" \
      -I /usr/share/android-framework-res/framework-res.apk -A "$root/src/main/assets" \
      --extra-packages "$extra" -J "$out/generated-sources/r" -F "$out/app.ap_" 2> "$out/aapt.err"; then
    break
  fi
  # a public id for a name that aapt finds no definition of is dropped; any other file with an error is left out
  undefined=$(grep -oE 'Public symbol [a-z]+/[A-Za-z0-9_.]+ declared here is not defined' "$out/aapt.err" | cut -d' ' -f3 || true)
  bad=$(grep -oE "^$out/res/[^:]+" "$out/aapt.err" | grep -v 'values/public.xml$' | sort -u || true)
  [ -n "$bad$undefined" ] && [ $try -lt 8 ] || { cat "$out/aapt.err" >&2; exit 1; }
  for sym in $undefined; do
    sed -i "\|<public type=\"${sym%%/*}\" name=\"${sym#*/}\" |d" "$out/res/values/public.xml"
  done
  if [ -n "$bad" ]; then
    echo "aapt: leaving out $(echo "$bad" | sed "s|$out/res/||" | tr '\n' ' ')" >&2
    rm -f $bad
    python3 "$root/build/public_xml.py" "$root/src/main/java" "$out/res" "$out/res"
  fi
done
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$out/app.ap_
android_custom_package=com.brarofen.yuewan
PROPS
