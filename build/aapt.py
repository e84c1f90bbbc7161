#!/usr/bin/env python3
"""Resource step of the Maven build (run by exec-maven-plugin in generate-sources).

Unpacks each AAR that maven-dependency-plugin copied to <build>/aars: its classes go to <build>/classes
(so they are on the compile and test class paths) and its res/ is rewritten into what Debian's aapt v1
accepts. Then aapt links the app's resources, the stand-ins' resources and the AARs' resources against
framework-res.apk, writes R for the app and every library package to <build>/generated-sources/r and the
resource package to <build>/resources.ap_, and Robolectric's test_config.properties points at them.
Usage: aapt.py <project dir> <build dir>
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGE = "com.zxs.waihua7hua"
# Packages whose R the code reads although no AAR here brings them; they get the app's resources.
EXTRA = ["org.litepal", "com.youth.banner", "com.zero.magicshow"]
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def rewrite(res):
    """The three things aapt v1 rejects that aapt2 accepts."""
    for path in glob.glob(res + "/*/*.xml"):
        folder = os.path.basename(os.path.dirname(path))
        text = original = open(path, encoding="utf-8").read()
        if folder.startswith("values"):
            text = re.sub(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', text)
            text = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', text)
        elif folder.startswith("layout"):
            text = text.replace('"@id/', '"@+id/')
        if text != original:
            open(path, "w", encoding="utf-8").write(text)


def main():
    project, out = sys.argv[1], sys.argv[2]
    classes = os.path.join(out, "classes")
    packages, res_dirs = [], []
    for aar in sorted(glob.glob(out + "/aars/*.aar")):
        unpacked = os.path.join(out, "aar", os.path.basename(aar)[:-4])
        if not os.path.isdir(unpacked):
            with zipfile.ZipFile(aar) as z:
                z.extractall(unpacked)
            if os.path.isdir(unpacked + "/res"):
                rewrite(unpacked + "/res")
        for jar in glob.glob(unpacked + "/classes.jar") + glob.glob(unpacked + "/libs/*.jar"):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if n.endswith(".class")])
        manifest = open(unpacked + "/AndroidManifest.xml", encoding="utf-8").read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        if os.path.isdir(unpacked + "/res") and os.listdir(unpacked + "/res"):
            res_dirs.append(unpacked + "/res")

    gen = os.path.join(out, "generated-sources", "r")
    os.makedirs(gen, exist_ok=True)
    apk = os.path.join(out, "resources.ap_")
    manifest = os.path.join(project, "src/main/AndroidManifest.xml")
    assets = os.path.join(project, "src/main/assets")
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
               "-I", FRAMEWORK, "-J", gen, "-F", apk]
    for res in [project + "/src/main/res", project + "/stubs/res"] + res_dirs:
        if os.path.isdir(res):
            command += ["-S", res]
    if os.path.isdir(assets):
        # aapt v1 refuses asset names that aren't ASCII: it gets a copy without them, zipfile adds them.
        staged = os.path.join(out, "assets")
        shutil.rmtree(staged, ignore_errors=True)
        shutil.copytree(assets, staged, ignore=lambda folder, names: [n for n in names if not n.isascii()])
        command += ["-A", staged]
    extra = sorted(set(packages + EXTRA) - {APP_PACKAGE})
    command += ["--extra-packages", ":".join(extra)]
    subprocess.run(command, check=True)
    with zipfile.ZipFile(apk, "a") as z:
        for path in glob.glob(assets + "/**", recursive=True):
            name = os.path.relpath(path, assets)
            if os.path.isfile(path) and not name.isascii():
                z.write(path, "assets/" + name)

    config = os.path.join(classes, "com/android/tools")
    os.makedirs(config, exist_ok=True)
    with open(config + "/test_config.properties", "w") as f:
        f.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\n"
                "android_custom_package=%s\n" % (apk, manifest, assets, APP_PACKAGE))


if __name__ == "__main__":
    main()
