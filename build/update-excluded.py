#!/usr/bin/env python3
"""Recomputes build/excluded-sources.txt: compiles src/main/java and stubs/ (Kotlin first, then Java, as the
build does) and leaves out each file with an error, until the rest compiles. Run from the project root:

    python3 build/update-excluded.py
"""
import glob, os, re, shutil, subprocess, sys

ROOT = os.path.abspath(os.path.join(os.path.dirname(__file__), '..'))
ROOTS = [ROOT + '/src/main/java', ROOT + '/stubs']
EXCLUDED = ROOT + '/build/excluded-sources.txt'
R_SRC = ROOT + '/build/app/target/generated-sources/r'
OUT = ROOT + '/build/app/target/excluded-check'
M2 = os.path.expanduser('~/.m2/repository/org/jetbrains')


def class_path():
    out = OUT + '/classpath.txt'
    subprocess.run(['mvn', '-B', '-q', '-pl', 'build/android-libs', 'install'], cwd=ROOT, check=True)
    subprocess.run(['mvn', '-B', '-q', '-pl', 'build/app', 'generate-sources', 'dependency:build-classpath',
                    '-DincludeScope=compile', '-Dmdep.outputFile=' + out], cwd=ROOT, check=True)
    return open(out).read().strip()


def kotlin_compiler():
    version = re.search(r'<kotlin.version>(.*?)</kotlin.version>', open(ROOT + '/pom.xml').read()).group(1)
    jars = glob.glob(f'{M2}/kotlin/kotlin-compiler-embeddable/{version}/*.jar')
    jars += glob.glob(f'{M2}/kotlin/kotlin-stdlib/{version}/kotlin-stdlib-{version}.jar')
    jars += glob.glob(f'{M2}/kotlin/kotlin-script-runtime/{version}/*.jar')
    jars += glob.glob(f'{M2}/kotlin/kotlin-daemon-embeddable/{version}/*.jar')
    jars += glob.glob(f'{M2}/kotlin/kotlin-reflect/*/*.jar')[:1] + glob.glob(f'{M2}/intellij/deps/trove4j/*/*.jar')[:1]
    jars += glob.glob(f'{M2}/annotations/13.0/*.jar')
    if not glob.glob(f'{M2}/kotlin/kotlin-compiler-embeddable/{version}/*.jar'):
        subprocess.run(['mvn', '-B', '-q', 'dependency:get',
                        f'-Dartifact=org.jetbrains.kotlin:kotlin-compiler-embeddable:{version}'], check=True)
        return kotlin_compiler()
    return ':'.join(jars)


def sources():
    found = {}
    for root in ROOTS:
        for d, _, names in os.walk(root):
            for n in names:
                if n.endswith(('.java', '.kt')):
                    path = os.path.join(d, n)
                    found[os.path.relpath(path, root)] = path
    return found


def failing(log, pattern, files):
    bad = set()
    for m in re.finditer(pattern, log, re.M):
        path = os.path.abspath(os.path.join(ROOT, m.group(1)))
        for root in ROOTS:
            if path.startswith(root + '/'):
                bad.add(os.path.relpath(path, root))
    return bad & set(files)


def main():
    os.makedirs(OUT, exist_ok=True)
    cp = class_path()
    kotlinc = kotlin_compiler()
    files = sources()
    r_files = [os.path.join(d, n) for d, _, ns in os.walk(R_SRC) for n in ns if n.endswith('.java')]
    excluded = set()
    while True:
        java = [p for f, p in files.items() if f.endswith('.java') and f not in excluded] + r_files
        kt = [p for f, p in files.items() if f.endswith('.kt') and f not in excluded]
        shutil.rmtree(OUT + '/kotlin', ignore_errors=True)
        os.makedirs(OUT + '/kotlin')
        open(OUT + '/kotlin.args', 'w').write('\n'.join(
            ['-d', OUT + '/kotlin', '-classpath', cp, '-jvm-target', '17', '-no-stdlib', '-no-reflect',
             '-Xjvm-default=all-compatibility'] + kt + java))
        p = subprocess.run(['java', '-Xmx4g', '-cp', kotlinc, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                            '@' + OUT + '/kotlin.args'], capture_output=True, text=True)
        bad = failing(p.stdout + p.stderr, r'^(?:e: (?:file://)?)?(\S+?\.(?:kt|java)):\d+:\d+:? ?(?:error)?', files)
        if p.returncode != 0:
            if not bad:
                sys.exit((p.stdout + p.stderr)[-3000:])
            excluded |= bad
            continue
        shutil.rmtree(OUT + '/java', ignore_errors=True)
        os.makedirs(OUT + '/java')
        open(OUT + '/java.args', 'w').write('\n'.join(
            ['-d', OUT + '/java', '-cp', cp + ':' + OUT + '/kotlin', '-proc:none', '-nowarn', '-Xmaxerrs', '100000',
             '-encoding', 'UTF-8', '-XDshould-stop.ifError=FLOW', '-implicit:none'] + java))
        p = subprocess.run(['javac', '-J-Xmx4g', '@' + OUT + '/java.args'], capture_output=True, text=True)
        bad = failing(p.stdout + p.stderr, r'^(\S+?\.java):\d+: error', files)
        if p.returncode != 0:
            if not bad:
                sys.exit((p.stdout + p.stderr)[-3000:])
            excluded |= bad
            continue
        break
    open(EXCLUDED, 'w').write(''.join(f + '\n' for f in sorted(excluded)))
    print(f'{len(files) - len(excluded)} files compile, {len(excluded)} left out')


if __name__ == '__main__':
    main()
