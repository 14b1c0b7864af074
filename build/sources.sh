#!/usr/bin/env bash
# Called by build/app/pom.xml: copies stubs/ and src/main/java of the repo $1 into $2/sources, less the files
# named in $3 (paths under src/main/java, the pom's list of files not in the build yet).
set -euo pipefail
out=$2/sources
rm -rf "$out"; mkdir -p "$out"
[ ! -d "$1/stubs" ] || cp -r "$1/stubs/." "$out/"
cp -r "$1/src/main/java/." "$out/"
for f in $3; do rm -f "$out/$f"; done
