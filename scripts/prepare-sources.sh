#!/usr/bin/env bash
# Runs in maven/app's generate-sources phase: copies src/main/java into <target>/src-in, leaving out the
# first-commit files that scripts/not-yet-compiling.txt names (the files that do not compile yet).
# Arguments: the project root, maven/app's target directory.
set -euo pipefail
base=$(cd "$1" && pwd)
mkdir -p "$2"
target=$(cd "$2" && pwd)
rm -rf "$target/src-in"
mkdir -p "$target/src-in"
grep -v -e '^#' -e '^[[:space:]]*$' "$base/scripts/not-yet-compiling.txt" > "$target/excluded.txt" || true
(cd "$base/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort) \
  | { grep -vxF -f "$target/excluded.txt" || true; } \
  | (cd "$base/src/main/java" && xargs -r cp --parents -t "$target/src-in")
echo "prepare-sources: $(wc -l < "$target/excluded.txt") source files still left out of the build (first-commit files, and new main-cluster classes)"
