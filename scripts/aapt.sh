#!/bin/bash
# Runs in generate-sources: puts AAR classes on the class path (target/classes, target/test-classes),
# links app + AAR resources with aapt v1, writes R.java and test_config.properties.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar
RES=(-S src/main/res)
PKGS=()
for a in $T/aar-files/*.aar; do
  n=$(basename "$a" .aar)
  if [ ! -d "$T/aar/$n" ]; then
    unzip -qo "$a" -d "$T/aar/$n"
    # aapt v1 compatibility fixes for aapt2-era AAR values: <id name=x/> shorthand and
    # format= on android: attrs inside declare-styleable ("Attribute ... has already been defined")
    if [ -d "$T/aar/$n/res" ]; then
      find "$T/aar/$n/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
        s#<id name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
        s#<id name="([^"]+)"\s*>\s*</id>#<item type="id" name="$1"/>#g;
        s#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="$1"#g;
        s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="$1"#g;'
      # aapt v1 rejects forward @id references that aapt2 accepts
      find "$T/aar/$n/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r perl -pi -e 's#"\@id/#"\@+id/#g'
    fi
  fi
done
for d in $T/aar/*/; do
  n=$(basename "$d")
  # test-only AARs (androidx.test:*) go to test-classes
  case "$n" in monitor-*|espresso-*|runner-*|junit-1.*|rules-*) dest=$T/test-classes ;; *) dest=$T/classes ;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $dest -x 'META-INF/*'
  if [ -d "$d/libs" ]; then for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $dest -x 'META-INF/*'; done; fi
  if [ "$dest" = "$T/classes" ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES+=(-S "${d%/}/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  --extra-packages "$EXTRA" -I $FW \
  -J $T/generated-sources/r -F $T/resources.ap_
# Robolectric binary-resources config (paths relative to project root = surefire working dir)
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.eltefen.englishtorussiantranslator
PROPS
[ -d src/main/assets ] && echo "android_merged_assets=src/main/assets" >> $T/test-classes/com/android/tools/test_config.properties
echo "aapt ok: ${#PKGS[@]} library packages"
