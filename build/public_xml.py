#!/usr/bin/env python3
"""Writes values/public.xml so that aapt gives each resource that src/main/res defines the id that the first
commit's R classes (src/main/java/**/R.java) name for it. Resources that are not defined are left out.
Debian's aapt (aapt1) needs attr to be the package's first type (0x7f01), where those R classes have anim:
attr and anim swap their type bytes and keep their entry numbers; every other id stays as it is.
Usage: public_xml.py <java root> <res dir> <out res dir>"""
import os, re, sys, glob
import xml.etree.ElementTree as ET

java_root, res_dir, out_dir = sys.argv[1:4]
ids = {}  # (type, name) -> id
for path in glob.glob(os.path.join(java_root, '**', 'R.java'), recursive=True):
    rtype = None
    for line in open(path, encoding='utf-8'):
        m = re.match(r'\s*public static final class (\w+)', line)
        if m:
            rtype = m.group(1)
            continue
        m = re.match(r'\s*public static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', line)
        if m and rtype and rtype != 'styleable':
            ids.setdefault((rtype, m.group(1)), int(m.group(2), 0))

defined = set()
VALUE_TAGS = {'string': 'string', 'color': 'color', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr',
              'bool': 'bool', 'integer': 'integer', 'array': 'array', 'string-array': 'array',
              'integer-array': 'array', 'plurals': 'plurals', 'fraction': 'fraction'}
for d in sorted(os.listdir(res_dir)) if os.path.isdir(res_dir) else []:
    rtype = d.split('-')[0]
    for f in os.listdir(os.path.join(res_dir, d)):
        if rtype != 'values':
            defined.add((rtype, f.split('.')[0]))
            if f.endswith('.xml'):
                for m in re.finditer(r'@\+id/(\w+)', open(os.path.join(res_dir, d, f), encoding='utf-8').read()):
                    defined.add(('id', m.group(1)))
            continue
        root = ET.parse(os.path.join(res_dir, d, f)).getroot()
        for el in root:
            name = el.get('name')
            if not name:
                continue
            if el.tag == 'item':
                defined.add((el.get('type'), name))
            elif el.tag == 'declare-styleable':
                for a in el.findall('attr'):
                    if ':' not in a.get('name'):
                        defined.add(('attr', a.get('name')))
            elif el.tag in VALUE_TAGS:
                defined.add((VALUE_TAGS[el.tag], name.replace('.', '_')))
                if el.tag == 'style':
                    defined.add(('style', name))

type_of = lambda t: next(((v >> 16) & 0xff) for (rt, _), v in ids.items() if rt == t)
SWAP = {type_of('attr'): type_of('anim'), type_of('anim'): type_of('attr')}
os.makedirs(os.path.join(out_dir, 'values'), exist_ok=True)
with open(os.path.join(out_dir, 'values', 'public.xml'), 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    seen = set()
    for (rtype, name) in sorted(defined):
        key = (rtype, name.replace('.', '_'))
        if key in ids and ids[key] not in seen:
            seen.add(ids[key])
            rid = ids[key]
            if rtype in ('attr', 'anim'):
                rid = (rid & 0xff00ffff) | (SWAP[(rid >> 16) & 0xff] << 16)
            out.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (rtype, name, rid))
    out.write('</resources>\n')
