# Run by Maven at generate-sources, after copy-dependencies put the AARs in target/aar: their classes go
# into target/classes; the app's res and every AAR's res go through one aapt run, which makes the R classes
# (app and library packages) and target/app.ap_, the resource apk that Robolectric reads.
set -e; export LC_ALL=C.UTF-8   # jar must see the non-ASCII asset names
cd target; mkdir -p classes/com/android/tools r
S=""; P=""
for a in aar/*.aar; do
  d=${a%.aar}; rm -rf $d; unzip -qo $a -d $d; unzip -qo $d/classes.jar -d classes
  # aapt v1 rejects some aapt2-era syntax: <id name>, formats on android: attrs, forward @id refs
  [ -d $d/res ] && S="$S -S $d/res" && find $d/res -name '*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' \
    -e 's/<id name=/<item type="id" name=/g' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
  [ -s $d/R.txt ] && P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)"
done
M=$PWD/../src/main/AndroidManifest.xml
aapt package -f -m --auto-add-overlay -M $M -S ../src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J r -F app.ap_ --extra-packages ${P#:}
jar uf app.ap_ -C ../src/main assets   # not aapt -A: aapt v1 refuses non-ASCII asset names
javac -nowarn -d classes $(find r -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' $M $PWD/app.ap_ \
  $(sed -n 's/.*package="\([^"]*\)".*/\1/p' $M) > classes/com/android/tools/test_config.properties
