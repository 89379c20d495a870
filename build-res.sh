#!/usr/bin/env bash
# Unpacks the AARs, makes R (app and libraries) with Debian's aapt, the resource package that
# Robolectric loads, and the keystore that the portal stand-in serves https with.
set -e
S=""; P=""
for f in target/aars/*.aar; do d=target/aar/$(basename "$f" .aar); mkdir -p "$d"; unzip -qo "$f" -d "$d"
  [ -d "$d/res" ] && S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"; done
# Stand-ins in stubs/libs keep their library's resources under stubs/res/<their package>.
for d in stubs/res/*/; do [ -d "$d" ] && S="$S -S ${d%/}" && P="$P:$(basename "$d")"; done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r --extra-packages "${P#:}" -F target/resources.ap_
# The first commit holds com.ue.ueapplication.Manifest itself.
rm -f target/generated-sources/r/com/ue/ueapplication/Manifest.java
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/target/resources.ap_" \
  "$PWD/src/main/AndroidManifest.xml" > target/test-classes/com/android/tools/test_config.properties
if [ ! -f target/stub.jks ]; then
  SAN=$(awk '!/^#/ && NF>1 {printf "%sdns:%s", (n++ ? "," : ""), $2}' stubs/hosts)
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub \
    -ext "SAN=$SAN" -keystore target/stub.jks -storepass stubpass -keypass stubpass >/dev/null
fi
