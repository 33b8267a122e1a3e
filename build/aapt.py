#!/usr/bin/env python3
"""Prepares the Android parts of the Maven build (run by exec-maven-plugin in generate-sources).

1. Unpacks every AAR that maven-dependency-plugin copied to target/aar/{main,test}: the classes
   of classes.jar (and of libs/*.jar) go to target/classes or target/test-classes, so javac,
   kotlinc and surefire see them. META-INF is left out but for the .kotlin_module files.
2. Copies the AARs' res folders to target/aar-res, prepared for Debian's aapt (API 29 framework):
   format="..." dropped from <attr name="android:..."> entries, <id name="x"/> written as
   <item type="id" name="x"/>, and every id that a library layout names as @id/x declared.
3. Pins every layout and colour that R$layout.java and R$color.java name, where a resource of that
   name exists, to the number those files give it (the code uses many of them as plain numbers):
   target/res-pins/values/public_pins.xml.
4. Runs aapt on src/main/res and the libraries' res folders: R.java for the app, for every AAR
   package and for the other R classes the code imports; the resource apk that Robolectric loads.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
TARGET = os.path.join(BASE, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.evnotra.ivfassist"
# R classes the code imports that belong to no served library: they reach the app's resources.
EXTRA_PACKAGES = ["com.aliyun.vodplayer", "com.qq.e", "com.mobile.auth", "cn.leancloud.chatkit",
                  "com.luck.picture.lib", "com.evnotra.lib.libeditor"]


def unpack(kind, classes_dir):
    src = os.path.join(TARGET, "aar", kind)
    out = os.path.join(TARGET, "aar-x", kind)
    os.makedirs(classes_dir, exist_ok=True)
    unpacked = []
    for name in sorted(os.listdir(src)) if os.path.isdir(src) else []:
        if not name.endswith(".aar"):
            continue
        aar = os.path.join(src, name)
        dest = os.path.join(out, name[:-4])
        stamp = os.path.join(dest, ".stamp")
        size = str(os.path.getsize(aar))
        if not os.path.exists(stamp) or open(stamp).read() != size \
                or not os.path.exists(os.path.join(classes_dir, ".aar-" + name[:-4])):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            jars = [os.path.join(dest, "classes.jar")]
            libs = os.path.join(dest, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in jars:
                if not os.path.exists(jar):
                    continue
                with zipfile.ZipFile(jar) as z:
                    for entry in z.namelist():
                        if entry.startswith("META-INF/") and not entry.endswith(".kotlin_module"):
                            continue
                        z.extract(entry, classes_dir)
            open(os.path.join(classes_dir, ".aar-" + name[:-4]), "w").close()
            with open(stamp, "w") as f:
                f.write(size)
        unpacked.append(dest)
    for stale in set(os.listdir(out)) - {os.path.basename(d) for d in unpacked} if os.path.isdir(out) else ():
        shutil.rmtree(os.path.join(out, stale), ignore_errors=True)
        shutil.rmtree(os.path.join(TARGET, "aar-res", stale), ignore_errors=True)
    return unpacked


def package_of(aar_dir):
    manifest = os.path.join(aar_dir, "AndroidManifest.xml")
    if not os.path.exists(manifest):
        return None
    m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
    return m.group(1) if m else None


ATTR_FORMAT = re.compile(r'<attr\s+(?:format="[^"]*"\s+)?(name="android:[^"]+")(?:\s+format="[^"]*")?')
ID_DECL = re.compile(r'<id\s+name="([^"]+)"\s*/>')
ID_REF = re.compile(r'@id/([A-Za-z0-9_.]+)')
ID_DEFINED = re.compile(r'<item\s+[^>]*type="id"[^>]*name="([^"]+)"|<item\s+[^>]*name="([^"]+)"[^>]*type="id"')


def prepare_res(aar_dir, dest):
    res = os.path.join(aar_dir, "res")
    if not os.path.isdir(res) or not os.listdir(res):
        return None
    shutil.rmtree(dest, ignore_errors=True)
    refs, defined = set(), set()
    for root, _, files in os.walk(res):
        rel = os.path.relpath(root, res)
        os.makedirs(os.path.join(dest, rel), exist_ok=True)
        for f in files:
            path = os.path.join(root, f)
            out = os.path.join(dest, rel, f)
            if not f.endswith(".xml"):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding="utf-8").read()
            if rel.startswith("values"):
                text = ATTR_FORMAT.sub(r"<attr \1", text)
                text = ID_DECL.sub(r'<item type="id" name="\1"/>', text)
            for m in ID_DEFINED.finditer(text):
                defined.add(m.group(1) or m.group(2))
            refs.update(ID_REF.findall(text))
            open(out, "w", encoding="utf-8").write(text)
    missing = sorted(r for r in refs - defined if "." not in r)
    if missing:
        os.makedirs(os.path.join(dest, "values"), exist_ok=True)
        with open(os.path.join(dest, "values", "aapt_referenced_ids.xml"), "w") as out:
            out.write("<resources>\n")
            for name in missing:
                out.write('  <item type="id" name="%s"/>\n' % name)
            out.write("</resources>\n")
    return dest


def holder_names(name):
    """name -> number from src/main/java/com/evnotra/ivfassist/R$layout.java or R$color.java."""
    path = os.path.join(BASE, "src", "main", "java", *APP_PACKAGE.split("."), name)
    return dict(re.findall(r"int (\w+) = (0x7f[0-9a-f]{6});", open(path, encoding="utf-8").read()))


def defined_names(res_dirs):
    """Layout and colour names defined in the given res folders."""
    layouts, colors = set(), set()
    for res in res_dirs:
        for folder in os.listdir(res):
            path = os.path.join(res, folder)
            if folder.split("-")[0] == "layout":
                layouts.update(f.rsplit(".", 1)[0] for f in os.listdir(path))
            elif folder.split("-")[0] == "color":
                colors.update(f.rsplit(".", 1)[0] for f in os.listdir(path))
            elif folder.split("-")[0] == "values":
                for f in os.listdir(path):
                    text = open(os.path.join(path, f), encoding="utf-8").read()
                    colors.update(re.findall(r'<color\s+name="([^"]+)"', text))
                    colors.update(re.findall(r'<item\s+name="([^"]+)"\s+type="color"', text))
    return layouts, colors


def write_pins(res_dirs):
    layouts, colors = defined_names(res_dirs)
    out = os.path.join(TARGET, "res-pins", "values")
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "public_pins.xml"), "w", encoding="utf-8") as f:
        f.write("<resources>\n")
        for kind, holder, names in (("layout", "R$layout.java", layouts), ("color", "R$color.java", colors)):
            for name, number in sorted(holder_names(holder).items(), key=lambda e: e[1]):
                if name in names:
                    f.write('  <public type="%s" name="%s" id="%s"/>\n' % (kind, name, number))
        f.write("</resources>\n")
    return os.path.dirname(out)


def main():
    main_aars = unpack("main", os.path.join(TARGET, "classes"))
    test_aars = unpack("test", os.path.join(TARGET, "test-classes"))
    res_dirs, packages = [], set(EXTRA_PACKAGES)
    for aar in main_aars + test_aars:
        pkg = package_of(aar)
        if pkg:
            packages.add(pkg)
        res = prepare_res(aar, os.path.join(TARGET, "aar-res", os.path.basename(aar)))
        if res:
            res_dirs.append(res)
    packages.discard(APP_PACKAGE)
    r_dir = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    app_res = os.path.join(BASE, "src", "main", "res")
    pins = write_pins([app_res] + res_dirs)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(BASE, "src", "main", "AndroidManifest.xml"),
           "-S", app_res, "-S", pins]
    for res in res_dirs:
        cmd += ["-S", res]
    cmd += ["-I", FRAMEWORK, "-J", r_dir, "--extra-packages", ":".join(sorted(packages)),
            "-F", os.path.join(TARGET, "resources.ap_")]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit(result.returncode)


if __name__ == "__main__":
    main()
