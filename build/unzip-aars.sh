#!/usr/bin/env bash
# Called by build/libs/pom.xml with $1 = build/libs/target: unzips every AAR that Maven copied into aar/<name>
# (their res/ for build/resources.sh) and puts its classes on the libs module's output.
set -euo pipefail
out=$1
mkdir -p "$out/aar" "$out/classes"
for f in "$out"/aars/*.aar; do
  name=$(basename "$f" .aar); dir="$out/aar/$name"
  [ -d "$dir" ] && continue
  mkdir -p "$dir"; unzip -q -o "$f" -d "$dir"
  # Debian's aapt (v1) reads neither <id name=".."/> nor format= on android: attributes inside declare-styleable.
  [ ! -d "$dir/res" ] || find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"( /|/)>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  # nor an @id/x that comes before its @+id/x in the same layout
  [ ! -d "$dir/res" ] || find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ ! -f "$jar" ] || unzip -q -o "$jar" -d "$out/classes"
  done
done
