#!/usr/bin/env python3
"""Writes R.java for the app package and every library package from aapt's R.txt.

usage: genr.py APP_R_TXT OUT_DIR PKG1:PKG2:... [--only LIB_R_TXT] AAR_DIR...
aapt (run with -J and --output-text-symbols) gives the ids of the linked table; its own R.java
files are deleted and replaced by these. Each styleable is completed from the libraries' R.txt,
so framework attrs newer than platform 29 (android:lStar ...) keep their real ids and the
indices that library classes compile against exist.
"""
import os, re, sys

app_txt, out, pkgs, aars = sys.argv[1], sys.argv[2], sys.argv[3].split(":"), sys.argv[4:]
only = None
if aars[:1] == ["--only"]:
    # a library package: only the symbols of its own R.txt, with the linked ids
    only = set()
    for l in open(aars[1]):
        p = l.split(None, 3)
        if len(p) >= 3:
            only.add((p[1], p[2]))
    aars = aars[2:]
types, attr, sty = {}, {}, {}
for l in open(app_txt):
    p = l.split(None, 3)
    if len(p) < 4 or p[1] == "styleable":
        continue
    if p[1] == "attr":
        attr[p[2]] = int(p[3], 16)
    if only is None or (p[1], p[2]) in only:
        types.setdefault(p[1], []).append((p[2], p[3].strip()))


def add(f):
    arrays, idx = {}, {}
    for l in open(f):
        p = l.split(None, 3)
        if len(p) < 4 or p[1] != "styleable":
            continue
        if p[0] == "int[]":
            arrays[p[2]] = [int(x, 16) for x in re.findall(r"0x[0-9a-fA-F]+", p[3])]
        else:
            idx[p[2]] = int(p[3])
    for name, ids in arrays.items():
        s = sty.setdefault(name, {})
        for k, i in idx.items():
            if k.startswith(name + "_") and i < len(ids):
                a = k[len(name) + 1:]
                if a.startswith("android_"):
                    if ids[i]:
                        s[a] = ids[i]
                elif a in attr:
                    s[a] = attr[a]


add(app_txt)
for d in aars:
    if os.path.exists(os.path.join(d, "R.txt")):
        add(os.path.join(d, "R.txt"))
lines = []
for t in sorted(types):
    lines.append("    public static final class %s {" % t)
    lines += ["        public static final int %s = %s;" % nv for nv in types[t]]
    lines.append("    }")
lines.append("    public static final class styleable {")
for name in sorted(n for n in sty if only is None or ("styleable", n) in only):
    items = sorted(sty[name].items(), key=lambda kv: kv[1])
    lines.append("        public static final int[] %s = { %s };" % (name, ", ".join("0x%08x" % v for _, v in items)))
    lines += ["        public static final int %s_%s = %d;" % (name, a, i) for i, (a, _) in enumerate(items)]
lines.append("    }")
body = "\n".join(lines)
for pk in pkgs:
    d = os.path.join(out, *pk.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w").write("package %s;\n\npublic final class R {\n%s\n}\n" % (pk, body))
