#!/bin/bash
# Run by Maven (exec-maven-plugin) in generate-sources, with the build directory as its argument.
# Maven puts no AAR on a class path, so each AAR's classes are unpacked into target/classes (main)
# or target/test-classes (test only). Debian's aapt then links src/main/res with every AAR's res/
# and writes R for the app and each library package, and the resource APK that Robolectric loads.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")" && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
aars="$target/aars"
rm -rf "$aars" "$target/generated-sources/r"
mkdir -p "$aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

main="$(tr ':' '\n' < "$target/main-aars.txt")"
all="$(tr ':' '\n' < "$target/all-aars.txt")"
res_args=()
packages=()
for aar in $all; do
    dir="$aars/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    if grep -qxF "$aar" <<< "$main"; then classes="$target/classes"; else classes="$target/test-classes"; fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$classes" && jar xf "$jar")
    done
    rm -rf "$classes/META-INF"
    grep -qxF "$aar" <<< "$main" || continue
    if [ -d "$dir/res" ]; then
        # aapt 10 reads ids only as <item type="id" .../>; some AARs write <id .../>.
        find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res_args+=(-S "$dir/res")
    fi
    # A library whose R.txt lists resources reads them from its own R class.
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -I "$framework" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" \
    -F "$target/app.apk"
