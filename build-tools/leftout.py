#!/usr/bin/env python3
"""Finds the left-out list: compiles, moves every source file with an error (or that crashes the
compiler) into the pom's left-out list, and repeats until the build compiles. Run from the
project root. With --retry, first empties the list (to bring back files that compile now)."""
import re, subprocess, sys, os

ROOT = os.getcwd()
POM = os.path.join(ROOT, 'pom.xml')
BEGIN = '<!-- LEFT-OUT LIST: source files that don\'t compile yet (see README) -->'
END = '<!-- LEFT-OUT END -->'

def read_list():
    s = open(POM).read()
    body = s[s.index(BEGIN) + len(BEGIN):s.index(END)]
    return re.findall(r'<exclude>([^<]+)</exclude>', body)

def write_list(files):
    s = open(POM).read()
    a = s.index(BEGIN) + len(BEGIN); b = s.index(END)
    indent = '                    '
    body = '\n' + ''.join(f'{indent}<exclude>{f}</exclude>\n' for f in sorted(set(files))) + indent
    open(POM, 'w').write(s[:a] + body + s[b:])

PAT = [
    re.compile(r'While analysing (?:file://)?\S*?/target/src-build/(\S+?\.(?:kt|java)):'),
    re.compile(r'\[ERROR\] (?:e: )?(?:file://)?\S*?/target/src-build/(\S+?\.(?:kt|java))[:\[]'),
    re.compile(r'^e: (?:file://)?\S*?/target/src-build/(\S+?\.(?:kt|java)):', re.M),
]
STUBPAT = re.compile(r'\[ERROR\] (?:e: )?(?:file://)?\S*?/(stubs|generated-sources/r)/(\S+?\.(?:kt|java))[:\[]')

def main():
    files = set(read_list())
    if '--retry' in sys.argv:
        files = set()
    extra = [a for a in sys.argv[1:] if not a.startswith('--')]
    for it in range(200):
        write_list(files)
        r = subprocess.run([os.environ.get('MVN', 'mvn'), '-B', '-q', 'compile'] + extra, capture_output=True, text=True)
        out = r.stdout + r.stderr
        if r.returncode == 0:
            print(f'compiles; {len(files)} files left out', flush=True)
            return 0
        bad = set()
        for p in PAT:
            bad.update(p.findall(out))
        bad = {b for b in bad if b not in files}
        # javac's cyclic-inheritance error makes every later error false: leave out only its files
        cyclic = set(re.findall(r'/target/src-build/(\S+?\.java):\S* cyclic inheritance', out))
        if cyclic:
            bad = cyclic - files
        if not bad:
            print(out[-5000:])
            print('no file to leave out; stopping', flush=True)
            return 1
        files |= bad
        print(f'iteration {it}: +{len(bad)} -> {len(files)}', flush=True)
    return 1

if __name__ == '__main__':
    sys.exit(main())
