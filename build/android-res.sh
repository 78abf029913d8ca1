#!/usr/bin/env bash
# Runs at 'initialize' (exec-maven-plugin), after maven-dependency-plugin copied the
# AAR files to target/aar (compile+runtime) and target/aar-test (test scope):
#  - unzips each AAR, puts its classes.jar (+ libs/*.jar) into target/classes
#    (target/test-classes for test AARs), where javac, kotlinc, kapt and surefire see them;
#  - runs Debian's aapt over src/main/AndroidManifest.xml + src/main/res/ + the AARs' res/,
#    giving target/resources.ap_ (for Robolectric) and R.java for the manifest's
#    com.pritalia.wilenska and --extra-packages (com.pritalia and every AAR's package)
#    in target/generated-sources/r.
set -euo pipefail
base=${1:?basedir}; target=${2:?build dir}
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$fw" ] || {
  echo "android-res.sh: need 'apt-get install -y aapt android-framework-res'" >&2; exit 1; }
out=$target/aar-unpacked; gen=$target/generated-sources/r
rm -rf "$out" "$gen"; mkdir -p "$out" "$gen" "$target/classes" "$target/test-classes"
res_args=(); pkgs=com.pritalia; n_aar=0
unpack() { # $1 = folder of .aar files, $2 = where their classes go
  local f n d p j
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    n=$(basename "$f" .aar); d=$out/$n; n_aar=$((n_aar + 1))
    unzip -q -o "$f" -d "$d"
    unzip -q -o "$d/classes.jar" -d "$2"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2"; done
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
      # aapt (v1) knows neither aapt2's <id name=".."/> nor API 31's android:lStar
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item name="\1" type="id"/>#g' \
        -e 's#<attr name="android:lStar"[[:space:]]*/>##g' {} +
      res_args+=(-S "$d/res")
    fi
    # an R class only for AARs whose R.txt is not empty (the others never read theirs)
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ -s "$d/R.txt" ] && pkgs=$pkgs:$p
  done
  return 0
}
unpack "$target/aar" "$target/classes"
unpack "$target/aar-test" "$target/test-classes"
# first -S wins: the app's res/ overrides the AARs'
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I "$fw" -J "$gen" -F "$target/resources.ap_" \
  --extra-packages "$pkgs"
# androidx.core's ColorStateListInflaterCompat reads R.styleable.ColorStateListItem_android_lStar,
# dropped above: alias it to the app-namespace lStar index so that the field exists
find "$gen" -name R.java -exec sed -i -E \
  's#(public static final int ColorStateListItem_lStar = ([0-9]+);)#\1 public static final int ColorStateListItem_android_lStar = \2;#' {} +
echo "android-res.sh: $n_aar AARs, $(find "$gen" -name R.java | wc -l) R.java files, target/resources.ap_"
