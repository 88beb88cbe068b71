#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (classes into target/classes, test-only ones into
# target/test-classes), then runs aapt: the app's R classes, each AAR's R, and the resources apk.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

main_aars=$(tr ':' '\n' < "$T/aars-main.txt")
res_args=()
n=0
for aar in $(tr ':' '\n' < "$T/aars-test.txt"); do
    n=$((n + 1))
    dir="$T/aar/$n"
    unzip -q -o "$aar" -d "$dir"
    if grep -qxF "$aar" <<< "$main_aars"; then out="$T/classes"; else out="$T/test-classes"; fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
    [ "$out" = "$T/test-classes" ] && continue
    if [ -d "$dir/res" ]; then
        # aapt1 rejects three constructs of these AARs' resources; rewrite them in the copies.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)" ?/>#<item type="id" name="\1"/>#g' \
            -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
        find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        cat "$dir/R.txt" >> "$T/aar/$pkg.rtxt"
    fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res "${res_args[@]}" \
    --custom-package tai.mengzhu.circle --extra-packages com.yioiib.gaznda.pin:androidx.legacy.v4 \
    -J "$T/generated-sources/r" --output-text-symbols "$T" -F "$T/resources.ap_"

# Each AAR's own R class, from its R.txt with the final ids of target/R.txt.
for rtxt in "$T"/aar/*.rtxt; do
    pkg=$(basename "$rtxt" .rtxt)
    out="$T/generated-sources/r/${pkg//.//}"
    mkdir -p "$out"
    sort -u -k2,3 "$rtxt" | awk -v pkg="$pkg" '
        NR == FNR { v = $4; for (i = 5; i <= NF; i++) v = v " " $i; final[$2 " " $3] = v; next }
        ($2 " " $3) in final { rows[$2] = rows[$2] sprintf("        public static final %s %s = %s;\n", $1, $3, final[$2 " " $3]) }
        END {
            printf "package %s;\n\npublic final class R {\n", pkg
            for (c in rows) printf "    public static final class %s {\n%s    }\n", c, rows[c]
            print "}"
        }' "$T/R.txt" - > "$out/R.java"
done
