#!/usr/bin/env python3
"""Prints the files of build/not-yet-built.txt that form the largest cycle by name (a file names a class
declared in another: same package, import of its full name, or a wildcard import), one path a line.
Such a cycle enters the build only as a whole: `python3 tools/find-unbuilt.py --keep $(python3 tools/cycle-files.py)`
prints every compile error left in it."""
import os, re, sys
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
sys.setrecursionlimit(100000)
SRC = 'src/main/java/'
unb = [l.split('#')[0].strip() for l in open('build/not-yet-built.txt')]
unb = [p for p in unb if p and os.path.exists(SRC + p)]
PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M)
DECL = re.compile(r'^\s*(?:[\w@]+\s+)*(?:class|interface|object|enum|@interface)\s+(\w+)', re.M)
info, names = {}, {}
for p in unb:
    t = open(SRC + p, errors='replace').read()
    m = PKG.search(t)
    info[p] = (t, m.group(1) if m else '', set(re.findall(r'\w+', t)))
    for n in DECL.findall(t):
        names.setdefault(n, []).append((info[p][1], p))
graph = {p: {p2 for n in toks & names.keys() for q, p2 in names[n]
             if p2 != p and (q == q0 or q + '.' + n in t or 'import ' + q + '.*' in t)}
         for p, (t, q0, toks) in info.items()}
index, low, stack, on, comps = {}, {}, [], set(), []
def visit(v):   # Tarjan's strongly connected components
    index[v] = low[v] = len(index); stack.append(v); on.add(v)
    for w in graph[v]:
        if w not in index:
            visit(w); low[v] = min(low[v], low[w])
        elif w in on:
            low[v] = min(low[v], index[w])
    if low[v] == index[v]:
        comp = []
        while True:
            w = stack.pop(); on.discard(w); comp.append(w)
            if w == v:
                break
        comps.append(comp)
for v in unb:
    if v not in index:
        visit(v)
print('\n'.join(sorted(max(comps, key=len))))
