#!/usr/bin/env python3
"""Android steps of the Maven build (generate-sources): AAR classes onto the class path, library
resources rewritten for Debian's aapt, one aapt2 link with the app's res and manifest, R classes for
the app and each library package, and Robolectric's test_config.properties.

usage: android.py PROJECT_DIR TARGET_DIR"""
import os, re, shutil, subprocess, sys, zipfile

here = os.path.dirname(os.path.abspath(__file__))
base, target = sys.argv[1], sys.argv[2]
listing = os.path.join(target, "aar-classes.txt")
if sys.argv[3:] == ["--clean"]:
    # the app's classes of the last build go, the AARs' classes stay: a file taken off the build
    # leaves no stale class behind
    keep = set(open(listing).read().split("\n")) if os.path.exists(listing) else None
    out = os.path.join(target, "classes")
    for root, _, files in os.walk(out):
        for f in files:
            p = os.path.relpath(os.path.join(root, f), out)
            if keep is not None and p not in keep:
                os.remove(os.path.join(out, p))
    sys.exit(0)
FW = "/usr/share/android-framework-res/framework-res.apk"
aar_files, aars, classes = (os.path.join(target, d) for d in ("aar-files", "aars", "classes"))
libres, rdir, gen = (os.path.join(target, d) for d in ("libres", "r", "generated-r"))

# AARs: unpack each, its classes.jar and libs/*.jar into target/classes
shutil.rmtree(classes, ignore_errors=True)
subprocess.run([sys.executable, os.path.join(here, "unpack-aars.py"), aar_files, aars, classes], check=True)
with open(listing, "w") as f:
    f.write("\n".join(os.path.relpath(os.path.join(r, x), classes) for r, _, fs in os.walk(classes) for x in fs))

# library resources, rewritten for aapt v1
shutil.rmtree(libres, ignore_errors=True)
ress, pkgs = [], []
for name in sorted(os.listdir(aars)):
    d = os.path.join(aars, name)
    man = os.path.join(d, "AndroidManifest.xml")
    if os.path.exists(man):
        m = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read())
        if m:
            pkgs.append((m.group(1), d))
    if os.path.isdir(os.path.join(d, "res")) and os.listdir(os.path.join(d, "res")):
        out = os.path.join(libres, name)
        ress.append((os.path.join(d, "res"), out))
subprocess.run([sys.executable, os.path.join(here, "fixres.py")] + [x for p in ress for x in p], check=True)

# one aapt2 link, the app's res over the libraries' (aapt v1 wants attr as the first type, but the
# numeric ids in the code put anim there)
shutil.rmtree(rdir, ignore_errors=True)
os.makedirs(rdir)
cmd = ["aapt2", "link", "-o", os.path.join(target, "resources.ap_"), "-I", FW, "--auto-add-overlay",
       "--manifest", os.path.join(base, "src/main/AndroidManifest.xml"), "--output-text-symbols", os.path.join(rdir, "R.txt")]
for i, res in enumerate([out for _, out in ress] + [os.path.join(base, "src/main/res")]):
    flat = os.path.join(rdir, "res%d.zip" % i)
    subprocess.run(["aapt2", "compile", "--dir", res, "-o", flat], check=True)
    cmd += ["-R", flat]
if os.path.isdir(os.path.join(base, "src/main/assets")):
    cmd += ["-A", os.path.join(base, "src/main/assets")]
subprocess.run(cmd, check=True)

# R classes from R.txt (aapt's own R.java files are not used)
shutil.rmtree(gen, ignore_errors=True)
# the app's own packages that have an R of their own (modules of the app)
app = ["group.flowbird.mpp", "group.flowbird.transit", "group.flowbird.mpp.whitebranding",
       "com.garlato.navitia.sdk.engine.design", "com.garlato.navitia.sdk.ui.journey",
       "group.flowbird.mobile.feedback.sdk", "group.flowbird.mpp.hk", "ucmob.theme.group.flowbird.mpp",
       "group.flowbird.mpp.compose"]
subprocess.run([sys.executable, os.path.join(here, "genr.py"), os.path.join(rdir, "R.txt"), gen,
                ":".join(app)] + [d for _, d in pkgs], check=True)
for pk, d in pkgs:
    if pk not in app and os.path.exists(os.path.join(d, "R.txt")):
        subprocess.run([sys.executable, os.path.join(here, "genr.py"), os.path.join(rdir, "R.txt"), gen,
                        pk, "--only", os.path.join(d, "R.txt"), d], check=True)

# Robolectric binary resources
cfg = os.path.join(target, "robolectric-config", "com", "android", "tools")
os.makedirs(cfg, exist_ok=True)
with open(os.path.join(cfg, "test_config.properties"), "w") as f:
    f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
    f.write("android_merged_manifest=%s\n" % os.path.join(base, "src/main/AndroidManifest.xml"))
    f.write("android_custom_package=group.flowbird.mpp\n")
