#!/usr/bin/env bash
# Lays out the sources the app compiles: src/main/java less the files on build/kept-out.txt (the files that don't
# compile yet, grouped by the app's area) and less the first commit's R classes, whose ids aapt's R takes over (build/aapt.sh).
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
rm -rf "$root/target/src" && mkdir -p "$root/target"
cp -al "$root/src/main/java" "$root/target/src"
find "$root/target/src" -name R.java -delete
{ grep -E '^src/main/java/' "$root/build/kept-out.txt" || true; } | sed "s|^src/main/java/|$root/target/src/|" | xargs -r rm -f
rm -rf "$root/target/kaptStubs" "$root/target/generated-sources/kapt" "$root/target/generated-sources/kaptKotlin"
