#!/usr/bin/env python3
"""Rewrite mangled library names in a source tree from classes.tsv beside this script.

usage: apply_classes.py [TREE=src/main/java] [--tsv FILE] [--dry]

TSV rows (tab separated, '#' starts a comment line):
  mangled.Name            real.fqn.Name            evidence     class rename
  mangled.Name#m          real.fqn.Class#member    evidence     static member call  M.m(...) -> Class.member(...)
  mangled.Name#m          real.fqn.Class#T         evidence     T = 'member(args)' template for the call, where
                                                                 $N is argument N and ${N:null=EXPR} uses EXPR when
                                                                 argument N is the literal null; a template that
                                                                 starts with '$0.' makes argument 0 the receiver
  mangled.Name#m@kt / @java                                      row used only in .kt / .java files
What is rewritten, longest names first: import lines, fully qualified uses, simple-name uses in files that import the
mangled name or share its package (nested names like z_2.a_2 -> OkHttpClient.Builder) and static member calls.
A target class whose simple name clashes with another class in the file is written fully qualified. Kotlin files
get no references to facade classes (*Kt) or templates without an @kt row: those are reported and left.
Idempotent: a second run finds nothing to change.
"""
import os
import re
import sys
from collections import defaultdict

args = [a for a in sys.argv[1:] if not a.startswith('--')]
TREE = args[0] if args else 'src/main/java'
TSV = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'classes.tsv')
if '--tsv' in sys.argv:
    TSV = sys.argv[sys.argv.index('--tsv') + 1]
DRY = '--dry' in sys.argv

CLASS, MEMBER = {}, {}           # mangled -> real ; (mangled, member, lang|None) -> real spec
for line in open(TSV, encoding='utf-8'):
    line = line.rstrip('\n')
    if not line.strip() or line.startswith('#'):
        continue
    parts = line.split('\t')
    if len(parts) < 2 or not parts[1].strip():
        continue
    key, real = parts[0].strip(), parts[1].strip()
    if '#' in key:
        m, mem = key.split('#', 1)
        lang = None
        if '@' in mem:
            mem, lang = mem.split('@', 1)
        MEMBER[(m, mem, lang)] = real
    else:
        CLASS[key] = real

for mg, real in list(CLASS.items()):
    for (k, mem, lang), v in list(MEMBER.items()):
        if k == real and (mg, mem, lang) not in MEMBER:
            MEMBER[(mg, mem, lang)] = v

ID = r'[A-Za-z_$][\w$]*'
DECL = re.compile(r'\b(?:class|interface|object|enum|@interface|record|typealias)\s+(' + ID + ')')
PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M)
IMP = re.compile(r'^(\s*import\s+)(static\s+)?([\w.$]+)(\.\*)?(\s+as\s+(\w+))?(\s*;)?[ \t]*$', re.M)

# own classes of the tree: a mangled name that exists there is left alone
files = []
for dp, dn, fn in os.walk(TREE):
    for f in fn:
        if f.endswith(('.kt', '.java')):
            files.append(os.path.join(dp, f))
own = set()
pkg_of = {}
for p in files:
    src = open(p, encoding='utf-8', errors='replace').read()
    m = PKG.search(src)
    pk = m.group(1) if m else ''
    pkg_of[p] = pk
    for n in DECL.findall(src):
        own.add((pk + '.' if pk else '') + n)
for k in list(CLASS):
    if k in own:
        print('skip (class in the tree): ' + k, file=sys.stderr)
        del CLASS[k]

def simple(fqn):
    return fqn.split('.')[-1]

def is_facade(real):
    return real.split('#')[0].endswith('Kt') and real.split('#')[0].split('.')[-1][:1].isupper()

RISKY = lambda s: not re.search(r'_\d$', s)   # short simple names like 'e' only in type positions

def split_args(src, i):
    """src[i] == '(' ; return (list of args, index after ')')"""
    depth, j, start, out = 0, i, i + 1, []
    q = None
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

def fill(template, a):
    def arg(n, dflt=None):
        v = a[n] if n < len(a) else 'null'
        if dflt is not None and v == 'null':
            return dflt
        return v
    out = re.sub(r'\$\{(\d+):null=([^}]*)\}', lambda m: arg(int(m.group(1)), m.group(2)), template)
    out = re.sub(r'\$(\d+)', lambda m: arg(int(m.group(1))), out)
    return out

report = defaultdict(list)
changed = 0
for p in files:
    src = open(p, encoding='utf-8', errors='replace').read()
    orig = src
    kt = p.endswith('.kt')
    lang = 'kt' if kt else 'java'
    pk = pkg_of[p]
    semi = '' if kt else ';'

    # names visible by simple name: mangled imports and same-package mangled names
    local = {}      # simple -> mangled
    imports = {}    # simple -> fqn of other imports
    for m in IMP.finditer(src):
        name, star, alias = m.group(3), m.group(4), m.group(6)
        if star or m.group(2):
            continue
        s = alias or simple(name)
        if name in CLASS or any(k[0] == name for k in MEMBER):
            local[s] = name
        else:
            imports[s] = name
            # a real class whose mangled nested classes / members are mapped (RecyclerView.c0_2)
            if any(k.startswith(name + '.') for k in CLASS) or any(k[0].startswith(name + '.') for k in MEMBER):
                local[s] = name
    for k in set(CLASS) | {k[0] for k in MEMBER}:
        if pk and k.rsplit('.', 1)[0] == pk and simple(k) not in local and k not in own:
            if re.search(r'(?<![\w.$])' + re.escape(simple(k)) + r'(?![\w$])', src):
                local[simple(k)] = k
    declared = set(DECL.findall(src)) | {simple(o) for o in own if o.rsplit('.', 1)[0] == pk}

    def clash(real):
        s = simple(real)
        if s in declared and (pk + '.' + s) != real:
            return True
        return s in imports and imports[s] != real

    added = set()
    def ref(real):
        """text to write for class 'real' in this file (adds an import when the simple name is free)"""
        if clash(real):
            return real
        if real.rsplit('.', 1)[0] in ('java.lang', 'kotlin') and kt and real.count('.') == 1:
            return simple(real)
        if imports.get(simple(real)) != real:
            added.add(real)
            imports[simple(real)] = real
        return simple(real)

    # 1. static member calls
    for (mg, mem, only), real in sorted(MEMBER.items(), key=lambda x: -len(x[0][0])):
        if only and only != lang:
            continue
        if not only and (mg, mem, lang) in MEMBER:
            continue
        if mem.endswith('='):
            names = [re.escape(mg)] + [re.escape(x) for x, v in local.items() if v == mg]
            pat = re.compile(r'(?<![\w.$])(?:' + '|'.join(names) + r')\.' + re.escape(mem[:-1]) + r'(?![\w$]|\s*\()')
            if kt and not only and is_facade(real.split('#')[0]):
                continue
            if real.startswith('='):
                src = pat.sub(lambda m: real[1:], src)
            else:
                c, f = real.split('#', 1)
                src = pat.sub(lambda m: ref(c) + '.' + f, src)
            continue
        if real.startswith('='):
            cls, tail = '', real
        else:
            cls, tail = real.split('#', 1)
        template = '(' in tail or tail.startswith('$')
        names = [re.escape(mg)] + [re.escape(x) for x, v in local.items() if v == mg]
        names += [re.escape(x + mg[len(v):]) for x, v in local.items() if mg.startswith(v + '.')]
        if kt and cls and is_facade(cls) and not only:
            if re.search(r'(?<![\w.$])(?:' + '|'.join(names) + r')\.' + re.escape(mem) + r'\s*\(', src):
                report['kt-manual'].append('%s: %s.%s' % (p, mg, mem))
            continue
        pat = re.compile(r'(?<![\w.$])(?:' + '|'.join(names) + r')\.' + re.escape(mem) + r'\s*\(')
        pos = 0
        while True:
            m = pat.search(src, pos)
            if not m:
                break
            if not template:
                rep = ref(cls) + '.' + tail + '('
                src = src[:m.start()] + rep + src[m.end():]
                pos = m.start() + len(rep)
                continue
            a, end = split_args(src, m.end() - 1)
            if a is None:
                pos = m.end()
                continue
            if tail.startswith('='):
                rep = fill(tail[1:], a)
            elif tail.startswith('$0.') and a:
                recv = a[0] if re.fullmatch(r'[\w.$]+(\(\))?', a[0]) else '(' + a[0] + ')'
                rep = recv + fill(tail[2:], a)
                if kt and cls.split('.')[-1][:1].islower():
                    added.add(cls)
            else:
                rep = ref(cls) + '.' + fill(tail, a)
            src = src[:m.start()] + rep + src[end:]
            pos = m.start() + len(rep)

    keys = sorted(CLASS, key=len, reverse=True)
    # import lines of class-mapped names first
    def fix_import(m):
        name, alias = m.group(3), m.group(6)
        if m.group(4) or m.group(2):
            return m.group(0)
        if name in CLASS:
            real = CLASS[name]
            if kt and is_facade(real):
                return m.group(0)
            if alias:
                return m.group(1) + real + ' as ' + alias + (m.group(7) or '')
            if clash(real) and imports.get(simple(real)) != real:
                return '\x00DROP\x00'
            imports[simple(real)] = real
            return m.group(1) + real + (m.group(7) or '')
        return m.group(0)
    src = IMP.sub(fix_import, src)
    # 2. class names, longest first: fully qualified, then simple names in scope
    def real_text(mg):
        real = CLASS[mg]
        if kt and is_facade(real):
            report['kt-facade'].append('%s: %s -> %s' % (p, mg, real))
            return None
        return real
    fq = [k for k in keys if re.search(r'(?<![\w.$])' + re.escape(k) + r'(?![\w$])', src)]
    for k in fq:
        r = real_text(k)
        if r is None:
            continue
        src = re.sub(r'(?<![\w.$])' + re.escape(k) + r'(?![\w$])', lambda m: r, src)
    # simple names (S, S.nested) from imports / package
    simple_keys = []
    for s, mg in local.items():
        if mg not in CLASS:
            for k in keys:
                if k.startswith(mg + '.'):
                    simple_keys.append((s + k[len(mg):], k))
            continue
        simple_keys.append((s, mg))
        for k in keys:
            if k.startswith(mg + '.'):
                simple_keys.append((s + k[len(mg):], k))
    simple_keys.sort(key=lambda x: -len(x[0]))
    for s, mg in simple_keys:
        real = CLASS[mg]
        if kt and is_facade(real):
            continue
        base_s = s.split('.')[0]
        base_mg = local[base_s]
        base_real = CLASS.get(base_mg, base_mg)
        alias_imported = re.search(r'^\s*import\s+[\w.]+\s+as\s+' + re.escape(base_s) + r'\b', src, re.M)
        if alias_imported:
            # keep the alias for the outer name; nested parts follow the real nesting when possible
            if real.startswith(base_real + '.'):
                text = base_s + real[len(base_real):]
            else:
                text = real
        elif clash(base_real) and imports.get(simple(base_real)) != base_real:
            text = real
        elif real.startswith(base_real + '.'):
            text = simple(base_real) + real[len(base_real):]
        elif '.' in s:
            text = real
        else:
            text = simple(real)
        if RISKY(base_s) and s == base_s:
            e = re.escape(s)
            if kt:
                ctx = (r'(?:(?<=: )|(?<=is )|(?<=as )|(?<=as\? ))' + e + r'(?![\w$])'
                       r'|(?<![\w.$])' + e + r'(?=<|::)')
            else:
                ctx = (r'(?:(?<=new )|(?<=implements )|(?<=extends ))' + e + r'(?![\w$])'
                       r'|(?<=\()' + e + r'(?=\)\s*[\w(])'
                       r'|(?<![\w.$])' + e + r'(?=<|::|\[\]|\s+[a-z]\w*\s*[=;,)])')
            src = re.sub(ctx, lambda m: text, src)
        else:
            src = re.sub(r'(?<![\w.$])' + re.escape(s) + r'(?![\w$])', lambda m: text, src)
    src = src.replace('\x00DROP\x00\n', '').replace('\x00DROP\x00', '')

    # 3. imports: drop imports of merged classes no longer used, add new ones, dedupe
    def drop_unused(m):
        name = m.group(3)
        if m.group(2) or m.group(4):
            return m.group(0)
        if name in CLASS or any(k[0] == name for k in MEMBER):
            s = m.group(6) or simple(name)
            rest = src[:m.start()] + src[m.end():]
            if name not in CLASS and not re.search(r'(?<![\w.$])' + re.escape(s) + r'(?![\w$])', rest):
                return '\x00DROP\x00'
        return m.group(0)
    src = IMP.sub(drop_unused, src)
    src = src.replace('\x00DROP\x00\n', '').replace('\x00DROP\x00', '')
    if added:
        have = {m.group(3) for m in IMP.finditer(src)}
        new = ['import %s%s' % (r, semi) for r in sorted(added) if r not in have
               and re.search(r'(?<![\w.$])' + re.escape(simple(r)) + r'(?![\w$])', src)]
        if new:
            ims = list(IMP.finditer(src))
            if ims:
                at = ims[-1].end()
                src = src[:at] + '\n' + '\n'.join(new) + src[at:]
            else:
                pm = PKG.search(src)
                at = pm.end() if pm else 0
                if not kt and pm:
                    at = src.index(';', pm.end() - 1) + 1 if ';' in src[pm.end() - 1:pm.end() + 2] else pm.end()
                src = src[:at] + '\n\n' + '\n'.join(new) + '\n' + src[at:]
    seen = set()
    def dedupe(m):
        key = (m.group(3), m.group(6))
        if key in seen and not m.group(4):
            return '\x00DROP\x00'
        seen.add(key)
        return m.group(0)
    src = IMP.sub(dedupe, src)
    src = src.replace('\x00DROP\x00\n', '').replace('\x00DROP\x00', '')

    if src != orig:
        changed += 1
        if not DRY:
            open(p, 'w', encoding='utf-8').write(src)

print('files changed: %d' % changed)
for k, v in report.items():
    print('%s: %d (see --report)' % (k, len(v)))
    if '--report' in sys.argv:
        for x in sorted(set(v)):
            print('  ' + x)
