#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved, runs Debian's aapt (1) over the app's res/ and theirs, compiles the
# R classes and writes the file through which Robolectric finds the manifest, resources and assets.
# $1: this module's target directory.
set -euo pipefail
target=$1
root=$(cd "$target/../.." && pwd)
main=$root/src/main
aars=$target/aars
classes=$target/classes
framework=/usr/share/android-framework-res/framework-res.apk
# R classes of these packages are part of the first commit (fixed ids): aapt must not make them again.
own_r="androidx.lifecycle.ktx androidx.lifecycle.process androidx.lifecycle.reactivestreams androidx.lifecycle.reactivestreams.ktx androidx.lifecycle.service androidx.lifecycle.viewmodel.ktx"
mkdir -p "$classes"

stamp=$aars/.list
if [ ! -f "$stamp" ] || ! cmp -s "$stamp" "$target/aars.txt"; then
  rm -rf "$aars"; mkdir -p "$aars"
  tr ':' '\n' < "$target/aars.txt" | while IFS= read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    dir=$aars/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qq -o "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d "$classes" || [ $? = 11 ]; }
    done
    if [ -d "$dir/res" ]; then
      # Idioms of newer AARs that aapt 1 rejects.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  done
  cp "$target/aars.txt" "$stamp"
fi

# Resources: the app's first (first -S wins), then each AAR's; packages whose R the library code needs.
res_args=(-S "$main/res")
pkgs=()
assets=$target/merged-assets
rm -rf "$assets"; mkdir -p "$assets"
[ -d "$main/assets" ] && cp -r "$main/assets/." "$assets/"
for dir in "$aars"/*/; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  [ -d "$dir/assets" ] && cp -rn "$dir/assets/." "$assets/"
  if [ -s "$dir/R.txt" ]; then
    pkg=$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | sed 's/package="//;s/"//')
    case " $own_r " in *" $pkg "*) ;; *) pkgs+=("$pkg") ;; esac
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'jp.co.fenvelin.android.ninshin' | paste -sd: -)
rsrc=$target/r-src
rm -rf "$rsrc"; mkdir -p "$rsrc"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" -A "$assets" \
  -J "$rsrc" -F "$target/resources.ap_" --min-sdk-version 21 --target-sdk-version 30 \
  --extra-packages "$extra"
javac -nowarn -proc:none --release 11 -d "$classes" $(find "$rsrc" -name '*.java')

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_merged_assets=$assets
android_resource_apk=$target/resources.ap_
android_custom_package=jp.co.fenvelin.android.ninshin
PROPS
