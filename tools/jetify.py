#!/usr/bin/env python3
"""Does for ARouter what Jetifier does in an Android Gradle build: the support-library Fragment that
ARouter 1.5.2 (api and compiler) names becomes androidx's. It rewrites the class-file constant pools.
usage: jetify.py DIR            patch the .class files under DIR in place
       jetify.py IN.jar OUT.jar copy a jar with its classes patched
"""
import io, os, re, struct, sys, zipfile

NAMES = [(re.compile(rb'android([/.])support\1v4\1app\1Fragment(?![A-Za-z0-9_])'),
          lambda m: b'androidx%sfragment%sapp%sFragment' % (m.group(1), m.group(1), m.group(1)))]
SIZES = {7: 2, 8: 2, 16: 2, 19: 2, 20: 2, 15: 3, 3: 4, 4: 4, 9: 4, 10: 4, 11: 4, 12: 4, 17: 4, 18: 4, 5: 8, 6: 8}


def patch(data):
    if data[:4] != b'\xca\xfe\xba\xbe':
        return data
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i = [data[:10]], 10, 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + n]
            for pattern, repl in NAMES:
                text = pattern.sub(repl, text)
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            pos += 3 + n
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        i += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b''.join(out)


if len(sys.argv) == 2:
    for root, _, files in os.walk(sys.argv[1]):
        for f in files:
            if f.endswith('.class'):
                p = os.path.join(root, f)
                data = open(p, 'rb').read()
                new = patch(data)
                if new != data:
                    open(p, 'wb').write(new)
else:
    with zipfile.ZipFile(sys.argv[1]) as src, zipfile.ZipFile(sys.argv[2], 'w', zipfile.ZIP_DEFLATED) as dst:
        for item in src.infolist():
            data = src.read(item.filename)
            dst.writestr(item, patch(data) if item.filename.endswith('.class') else data)
