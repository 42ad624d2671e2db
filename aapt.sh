# Unpacks the AARs that Maven copied onto the class path, then makes R and the resources apk.
cd target && rm -rf aar r && mkdir -p aar r classes test-classes/com/android/tools
res= pkgs=
for f in dependency/*.aar; do
	d=aar/$(basename $f .aar)
	unzip -qo $f -d $d && rm $f
	for j in $d/classes.jar $d/libs/*.jar; do
		if [ -f $j ]; then unzip -qo $j -d classes -x 'META-INF/*'; fi
	done
	if [ -n "$(ls $d/res 2>/dev/null)" ]; then
		res="$res -S $d/res"
		pkgs="$pkgs:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"
	fi
done
m=$(dirname $PWD)/src/main
aapt package -f -m --auto-add-overlay -M $m/AndroidManifest.xml -S $m/res $res -A $m/assets \
	-I /usr/share/android-framework-res/framework-res.apk -J r -F resources.ap_ --extra-packages ${pkgs#:} &&
javac --release 8 -d classes $(find r -name R.java) &&
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.iafsawii.postjamb\n' \
	$PWD/resources.ap_ $m/AndroidManifest.xml > test-classes/com/android/tools/test_config.properties
