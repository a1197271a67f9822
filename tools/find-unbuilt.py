#!/usr/bin/env python3
"""Rewrites build/not-yet-built.txt so that the build compiles: starting from the current list, it
compiles src/main/java (less the list) with stubs/libs, adds every file that kotlinc or javac reports an
error in, and repeats until both pass. With --reset it starts from an empty list. With --keep P...
(path prefixes), files under P are never left out: their errors are printed and it stops there.
It runs `mvn -o generate-sources` once (staging, AAR classes, R), then calls kotlinc and javac directly.
With --cycle it compiles nothing and prints the listed files that form the largest cycle by name (each names a
class of the next) and every listed file they name: these enter the build only as a whole, and `--keep $(... --cycle)`
shows their errors."""
import os, re, shutil, subprocess, sys
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
LIST, SRC, W = 'build/not-yet-built.txt', 'src/main/java/', 'target/find-unbuilt/'
excluded = set()
KEEP = sys.argv[sys.argv.index('--keep') + 1:] if '--keep' in sys.argv else []
kept = lambda p: any(p.startswith(k) for k in KEEP)
if '--reset' not in sys.argv and os.path.exists(LIST):
    excluded = {l.split('#')[0].strip() for l in open(LIST)} - {''}
excluded = {p for p in excluded if not kept(p)}

def write():
    with open(LIST, 'w') as f:
        f.write('# Files of src/main/java not yet in the build (they do not compile yet); tools/find-unbuilt.py\n')
        f.writelines(p + '\n' for p in sorted(excluded))

def run(cmd):
    import fcntl, time   # BUILD_LOCK: lock files, comma-separated; as many compiles at once as there are files
    locks = [open(f, 'a') for f in os.environ.get('BUILD_LOCK', '').split(',') if f]
    while locks:
        for l in locks:
            try:
                fcntl.flock(l, fcntl.LOCK_EX | fcntl.LOCK_NB); break
            except BlockingIOError:
                pass
        else:
            time.sleep(2); continue
        break
    r = subprocess.run(cmd, capture_output=True, text=True)
    for l in locks:
        l.close()
    return r.returncode, r.stdout + r.stderr

def java_files(d):
    return [os.path.join(r, f) for r, _, fs in os.walk(d) for f in fs if f.endswith('.java')]

def files_of_classes(names):
    out = set()
    for n in names:
        parts = n.split('<')[0].strip().split('.')
        for i in range(len(parts), 0, -1):
            for ext in ('.kt', '.java'):
                if os.path.exists(SRC + '/'.join(parts[:i]) + ext):
                    out.add('/'.join(parts[:i]) + ext)
    return out

DECL = re.compile(r'^\s*(?:[\w@]+\s+)*(?:class|interface|object|enum|@interface)\s+(\w+)', re.M)
PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M)
TOPFUN = re.compile(r'^(?:(?:public|internal|inline|suspend|infix|operator)\s+)*(?:fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)', re.M)
JVMNAME = re.compile(r'@file:JvmName\("(\w+)"\)')
def info(p):
    t = open(SRC + p, encoding='utf-8', errors='replace').read()
    m = PKG.search(t)
    decl = set(DECL.findall(t))
    if p.endswith('.kt'):   # the file facade and its top-level members, named by import or from Java
        decl |= {os.path.basename(p)[:-3] + 'Kt'} | set(JVMNAME.findall(t)) | {'.' + n for n in TOPFUN.findall(t)}
    return t, (m.group(1) if m else ''), decl
ALL = sorted(os.path.relpath(os.path.join(r, f), SRC) for r, _, fs in os.walk(SRC) for f in fs
             if f.endswith(('.kt', '.java')))
INFO = {p: info(p) for p in ALL}

def dependents(gone):
    """Files that name a class declared only in the files in `gone`: they cannot compile without them."""
    names = {}
    for p in gone:
        if p not in INFO:
            continue
        _, pkg, decl = INFO[p]
        for n in decl:
            names.setdefault(n, set()).add(pkg)
    full = lambda q, n: q + ('' if n.startswith('.') else '.') + n   # '.name': a top-level member
    live = {full(INFO[p][1], n) for p in ALL if p not in excluded for n in INFO[p][2]}
    out = set()
    for p in ALL:
        if p in excluded:   # `gone` is already in it
            continue
        t, pkg, _ = INFO[p]
        for n, pkgs in names.items():
            if n.lstrip('.') not in t:
                continue
            for q in pkgs:
                if full(q, n) in live:
                    continue
                if n.startswith('.'):   # a top-level member: only an import by its full name counts
                    if ('import ' + q + n) in t and not re.search(r'import %s%s\w' % (re.escape(q), re.escape(n)), t):
                        out.add(p); break
                    continue
                if full(q, n) in t or ((q == pkg or ('import ' + q + '.*') in t) and re.search(r'\b%s\b' % n, t)):
                    out.add(p); break
            if p in out:
                break
    return out

if '--cycle' in sys.argv:
    sys.setrecursionlimit(100000)
    listed = sorted(p for p in excluded if p in INFO)
    names = {}
    for p in listed:
        for n in INFO[p][2]:
            if not n.startswith('.'):
                names.setdefault(n, []).append((INFO[p][1], p))
    graph = {}
    for p in listed:
        t, pkg, _ = INFO[p]
        toks = set(re.findall(r'\w+', t))
        graph[p] = {p2 for n in toks & names.keys() for q, p2 in names[n]
                    if p2 != p and (q == pkg or q + '.' + n in t or 'import ' + q + '.*' in t)}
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
    for v in listed:
        if v not in index:
            visit(v)
    tops, bypkg = {}, {}   # top-level functions: named by import, or unqualified within their package
    for p in listed:
        ns = [n[1:] for n in INFO[p][2] if n.startswith('.')]
        for n in ns:
            tops.setdefault(INFO[p][1] + '.' + n, []).append(p)
        if ns:
            bypkg.setdefault(INFO[p][1], []).append((p, ns))
    for p in listed:
        t, pkg, _ = INFO[p]
        toks = set(re.findall(r'\w+', t))
        graph[p] |= {q for imp in re.findall(r'^import\s+([\w.]+)', t, re.M) for q in tops.get(imp, []) if q != p}
        graph[p] |= {q for q, ns in bypkg.get(pkg, []) if q != p and toks.intersection(ns)}
    need, todo = set(max(comps, key=len)), list(max(comps, key=len))
    while todo:   # the cycle and every listed file it names: they enter the build together
        for w in graph[todo.pop()] - need:
            need.add(w); todo.append(w)
    print('\n'.join(sorted(need))); sys.exit()

write()
rc, log = run(['mvn', '-B', '-o', 'generate-sources', 'dependency:build-classpath', '-Dmdep.outputFile=' + W + 'cp.txt'])
if rc:
    sys.exit(log[-3000:])
shutil.rmtree(W + 'aar', ignore_errors=True); shutil.copytree('target/classes', W + 'aar')
shutil.rmtree(W + 'r', ignore_errors=True); os.makedirs(W + 'r')
rfiles = java_files('target/generated-sources/r') + java_files('target/generated-sources/r-app')
open(W + 'r.txt', 'w').write('\n'.join(rfiles))
rc, log = run(['javac', '-nowarn', '-d', W + 'r', '@' + W + 'r.txt'])
if rc:
    sys.exit(log[-3000:])
CP = ':'.join([W + 'aar', W + 'r', open(W + 'cp.txt').read().strip()])
KC = ':'.join('target/kotlinc/' + j for j in os.listdir('target/kotlinc') if j.endswith('.jar'))
while True:
    write()
    rc, log = run(['bash', 'tools/stage-sources.sh', '.'])
    for d in ('k', 'j'):
        shutil.rmtree(W + d, ignore_errors=True); os.makedirs(W + d)
    rc, log = run(['java', '-Xmx6g', '-cp', KC, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '-no-stdlib',
                   '-no-reflect', '-jvm-target', '17', '-module-name', 'app', '-nowarn',
                   '-Xskip-metadata-version-check', '-Xnullability-annotations=@android.annotation:warn',
                   '-cp', CP, '-d', W + 'k', 'target/staged/main'])
    if rc == 0:
        open(W + 'j.txt', 'w').write('\n'.join(java_files('target/staged/main')))
        rc, log = run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-cp', CP + ':' + W + 'k',
                       '-d', W + 'j', '@' + W + 'j.txt'])
        if rc == 0:
            print('compile passes;', len(excluded), 'files left out'); break
    bad = set(re.findall(r'target/staged/main/([^\s:]+\.(?:kt|java))', log))
    m = re.search(r'supertypes of the following classes cannot be resolved.*?\n((?:\s+class .*\n)+)', log, re.I)
    if m:
        bad |= files_of_classes(re.findall(r'class ([\w.$]+)', m.group(1)))
    # a stand-in in stubs/libs that needs a file left out goes too (listed as stubs/libs/PATH)
    bad = {b if os.path.exists(SRC + b) else 'stubs/libs/' + b for b in bad
           if os.path.exists(SRC + b) or os.path.exists('stubs/libs/' + b)} - excluded
    mine = {b for b in bad if kept(b)}
    if mine:
        sys.stdout.write('\n'.join(l for l in log.splitlines() if any('main/' + k in l for k in KEEP)) + '\n' + ('' if rc == 0 else '') + log[-6000:] + '\n')
        sys.exit('%d kept files have errors' % len(mine))
    if not bad:
        sys.stdout.write(log[-5000:]); sys.exit('compile fails with no file to leave out')
    excluded |= bad
    while True:   # what names a class of a file just left out goes too, without a compile to tell
        more = dependents(bad)
        if not more:
            break
        excluded |= more; bad = more
    print('left out now', len(excluded), flush=True)
