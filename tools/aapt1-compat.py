"""Rewrites an unpacked AAR's res/ folder in place into a form that Debian's aapt (v1, API 29) reads.

- <id name="x"/> becomes <item type="id" name="x"/>; every @+id that a file declares is also
  declared in values, since aapt v1 refuses an @id that is used before its declaration;
- <macro name="x">value</macro> is dropped and each @macro/x reference replaced by its value;
- a framework attribute redeclared with a format in a styleable loses the format;
- a percentage dimen is declared as a fraction;
- a framework attribute that API 29 lacks leaves the styleables, and android:lStar the colours;
- folders for API 30 and later (whose attributes aapt v1 lacks) are dropped.
"""
import os, re, shutil, subprocess, sys

res, framework = sys.argv[1], sys.argv[2]
known = set(re.findall(r'android:attr/(\w+):', subprocess.run(
    ['aapt', 'dump', 'resources', framework], capture_output=True, text=True).stdout))
for name in os.listdir(res):
    if re.search(r'-v3\d(-|$)', name):
        shutil.rmtree(os.path.join(res, name))

files = [os.path.join(d, f) for d, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
texts = {f: open(f, encoding='utf-8').read() for f in files}

macros = {}
for f, t in texts.items():
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
        macros[m.group(1)] = m.group(2).strip()
ids = set()
for t in texts.values():
    ids.update(re.findall(r'@\+id/([\w.]+)', t))

def macro(m):
    value = macros[m.group(1)]
    while value.startswith('@macro/'):
        value = macros[value[7:]]
    return value

for f, t in texts.items():
    t = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', t)
    t = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
    t = re.sub(r'@macro/([\w.]+)', macro, t)
    t = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', t)
    t = re.sub(r' android:lStar="[^"]*"', '', t)
    t = re.sub(r'\s*<attr name="android:(\w+)"\s*/>', lambda m: m.group(0) if m.group(1) in known else '', t)
    t = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item format="fraction" name="\1" type="dimen">\2</item>', t)
    if t != texts[f]:
        open(f, 'w', encoding='utf-8').write(t)

os.makedirs(os.path.join(res, 'values'), exist_ok=True)
with open(os.path.join(res, 'values', 'aapt1-ids.xml'), 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    out.writelines(f'    <item type="id" name="{i}"/>\n' for i in sorted(ids))
    out.write('</resources>\n')
