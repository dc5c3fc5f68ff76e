# Maven puts no AAR on a class path: this copies the AARs that the app and its tests need to
# target/aar, puts their classes on the class path (target/classes) and has aapt write the resource
# apk for Robolectric and R for the app and for each library.
set -e
aars=(androidx.compose.runtime:runtime{,-saveable}-android:1.7.6
  androidx.compose.ui:ui{,-graphics,-text,-unit,-geometry,-util}-android:1.7.6
  androidx.compose.foundation:foundation{,-layout}-android:1.7.6
  androidx.compose.animation:animation{,-core}-android:1.7.6
  androidx.compose.material:material{,-ripple}-android:1.7.6
  androidx.activity:activity{,-compose}:1.9.3
  androidx.lifecycle:lifecycle-{runtime-android,runtime-compose-android,viewmodel-android,viewmodel-savedstate}:2.8.7
  androidx.core:core{,-ktx}:1.13.1 androidx.savedstate:savedstate:1.2.1 androidx.arch.core:core-runtime:2.2.0
  androidx.customview:customview-poolingcontainer:1.0.0 androidx.emoji2:emoji2:1.3.0 androidx.tracing:tracing:1.2.0
  androidx.test:monitor:1.8.0)
mkdir -p target && cd target
printf -v items '<artifactItem><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>aar</type></artifactItem>' ${aars[@]//:/ }
cat > aar.xml <<END
<project><modelVersion>4.0.0</modelVersion><groupId>aar</groupId><artifactId>aar</artifactId><version>1</version>
<build><plugins><plugin><artifactId>maven-dependency-plugin</artifactId><version>3.8.1</version><configuration>
<outputDirectory>aar</outputDirectory><artifactItems>$items</artifactItems></configuration></plugin></plugins></build></project>
END
mvn -q -B -f aar.xml dependency:copy
rm -rf aars gen && mkdir -p gen
for a in aar/*.aar; do
  d=aars/$(basename $a .aar)
  mkdir -p $d && unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d classes; done
  packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ -d $d/res ] && res="$res -S $d/res"
done
# aapt 10 knows neither <id> tags nor the attribute android:lStar.
sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d' aars/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${packages#:} -J gen -F app.apk
javac -nowarn -d classes $(find gen -name R.java)
