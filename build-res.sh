#!/usr/bin/env bash
# Unpacks the aars of target/aar into target/classes; aapt makes R and target/resources.ap_.
set -e
cd target
res=()
for aar in aar/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d classes
  [ -f "$dir/res/values/values.xml" ] && sed -i 's/<id name=/<item type="id" name=/g' "$dir/res/values/values.xml"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
mkdir -p gen
aapt package -f -m -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -J gen -F resources.ap_ --extra-packages androidx.cardview:androidx.core:androidx.databinding.library:androidx.fragment:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.recyclerview:androidx.savedstate:com.bumptech.glide:com.chad.library
javac -d classes $(find gen -name '*.java')
