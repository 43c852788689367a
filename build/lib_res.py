#!/usr/bin/env python3
"""Copies each library AAR's res/ to target/lib-res/<lib>/ in the form Debian's aapt (aapt1) reads: what aapt2
takes and aapt1 does not is rewritten (<id name=".."/> becomes <item type="id" .../>, an attr named twice in one
declare-styleable is kept once, a framework attr loses the format it restates, and an @id/ that a layout uses
before it defines it becomes @+id/). Usage: lib_res.py <aars dir> <out dir>"""
import os, re, shutil, sys

aars, out = sys.argv[1:3]
shutil.rmtree(out, ignore_errors=True)
for lib in sorted(os.listdir(aars)):
    src = os.path.join(aars, lib, 'res')
    if not os.path.isdir(src):
        continue
    dst = os.path.join(out, lib, 'res')
    shutil.copytree(src, dst)
    for d in os.listdir(dst):
        if not d.startswith('values'):
            for f in os.listdir(os.path.join(dst, d)):
                p = os.path.join(dst, d, f)
                if f.endswith('.xml'):
                    s = open(p, encoding='utf-8').read()
                    open(p, 'w', encoding='utf-8').write(s.replace('"@id/', '"@+id/'))
            continue
        for f in os.listdir(os.path.join(dst, d)):
            p = os.path.join(dst, d, f)
            s = open(p, encoding='utf-8').read()
            s = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
            s = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', s)

            def dedupe(m):
                seen = set()
                def keep(a):
                    if a.group(1) in seen:
                        return ''
                    seen.add(a.group(1))
                    return a.group(0)
                return re.sub(r'<attr name="([^"]+)"[^>]*?(?:/>|>.*?</attr>)', keep, m.group(0), flags=re.S)
            s = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, s, flags=re.S)
            open(p, 'w', encoding='utf-8').write(s)
