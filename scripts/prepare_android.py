#!/usr/bin/env python3
"""Unpacks the AARs that Maven copied, puts their classes beside the app's, and has Debian's aapt
make R (for the app and every library package) and the resource package that Robolectric reads.
Usage: prepare_android.py <aar dir> <work dir> <classes dir> <R source dir> <resource apk>"""
import glob, os, re, subprocess, sys, zipfile

aars, work, classes, gen, apk = sys.argv[1:6]
os.makedirs(classes, exist_ok=True)
os.makedirs(gen, exist_ok=True)
res_dirs, packages = [], []


def fix_values(text):
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)

    def styleable(m):
        body, seen = m.group(2), set()

        def attr(a):
            name = re.search(r'name="([^"]+)"', a.group(0)).group(1)
            if name in seen:
                return ""
            seen.add(name)
            return re.sub(r'\sformat="[^"]*"', "", a.group(0)) if name.startswith("android:") else a.group(0)
        body = re.sub(r'<attr\b[^>]*?(?:/>|>.*?</attr>)', attr, body, flags=re.S)
        return m.group(1) + body + m.group(3)
    return re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', styleable, text, flags=re.S)


for aar in sorted(glob.glob(os.path.join(aars, "*.aar"))):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(work, name)
    with zipfile.ZipFile(aar) as z:
        z.extractall(out)
    for jar in [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar")):
        if os.path.exists(jar):
            with zipfile.ZipFile(jar) as z:
                z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")
                                       or n.startswith("META-INF/services/") or n.endswith(".kotlin_module")])
    manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
    packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    res = os.path.join(out, "res")
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    res_dirs.append(res)
    for path in glob.glob(os.path.join(res, "*", "*.xml")):
        folder = os.path.basename(os.path.dirname(path))
        text = open(path, encoding="utf-8").read()
        if folder.startswith("values"):
            fixed = fix_values(text)
        elif folder.startswith("layout"):
            fixed = text.replace('"@id/', '"@+id/')
        else:
            continue
        if fixed != text:
            open(path, "w", encoding="utf-8").write(fixed)

cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id", "-J", gen,
       "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"]
for res in res_dirs:
    cmd += ["-S", res]
cmd += ["-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk,
        "--extra-packages", ":".join(sorted(set(packages)))]
subprocess.run(cmd, check=True)
