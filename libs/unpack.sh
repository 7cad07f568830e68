#!/bin/bash
# Unpacks each copied AAR into target/aar/<name>/ and its classes (and bundled jars) into target/classes,
# and rewrites <id name="x"/> in its values, which aapt1 rejects, to <item type="id" name="x"/>.
set -e
cd target
for f in aars/*.aar; do
  n=$(basename "$f" .aar)
  [ -f "aar/$n/.done" ] && continue
  rm -rf "aar/$n"; mkdir -p "aar/$n"
  unzip -qo "$f" -d "aar/$n"
  for j in "aar/$n/classes.jar" "aar/$n"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d classes; fi
  done
  if [ -d "aar/$n/res" ]; then
    find "aar/$n/res" -name '*.xml' -path '*values*' \
      -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  fi
  touch "aar/$n/.done"
done
