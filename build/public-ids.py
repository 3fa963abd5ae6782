#!/usr/bin/env python3
"""Prints a values/public.xml that gives each resource defined in RES_DIR the id that R.java names.

R.java (the app's own ids) is the id source: color 0x7f05, drawable 0x7f07, layout 0x7f0b, ...,
and its styleable arrays give the attr ids (0x7f03) by the index fields beside them. Debian's aapt
must give attr the first type id (0x7f01), so attrs get new ids; the generated R's styleable arrays
name those.
Usage: public-ids.py R.java RES_DIR > RES_DIR/values/public.xml
"""
import os, re, sys
import xml.etree.ElementTree as ET

r_src, res = sys.argv[1], sys.argv[2]
src = open(r_src, encoding="utf-8").read()

ids = {}  # (type, java name) -> id
for m in re.finditer(r"static final class (\w+)\s*\{(.*?)\n    \}", src, re.S):
    kind, body = m.group(1), m.group(2)
    if kind == "styleable":
        arrays = {a: [int(x) for x in re.findall(r"\d+", v)]
                  for a, v in re.findall(r"int\[\] (\w+)\s*=\s*\{([^}]*)\}", body)}
        for field, index in re.findall(r"int (\w+)\s*=\s*(\d+);", body):
            for array, values in arrays.items():
                if field.startswith(array + "_") and int(index) < len(values):
                    value = values[int(index)]
                    if value >= 0x7f000000:
                        ids[("attr", field[len(array) + 1:])] = value
        continue
    for name, value in re.findall(r"int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", body):
        ids[(kind, name)] = int(value, 0)

defined = set()  # (type, resource name)
for folder in os.listdir(res):
    kind = folder.split("-")[0]
    path = os.path.join(res, folder)
    for f in os.listdir(path):
        if kind != "values":
            defined.add((kind, f.split(".")[0]))
            continue
        if f == "public.xml":
            continue
        for el in ET.parse(os.path.join(path, f)).getroot().iter():
            name = el.get("name")
            if not name or name.startswith("android:"):
                continue
            tag = el.tag
            if tag == "item" and el.get("type"):
                tag = el.get("type")
            elif tag in ("string-array", "integer-array", "array"):
                tag = "array"
            elif tag == "declare-styleable":
                continue
            defined.add((tag, name))

print('<?xml version="1.0" encoding="utf-8"?>')
print("<resources>")
for kind, name in sorted(defined):
    value = ids.get((kind, name.replace(".", "_")))
    if value is not None and kind != "attr":
        print('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, value))
print("</resources>")
