#!/usr/bin/env bash
# Unpacks each AAR that copy-dependencies put in target/aar-files: classes.jar, res/ and the manifest go to
# target/aars/<artifact>/. The AARs' classes.jar and the plain jars of target/jar-files are merged into
# target/libs-classes.jar for the app's class path.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aars merged && mkdir -p aars merged
jars=(jar-files/*.jar)
for aar in aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  mkdir -p "aars/$name"
  unzip -qo "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "aars/$name" 2>/dev/null || true
  [ -f "aars/$name/classes.jar" ] && jars+=("aars/$name/classes.jar")
done
for jar in "${jars[@]}"; do
  (cd merged && unzip -qo "../$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/versions/*' 'module-info.class' 2>/dev/null || true)
done
rm -f libs-classes.jar && (cd merged && zip -qr ../libs-classes.jar .) && rm -rf merged
