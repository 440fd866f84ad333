#!/usr/bin/env python3
"""Rewrites an AAR's res/ folder into a form that Debian's aapt (v1, platform 29) can link.

usage: fixres.py SRC_RES DST_RES [SRC_RES DST_RES ...]
- values: <id name=x/> -> <item type="id" name=x/>; <macro> definitions dropped and @macro/
  references replaced by their value; <dimen>N%</dimen> -> fraction item; duplicate <attr> in a
  declare-styleable dropped; format= removed from android: attrs re-declared in a styleable;
- android: attributes, attrs and style items that the platform-29 framework doesn't know
  (android:lStar ...) are dropped (genr.py puts them back into R.styleable with their real ids);
- folders qualified -v30 and above are skipped; in layouts "@id/x" becomes "@+id/x".
"""
import os, re, shutil, subprocess, sys

pairs = list(zip(sys.argv[1::2], sys.argv[2::2]))
fw = "/usr/share/android-framework-res/framework-res.apk"
dump = subprocess.run(["aapt", "dump", "resources", fw], capture_output=True, text=True).stdout
FW = set(re.findall(r"android:attr/([A-Za-z0-9_]+)", dump))

def fix(src, dst):
    macros = {}
    for root, _, files in os.walk(src):
        for f in files:
            if f.endswith(".xml") and "/values" in root:
                t = open(os.path.join(root, f), encoding="utf-8").read()
                for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
                    macros[m.group(1)] = m.group(2).strip()


    def known(name):
        return name in FW


    def dedupe(m):
        seen, out = set(), []
        for line in m.group(0).split("\n"):
            a = re.search(r'<attr name="([^"]+)"\s*/>', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
            out.append(line)
        return "\n".join(out)


    for root, _, files in os.walk(src):
        rel = os.path.relpath(root, src)
        v = re.search(r"-v(\d+)", rel)
        if v and int(v.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            p, o = os.path.join(root, f), os.path.join(dst, rel, f)
            if not f.endswith(".xml"):
                shutil.copy(p, o)
                continue
            t = open(p, encoding="utf-8").read()
            t = re.sub(r'<macro name="[^"]+">[^<]*</macro>\s*', "", t)
            for _ in range(5):
                t = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), t)
            t = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', t)
            t = re.sub(r'<font name="([^"]+)">([^<]*)</font>', r'<item type="font" name="\1">\2</item>', t)
            t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
            t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
            t = re.sub(r'<attr (format="[^"]*" )?name="android:([A-Za-z0-9_]+)"\s*/>', lambda m: m.group(0) if known(m.group(2)) else "", t)
            t = re.sub(r'<item name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>', lambda m: m.group(0) if known(m.group(1)) else "", t)
            t = re.sub(r'\sandroid:([A-Za-z0-9_]+)="[^"]*"', lambda m: m.group(0) if known(m.group(1)) or m.group(1) == "id" else "", t)
            t = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", dedupe, t, flags=re.S)
            if "/layout" in o:
                t = t.replace('"@id/', '"@+id/')
            open(o, "w", encoding="utf-8").write(t)


for s, d in pairs:
    fix(s, d)
