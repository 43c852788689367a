#!/usr/bin/env bash
# Unpacks each AAR that copy-dependencies put in target/aar-files: classes.jar, res/ and the manifest go to
# target/aars/<artifact>/ (those built against the old support library jetified). The AARs' classes.jar and the plain jars of target/jar-files are merged into
# target/libs-classes.jar for the app's class path.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aars merged && mkdir -p aars merged
jars=(jar-files/*.jar)
for aar in aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  mkdir -p "aars/$name"
  unzip -qo "$aar" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "aars/$name" 2>/dev/null || true
  if [ -f "aars/$name/classes.jar" ]; then
    # classes built against the old support library get AndroidX references (Jetify.java)
    if { unzip -p "aars/$name/classes.jar" || true; } | grep -qa 'android/support/\(annotation\|design\|v4/view\|v4/widget\|v4/content/ContextCompat\|v4/app/Fragment\|v7\)'; then
      java -cp tools/asm.jar:tools/asm-commons.jar ../Jetify.java "aars/$name/classes.jar" "aars/$name/classes-jetified.jar"
      mv "aars/$name/classes-jetified.jar" "aars/$name/classes.jar"
    fi
    jars+=("aars/$name/classes.jar")
  fi
done
for jar in "${jars[@]}"; do
  (cd merged && unzip -qo "../$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/versions/*' 'module-info.class' 2>/dev/null || true)
done
java -cp tools/asm.jar:tools/asm-commons.jar ../Jetify.java tools/arouter-compiler.jar tools/arouter-compiler-jetified.jar
rm -f libs-classes.jar && (cd merged && zip -qr ../libs-classes.jar .) && rm -rf merged
