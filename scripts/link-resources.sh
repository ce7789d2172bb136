#!/usr/bin/env bash
# Called by Maven (generate-sources) from the project's root. Unpacks the AARs that Maven copied to
# target/aars, links their resources and the app's with Debian's aapt into R classes and a resource
# package, and puts the AARs' classes and the compiled R classes in target/aar-classes for the
# compilers. Also writes the file through which Robolectric finds the app's manifest and resources.
set -euo pipefail
T=target
rm -rf $T/aar $T/aar-classes $T/gen $T/test-config
mkdir -p $T/aar $T/aar-classes $T/gen $T/test-config/com/android/tools

res=() packages=()
for aar in $T/aars/*.aar; do
  dir=$T/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/aar-classes
  [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] || continue
  # AAPT 1 can't read three forms that AAPT 2 writes.
  find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name=#<item type="id" name=#g' \
    -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
  find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

aapt package -f -m --auto-add-overlay -J $T/gen -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $T/nfctools.ap_
find $T/gen -name R.java -print0 | xargs -0 javac -nowarn -d $T/aar-classes

cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/nfctools.ap_
android_custom_package=com.valdetec.nfctools
PROPS
