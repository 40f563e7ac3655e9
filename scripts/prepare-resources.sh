#!/usr/bin/env bash
# Runs in maven/libs' generate-sources phase, after the AARs are copied into <target>/aar-files/:
#  1. unpacks each AAR into <target>/aar/<name>/ and copies its resources, mended where Debian's aapt 1 rejects them;
#  2. runs aapt: R.java for the app package, nu.veldezo.event_core and every AAR package (the same ids),
#     and the resource APK <target>/resources.ap_; aapt 1 knows no navigation folder, so the app's
#     navigation graphs go in as xml resources and each R gets a navigation class with their ids;
#  3. puts the AARs' classes into <target>/classes, which the module packs with R;
#  4. writes Robolectric's test_config.properties with this checkout's paths.
# Arguments: the project root, maven/libs' target directory.
set -euo pipefail
base=$(cd "$1" && pwd)
target=$(cd "$2" && pwd)
app_package=com.mylaps.eventapp.euroeyescyclassics2021
framework=/usr/share/android-framework-res/framework-res.apk

# 1. library resources
rm -rf "$target/aar" "$target/aar-res"
mkdir -p "$target/aar" "$target/aar-res"
for file in "$target"/aar-files/*.aar; do
  unzip -qo "$file" -d "$target/aar/$(basename "$file" .aar)"
done
rm -rf "$target/app-res"
cp -r "$base/src/main/res" "$target/app-res"
if [ -d "$target/app-res/navigation" ]; then
  mkdir -p "$target/app-res/xml"
  mv "$target/app-res/navigation"/*.xml "$target/app-res/xml/"
  rmdir "$target/app-res/navigation"
fi
res_args=(-S "$target/app-res")
packages=(nu.veldezo.event_core)
for aar in "$target"/aar/*/; do
  name=$(basename "$aar")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$aar/res" ] || continue
  out="$target/aar-res/$name"
  cp -r "$aar/res" "$out"
  # resource folders for frameworks newer than aapt's API 29 one
  find "$out" -maxdepth 1 -type d -regex '.*-v3[0-9]\(-.*\)?' -exec rm -rf {} +
  find "$out" -name '*.xml' -path '*/values*' -exec sed -i -E \
    -e 's|<id name="([^"]*)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="(android:[^"]*)"|<attr name="\1"|g' \
    -e 's|<attr name="(android:[^"]*)" format="[^"]*"|<attr name="\1"|g' {} +
  find "$out" -name '*.xml' -path '*/layout*' -exec sed -i -e 's|"@id/|"@+id/|g' {} +
  res_args+=(-S "$out")
done

# 2. aapt
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
extra=$(printf '%s\n' "${packages[@]}" | grep -vxF "$app_package" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"
graphs=$(find "$base/src/main/res/navigation" -name '*.xml' -printf '%f\n' 2>/dev/null | sed 's/\.xml$//' | paste -sd'|')
if [ -n "$graphs" ]; then
  find "$target/generated-sources/r" -name R.java | while read -r file; do
    awk -v graphs="^($graphs)$" '
      /public static final class / { type = $5 }
      type == "xml" && /public static final int / { split($5, field, "="); if (field[1] ~ graphs) nav = nav "        public static final int " $5 "\n" }
      { lines[n++] = $0 }
      END { for (i = 0; i < n - 1; i++) print lines[i]; printf "    public static final class navigation {\n%s    }\n%s\n", nav, lines[n - 1] }
    ' "$file" > "$file.tmp" && mv "$file.tmp" "$file"
  done
fi

# 3. the AARs' classes
mkdir -p "$target/classes"
for jar in "$target"/aar/*/classes.jar; do
  unzip -qo "$jar" -d "$target/classes"
done

# 4. Robolectric's view of the app
mkdir -p "$target/test-config/com/android/tools"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app_package
PROPS
