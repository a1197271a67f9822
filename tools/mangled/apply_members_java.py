#!/usr/bin/env python3
"""Rename mangled members on real library types in Java files, at the positions javac reports.

usage: apply_members_java.py JAVAC_LOG [TREE=src/main/java] [--dry]
The javac log comes from compiling the staged Java sources against the library class path (Kotlin classes
missing is fine: calls on library types are still reported). Each 'cannot find symbol' whose location is a
library type is looked up in members.tsv beside this script:
  Type<TAB>kind name(params regex)<TAB>replacement<TAB>evidence
  e.g. SupportSQLiteStatement	method W0(int)	bindNull	...
       ActivityResult	variable e	getData()	field read -> getter
       ConstraintSet	method g(int,int,int)	connect($0, $1, 0, $2)	template over the call's arguments
The name right after the caret's '.' is replaced (templates replace the whole argument list too).
"""
import os
import re
import sys

LOG = sys.argv[1]
args = [a for a in sys.argv[2:] if not a.startswith('--')]
TREE = args[0] if args else 'src/main/java'
DRY = '--dry' in sys.argv

table = []
for line in open(os.path.join(os.path.dirname(os.path.abspath(__file__)), 'members.tsv'), encoding='utf-8'):
    if not line.strip() or line.startswith('#'):
        continue
    p = line.rstrip('\n').split('\t')
    if len(p) < 3:
        continue
    table.append((p[0], re.compile(p[1].replace('(', r'\(').replace(')', r'\)').replace('*', '.*') + '$'), p[2]))

log = open(LOG, errors='replace').read().split('\n')
edits = {}   # file -> list of (line, col, name, replacement)
i = 0
while i < len(log):
    m = re.match(r'^(\S+\.java):(\d+): error: cannot find symbol', log[i])
    if m and i + 2 < len(log) and '^' in log[i + 2]:
        caret = log[i + 2].index('^')
        sym = loc = ''
        for j in range(i + 1, min(i + 7, len(log))):
            s = log[j].strip()
            if s.startswith('symbol:'):
                sym = s.split(':', 1)[1].strip()
            if s.startswith('location:'):
                loc = s.split(':', 1)[1].strip()
                break
        t = re.search(r'(?:of type|class|interface)\s+(.+)$', loc)
        tp = re.sub(r'<.*', '', t.group(1).strip()) if t else ''
        for ty, pat, rep in table:
            if (tp == ty or tp.split('.')[-1] == ty) and pat.match(sym):
                f = m.group(1).split('/staged/main/')[-1]
                name = re.match(r'(?:method|variable|class)\s+(\w+)', sym).group(1)
                edits.setdefault(f, []).append((int(m.group(2)), caret, name, rep))
                break
    i += 1


def split_args(src, i):
    depth, j, start, out, q = 0, i, i + 1, [], None
    while j < len(src):
        c = src[j]
        if q:
            if c == '\\':
                j += 2
                continue
            if c == q:
                q = None
        elif c in '"\'':
            q = c
        elif c in '([{':
            depth += 1
        elif c in ')]}':
            depth -= 1
            if depth == 0:
                a = src[start:j].strip()
                if a or out:
                    out.append(a)
                return out, j + 1
        elif c == ',' and depth == 1:
            out.append(src[start:j].strip())
            start = j + 1
        j += 1
    return None, i


done = 0
for f, es in edits.items():
    path = TREE.rstrip('/') + '/' + f
    try:
        lines = open(path, encoding='utf-8').read().split('\n')
    except FileNotFoundError:
        continue
    # later positions first so earlier columns stay valid
    offs = [0]
    for l in lines:
        offs.append(offs[-1] + len(l) + 1)
    src = '\n'.join(lines)
    for ln, col, name, rep in sorted(set(es), key=lambda e: (-e[0], -e[1])):
        pos = offs[ln - 1] + col
        mm = re.compile(r'\s*\.?\s*(' + re.escape(name) + r')\b').match(src, pos)
        if not mm:
            continue
        s, e = mm.start(1), mm.end(1)
        if re.search(r'\$\d', rep):
            k = e
            while k < len(src) and src[k] in ' \t':
                k += 1
            if k < len(src) and src[k] == '(':
                a, end = split_args(src, k)
                if a is None:
                    continue
                body = re.sub(r'\$(\d+)', lambda x: a[int(x.group(1))] if int(x.group(1)) < len(a) else '', rep)
                src = src[:s] + body + src[end:]
                done += 1
                continue
        src = src[:s] + rep + src[e:]
        done += 1
    if not DRY:
        open(path, 'w', encoding='utf-8').write(src)
print('member renames: %d in %d files' % (done, len(edits)))
