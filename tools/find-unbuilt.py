#!/usr/bin/env python3
"""Rewrites build/not-yet-built.txt so that the build compiles: starting from the current list, it
compiles (mvn -o compile), adds every file that kotlinc or javac reports an error in, and repeats until
the compile passes. With --reset it starts from an empty list (every file is tried again)."""
import os, re, subprocess, sys
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
LIST = 'build/not-yet-built.txt'
STAGED = os.path.abspath('target/staged/main') + '/'
SRC = 'src/main/java/'
excluded = set()
if '--reset' not in sys.argv and os.path.exists(LIST):
    excluded = {l.split('#')[0].strip() for l in open(LIST)} - {''}

def write():
    with open(LIST, 'w') as f:
        f.write('# Files of src/main/java not yet in the build (they do not compile yet); tools/find-unbuilt.py\n')
        f.writelines(p + '\n' for p in sorted(excluded))

def files_of_classes(names):
    out = set()
    for n in names:
        base = n.split('<')[0].strip()
        parts = base.split('.')
        for i in range(len(parts), 0, -1):
            for ext in ('.kt', '.java'):
                p = '/'.join(parts[:i]) + ext
                if os.path.exists(SRC + p):
                    out.add(p)
    return out

while True:
    write()
    r = subprocess.run(['mvn', '-B', '-o', 'compile'], capture_output=True, text=True)
    log = r.stdout + r.stderr
    if r.returncode == 0:
        print('compile passes;', len(excluded), 'files left out'); break
    bad = set(re.findall(re.escape(STAGED) + r'([^\s:]+\.(?:kt|java))', log))
    m = re.search(r'Supertypes of the following classes cannot be resolved.*?\n((?:\s+class .*\n)+)', log)
    if m:
        bad |= files_of_classes(re.findall(r'class ([\w.$]+)', m.group(1)))
    bad = {b for b in bad if os.path.exists(SRC + b)} - excluded
    if not bad:
        sys.stdout.write(log[-5000:]); sys.exit('compile fails with no file to leave out')
    excluded |= bad
    print('left out', len(bad), 'more; now', len(excluded), flush=True)
