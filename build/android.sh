#!/usr/bin/env bash
# The Android steps that Maven has no plugin for; run by antrun in generate-sources.
# - unpacks every AAR that copy-dependencies put in target/aars: its classes into target/classes, its res/ for aapt;
# - makes R (the app's and each library package's) and the resource apk with Debian's aapt;
# - writes com/android/tools/test_config.properties for Robolectric's binary resource mode;
# - makes the backend stand-in's key, trust store and hosts file.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
pkgs=(); resargs=()
for f in $T/aars/*.aar; do
  n=$(basename "$f" .aar); d=$T/aar/$n
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qqo "$j" -d $T/classes -x 'META-INF/*' 2>/dev/null || [ $? = 1 ]; }
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # what aapt v1 can't read: <id name=".."/>, format= on redefined android: attrs, @id/ used but not declared
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
    used=$(grep -rhoE '"@id/[A-Za-z0-9_]+' "$d/res" | sed 's/.*@id\///' | sort -u || true)
    if [ -n "$used" ]; then
      mkdir -p "$d/res/values"
      { echo '<?xml version="1.0" encoding="utf-8"?><resources>'
        for i in $used; do echo "<item type=\"id\" name=\"$i\"/>"; done
        echo '</resources>'; } > "$d/res/values/ids_used.xml"
    fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    resargs+=(-S "$d/res")
  fi
done
extra=$(IFS=:; echo "com.solleza.common:com.tencent.qcloud.uikit:${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${resargs[@]}" --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
# assets go in with the JDK's jar, stored: aapt v1 refuses the non-ASCII names that the code opens, and
# Info-ZIP leaves out the UTF-8 flag that Robolectric needs to open them
[ -d src/main/assets ] && jar -u -0 -M -f $T/resources.ap_ -C src/main assets
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$base/$T/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.cydavan.mall
PROPS
# the backend stand-in's TLS: a key for the hosts the app calls, a trust store with its certificate, a hosts file
hosts="pub.api.shop.example api.picbook.example backend.example api.bookmall.example pub.api.example res.picbook.example res.bookcdn.example res.books.example res.example res.bookapp.example res.bookmall.example res.bookshare.example res.bookshop.example res.bookstore.example res.mall.example res.picturebook.example res.shop.example res.storefront.example cdn.example images.example"
if [ "$(cat $T/backend.hosts 2>/dev/null)" != "$hosts" ]; then
  rm -f $T/backend.p12 $T/truststore.p12
  keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 -dname CN=backend.example \
    -ext SAN=$(echo dns:$hosts | sed 's/ /,dns:/g') \
    -keystore $T/backend.p12 -storetype PKCS12 -storepass changeit -keypass changeit 2>/dev/null
  keytool -exportcert -alias backend -keystore $T/backend.p12 -storepass changeit -file $T/backend.crt 2>/dev/null
  keytool -importcert -noprompt -alias backend -file $T/backend.crt -keystore $T/truststore.p12 \
    -storetype PKCS12 -storepass changeit 2>/dev/null
  echo "$hosts" > $T/backend.hosts
fi
echo "127.0.0.1 localhost $hosts" > $T/hosts
