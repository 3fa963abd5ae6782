#!/usr/bin/env bash
# Unpacks the AARs' classes into target/classes and links the app's and the libraries' resources
# with Debian's aapt into target/resources.ap_ (and R for every package), which Robolectric reads
# through com/android/tools/test_config.properties. Run by Maven in generate-sources.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/app-res" "$T/generated-sources/r" "$T/test-config"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-config/com/android/tools"

libres=()
pkgs=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -qo "$dir/classes.jar" -d "$T/classes"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Three rewrites that Debian's aapt needs to read the libraries' res.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
      's#(<declare-styleable\b.*?</declare-styleable>)#my $s=$1; $s=~s{(<attr\b[^>]*>)}{my $a=$1; $a=~s/\s+format="[^"]*"// if $a=~/name="android:/; $a}ge; $s#gse' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    libres+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# The app's res, with values/public.xml made from R.java so that the generated R keeps its ids.
cp -r src/main/res "$T/app-res"
python3 build/public-ids.py src/main/java/com/joe/ricepon/R.java "$T/app-res" > "$T/app-res/values/public.xml"

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}"):com.jaydenxiao.common
aapt package -f -m --auto-add-overlay --non-constant-id \
  -I "$FRAMEWORK" -M src/main/AndroidManifest.xml \
  -S "$T/app-res" "${libres[@]}" "${assets[@]}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$extra"

root=$(pwd)
cat > "$T/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$T/resources.ap_
android_custom_package=com.joe.ricepon
PROPS
