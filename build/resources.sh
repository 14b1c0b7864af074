#!/usr/bin/env bash
# Resource step of the app's build (called by build/app/pom.xml): $1 = the repo, $2 = build/app/target.
# Links the app's res with every library's res (unzipped by build/unzip-aars.sh) through Debian's aapt,
# writes R for the app and for each library package, and the config through which Robolectric finds them.
set -euo pipefail
repo=$(cd "$1" && pwd); out=$2; aars=$repo/build/libs/target/aar
framework=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$framework" ] || { echo "resources.sh: needs Debian's aapt and android-framework-res" >&2; exit 1; }
rm -rf "$out/generated-sources/r" "$out/r"
mkdir -p "$out/generated-sources/r" "$out/r" "$out/assets"
args=()
for dir in "$aars"/*/; do [ -d "$dir/res" ] && args+=(-S "$dir/res"); done
aapt package -f --auto-add-overlay --no-version-vectors -M "$repo/src/main/AndroidManifest.xml" \
  -S "$repo/src/main/res" "${args[@]}" -I "$framework" --min-sdk-version 21 --target-sdk-version 29 \
  -m -J "$out/generated-sources/r" --output-text-symbols "$out/r" -F "$out/resources.ap_"
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$repo/src/main/AndroidManifest.xml" | head -1)
# One R per library package: the names of the library's R.txt with the ids that were just linked.
for dir in "$aars"/*/; do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$app" ] || continue
  cat "$dir/R.txt" >> "$out/r/lib-$pkg.txt"
done
for list in "$out"/r/lib-*.txt; do
  [ -f "$list" ] || continue
  pkg=$(basename "$list" .txt); pkg=${pkg#lib-}
  target="$out/generated-sources/r/${pkg//.//}"; mkdir -p "$target"
  sort -u -k2,3 "$list" | awk -v pkg="$pkg" '
    FNR == NR { key = $2 " " $3; v = $4; for (i = 5; i <= NF; i++) v = v " " $i; linked[key] = v; next }
    { key = $2 " " $3; v = (key in linked) ? linked[key] : ($1 == "int" ? "0" : "{ }")
      byType[$2] = byType[$2] sprintf("    public static final %s %s = %s;\n", $1, $3, v) }
    END { printf "package %s;\n\npublic final class R {\n", pkg
          for (t in byType) printf "  public static final class %s {\n%s  }\n", t, byType[t]
          print "}" }' "$out/r/R.txt" - > "$target/R.java"
  rm -f "$list"
done
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$repo/src/main/AndroidManifest.xml
android_merged_assets=$out/assets
android_custom_package=$app
PROPS
