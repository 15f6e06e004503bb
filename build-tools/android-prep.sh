#!/usr/bin/env bash
# Android resource/AAR step for a plain-Maven build. Run by maven-antrun-plugin in
# generate-sources, with the project base directory as working directory.
#  in : target/aar/main-aars.txt, target/aar/test-aars.txt (dependency:build-classpath, includeTypes=aar)
#  out: AAR classes (classes.jar + libs/*.jar) unpacked into target/classes (main) / target/test-classes (test-only)
#       target/generated-sources/r/**/R.java  (app package + every library package with resources)
#       target/aar/resources.ap_              (compiled resources + binary manifest, aapt package -F)
#       target/aar/assets                     (app assets + AAR assets)
#       target/test-classes/com/android/tools/test_config.properties (read by Robolectric)
set -euo pipefail
T=target
A=$T/aar
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MAX_RES_API=${MAX_RES_API:-29}
SKIP_R=" ${AAPT_SKIP_R_PACKAGES:-} "
command -v aapt >/dev/null || { echo "android-prep: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

manifest_package() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

# AAR resources are compiled by aapt2 upstream; old aapt (v1) rejects three aapt2-isms:
#  <id name="x"/> shorthand, a format= on an <attr name="android:..."> inside a styleable,
#  forward references "@id/x" to an id that is declared (@+id/x) further down the file,
#  and a <dimen> whose value is a fraction (30%) (material >= 1.6).
sanitize_res() {
  [ -d "$1" ] || return 0
  # resource dirs for an API above the framework we link against cannot link (they use its newer
  # attrs/colors): drop them. Debian's framework-res.apk is API 29.
  local dir api
  for dir in "$1"/*-v[0-9]*; do
    [ -d "$dir" ] || continue
    api=$(basename "$dir" | sed -n 's/.*-v\([0-9][0-9]*\)\(-.*\)\{0,1\}$/\1/p')
    if [ -n "$api" ] && [ "$api" -gt "$MAX_RES_API" ]; then rm -rf "$dir"; fi
  done
  find "$1" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e '/<attr [^>]*name="android:/ s/ format="[^"]*"//' \
    -e 's#<dimen name="\([^"]*\)">\([-0-9.]*%p\{0,1\}\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  find "$1" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

# unpack_aars LISTFILE UNPACK_ROOT CLASSES_DIR
unpack_aars() {
  local list=$1 root=$PWD/$2 classes=$PWD/$3 i=0 aar d j
  mkdir -p "$root" "$classes"
  if [ -f "$root/.stamp" ] && [ -f "$classes/.aar-stamp-$(basename "$root")" ] && cmp -s "$list" "$root/.stamp"; then
    return 0   # same AAR set as last time, already unpacked
  fi
  rm -rf "$root"; mkdir -p "$root"
  [ -s "$list" ] || { cp "$list" "$root/.stamp"; return 0; }
  for aar in $(tr ':' ' ' < "$list"); do
    i=$((i+1))
    d="$root/$(printf '%03d' "$i")-$(basename "$aar" .aar)"
    mkdir -p "$d"
    (cd "$d" && jar xf "$aar")
    sanitize_res "$d/res"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      # built against the old support library (SmartRefreshLayout 2.x): Jetifier rewrites it to androidx
      mkdir -p "$d/x" && (cd "$d/x" && jar xf "$j")
      if grep -rqa 'android/support/' "$d/x"; then
        java -cp "$T/jetifier/*" "$(dirname "$0")/Jetify.java" "$j" "$j.jetified.jar"
        j="$j.jetified.jar"
      fi
      rm -rf "$d/x"
      (cd "$classes" && jar xf "$j")
    done
  done
  rm -f "$classes/META-INF/MANIFEST.MF"
  cp "$list" "$root/.stamp"; touch "$classes/.aar-stamp-$(basename "$root")"
}
unpack_aars "$A/main-aars.txt" "$A/main" "$T/classes"
unpack_aars "$A/test-aars.txt" "$A/test" "$T/test-classes"

# ---- resources: app res first (wins), then libraries in Maven's resolution order ----
GEN=$T/generated-sources/r
rm -rf "$GEN" "$A/assets"; mkdir -p "$GEN" "$A/assets"
args=(package -f -m --auto-add-overlay --no-version-vectors
      -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" -J "$GEN" -F "$A/resources.ap_"
      -S src/main/res)
pkgs=()
for d in "$A"/main/*/; do
  d=${d%/}
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$A/assets/"
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  pkg=$(manifest_package "$d/AndroidManifest.xml")
  args+=(-S "$d/res")
  case "$SKIP_R" in *" $pkg "*) echo "android-prep: no R class for $pkg (skipped)";; *) pkgs+=("$pkg");; esac
done
[ -d src/main/assets ] && cp -r src/main/assets/. "$A/assets/"
args+=(-A "$A/assets")
if [ ${#pkgs[@]} -gt 0 ]; then
  args+=(--extra-packages "$(IFS=:; echo "${pkgs[*]}")")
fi
echo "android-prep: aapt ${args[*]}" > "$A/aapt-command.txt"
aapt "${args[@]}"

# ---- hand the compiled resources to Robolectric (binary resources mode) ----
P=$(pwd)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_resource_apk=$P/$A/resources.ap_
android_merged_assets=$P/$A/assets
android_custom_package=$(manifest_package src/main/AndroidManifest.xml)
PROPS
echo "android-prep: R classes for $(manifest_package src/main/AndroidManifest.xml) + ${#pkgs[@]} library packages; $(ls "$A/main" | wc -l) main AARs, $(ls "$A/test" | wc -l) test AARs"
