#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied
to target/aars (classes into target/classes, resources into target/aar-res, with the three fixes
that Debian's aapt needs), runs aapt over src/main/res and them (resource table and every R class),
and writes BuildConfig and Robolectric's test_config.properties.

    python3 tools/resources.py FLAVOR
"""
import glob
import os
import re
import subprocess
import sys
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
GEN = os.path.join(TARGET, "generated-sources", "r")
CLASSES = os.path.join(TARGET, "classes")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.briledor.android.browser"
EXTRA_PACKAGES = ["com.briledor.android.library"]


def fix_values(text):
    """The three changes that let aapt 1 read an AAR's values."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)

    def styleable(match):
        seen, out = set(), []
        for line in match.group(0).split("\n"):
            attr = re.search(r'<attr\b[^>]*\bname="(android:[^"]+)"', line)
            if attr:
                if attr.group(1) in seen:
                    continue
                seen.add(attr.group(1))
                line = re.sub(r'\s+format="[^"]*"', "", line)
            out.append(line)
        return "\n".join(out)

    return re.sub(r"<declare-styleable.*?</declare-styleable>", styleable, text, flags=re.S)


def unpack(aar):
    """Unpacks one AAR once; answers its package and its res folder (or None)."""
    name = os.path.basename(aar)[:-4]
    out = os.path.join(TARGET, "aar-res", name)
    with zipfile.ZipFile(aar) as z:
        manifest = z.read("AndroidManifest.xml").decode("utf-8")
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        marker = os.path.join(out, ".unpacked")
        if not os.path.exists(marker):
            for entry in z.namelist():
                if entry.startswith("res/") and not entry.endswith("/"):
                    z.extract(entry, out)
                elif entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    with zipfile.ZipFile(z.open(entry)) as jar:
                        for item in jar.namelist():
                            if not item.endswith("/") and (not item.startswith("META-INF/") or item.endswith(".kotlin_module")):
                                jar.extract(item, CLASSES)
            for values in glob.glob(os.path.join(out, "res", "values*", "*.xml")):
                with open(values, encoding="utf-8") as f:
                    text = f.read()
                with open(values, "w", encoding="utf-8") as f:
                    f.write(fix_values(text))
            os.makedirs(out, exist_ok=True)
            open(marker, "w").close()
    res = os.path.join(out, "res")
    return package, res if os.path.isdir(res) else None


def main():
    flavor = sys.argv[1] if len(sys.argv) > 1 else "briledor"
    os.makedirs(GEN, exist_ok=True)
    os.makedirs(CLASSES, exist_ok=True)
    packages, res_dirs = list(EXTRA_PACKAGES), []
    for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar"))):
        package, res = unpack(aar)
        if package not in packages and package != APP_PACKAGE:
            packages.append(package)
        if res:
            res_dirs.append(res)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
               "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"),
               "-S", os.path.join(ROOT, "src/main/res")]
    for res in res_dirs:
        command += ["-S", res]
    command += ["-A", os.path.join(ROOT, "src/main/assets")] if os.path.isdir(os.path.join(ROOT, "src/main/assets")) else []
    command += ["-I", FRAMEWORK, "-J", GEN, "--extra-packages", ":".join(packages),
                "-F", os.path.join(TARGET, "resources.ap_")]
    subprocess.run(command, check=True)
    # The AARs' classes still read android:lStar (dropped above) from ColorStateListItem: it stands
    # in for the app's own lStar, which they read when android:lStar is absent.
    for r_java in glob.glob(os.path.join(GEN, "**", "R.java"), recursive=True):
        with open(r_java, encoding="utf-8") as f:
            text = f.read()
        if "_android_lStar" not in text:
            text = re.sub(r"( +)public static final int (\w+)_lStar = (\d+);",
                          r"\g<0>\n\1public static final int \2_android_lStar = \3;", text)
            with open(r_java, "w", encoding="utf-8") as f:
                f.write(text)

    build_config = os.path.join(GEN, *APP_PACKAGE.split("."), "BuildConfig.java")
    with open(build_config, "w", encoding="utf-8") as f:
        f.write(f"package {APP_PACKAGE};\n\npublic final class BuildConfig {{\n"
                f"    public static final String FLAVOR = \"{flavor}\";\n}}\n")

    config = os.path.join(TARGET, "generated-test-resources", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write(f"android_resource_apk={os.path.join(TARGET, 'resources.ap_')}\n"
                f"android_merged_manifest={os.path.join(ROOT, 'src/main/AndroidManifest.xml')}\n"
                f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    main()
