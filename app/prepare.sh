#!/bin/bash
# Readies the app module for kotlinc and javac, and for Robolectric:
#  - target/src: a copy of src/main/java less the files that don't compile yet ($1, the pom's exclude list);
#  - R for com.velriria.forklift and for each library package whose R is named, and target/resources.ap_,
#    made by Debian's aapt from this module's res/, stubs/res and the unpacked AARs' res/;
#  - target/test-classes/com/android/tools/test_config.properties, which points Robolectric at both.
set -e
rm -rf target/src target/generated-sources/r
mkdir -p target/src target/generated-sources/r target/test-classes/com/android/tools
cp -r src/main/java/. target/src/
for f in $1; do rm -f "target/src/$f"; done

aar=../libs/target/aar
args=(-S src/main/res)
[ -d ../stubs/res ] && args+=(-S ../stubs/res)
pkgs=(com.tencent.qcloud.tuikit.tuichat com.tencent.qcloud.tuicore com.nguyenhoanglam.imagepicker)
# Packages of stand-ins under stubs/java that read their own R.
pkgs+=(com.scwang.smartrefresh.layout com.flyco.roundview com.lxj.xpopup com.dueeeke.videocontroller me.zhouzhuo.zzletterssidebar)
for d in "$aar"/*/; do
  [ -d "$d/res" ] || continue
  case "$d" in */pictureselector/) continue;; esac  # only its ImageEngine interface is used
  args+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F target/resources.ap_
# The first commit ships q/rorbin/badgeview/R.java itself.
rm -rf target/generated-sources/r/q/rorbin/badgeview

cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.velriria.forklift
PROPS
