# Builds Capacitor and the AARs' R classes; $1: class path
set -e
[ -d node_modules ] || npm ci
CAP=node_modules/@capacitor/android/capacitor/src/main
RES="-S $CAP/res" PKGS=
mkdir -p target/r
for a in target/aar/*.aar; do
  d=${a%.aar}
  unzip -qo $a -d $d
  unzip -qo $d/classes.jar -d target/classes
  [ ! -d $d/res ] || RES="$RES -S $d/res"
  PKGS="$PKGS:$(grep -Po 'package="\K[^"]*' $d/AndroidManifest.xml)"
done
find target/aar -path '*/values*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml $RES -A src/main/assets -A $CAP/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F target/comms.ap_ -m -J target/r \
  --custom-package com.getcapacitor.android --extra-packages ${PKGS#:}
javac -d target/classes -cp "$1:target/classes" $(find target/r $CAP/java -name '*.java')
