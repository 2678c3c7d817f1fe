#!/usr/bin/env python3
"""Prepares what Maven cannot do for an Android app, before `mvn` runs:

1. Libraries: resolves android-libs/pom.xml from the POMs alone (exact-version conflicts are pinned to the
   highest version met), fetches every artifact as what it is (AAR or jar), puts each AAR's classes (and
   libs/*.jar) into the local repository as that artifact's plain jar, and installs two aggregator POMs,
   local.android:android-libs and local.android:android-test-libs, that pom.xml depends on.
2. Resources: compiles src/main/res with each library's res/ through Debian's aapt into the app's R and a
   resource APK, writes one R class per library package from its R.txt with the app's ids, and writes the
   view-binding classes of src/main/res/layout into package `unnamed`.
3. Robolectric: writes com/android/tools/test_config.properties for the tests.
Everything it writes goes to build/ (and the local repository)."""
import hashlib, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
BUILD = os.path.join(ROOT, "build")
M2 = os.path.expanduser("~/.m2/repository")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
FRAMEWORK_LEVEL = 29  # Debian's framework-res: resources for newer levels are left out
APP_PACKAGE = "com.torritor.period"
BINDING_PACKAGE = "unnamed"
DEP_PLUGIN = "org.apache.maven.plugins:maven-dependency-plugin:3.8.1"
KOTLIN = "2.4.21"
ANDROID = "http://schemas.android.com/apk/res/android"


def mvn(pom, *goals):
    r = subprocess.run(["mvn", "-B", "-f", pom, *goals], capture_output=True, text=True)
    return r.returncode, r.stdout + r.stderr


def version_key(v):
    parts = []
    for p in re.split(r"[.\-]", v):
        parts.append((1, int(p), "") if p.isdigit() else (0, 0, p))
    return parts + [(0.5, 0, "")]  # a release sorts after its qualifiers (1.0 > 1.0-alpha)


def artifact_dir(g, a, v):
    return os.path.join(M2, *g.split("."), a, v)


def packaging(g, a, v):
    pom = os.path.join(artifact_dir(g, a, v), f"{a}-{v}.pom")
    text = open(pom, encoding="utf-8", errors="replace").read() if os.path.exists(pom) else ""
    m = re.search(r"<packaging>\s*([\w-]+)\s*</packaging>", text)
    return "aar" if m and m.group(1) == "aar" else "jar"


NODE = re.compile(r"([\w.\-]+):([\w.\-]+):(\w+)(?::[\w.\-]+)?:([\w.\-]+):(compile|runtime|test|provided|system)")


def family(g, a):
    """Libraries released together in one version, which Gradle keeps aligned and Maven does not."""
    if re.match(r"androidx\.(lifecycle|activity|fragment|navigation|compose\.\w+)$", g):
        return g
    if g == "org.jetbrains.kotlinx" and a.startswith("kotlinx-coroutines"):
        return "coroutines"
    if g == "org.jetbrains.kotlin" and a in ("kotlin-stdlib", "kotlin-stdlib-jdk7", "kotlin-stdlib-jdk8"):
        return "stdlib"
    return None


def resolve_tree():
    """Returns {(g, a): (version, scope)} of the whole tree, with conflicts pinned to the highest version."""
    pins = {}
    work = os.path.join(BUILD, "libs-tree")
    os.makedirs(work, exist_ok=True)
    source = open(os.path.join(ROOT, "android-libs", "pom.xml"), encoding="utf-8").read()
    head = source.split("</dependencyManagement>")[0]
    managed_here = set(re.findall(r"<groupId>([^<]+)</groupId>\s*<artifactId>([^<]+)</artifactId>", head))
    for _ in range(12):
        managed = "".join(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                          f"<type>{t}</type></dependency>" for (g, a), v in sorted(pins.items()) for t in ("jar", "aar"))
        pom = os.path.join(work, "pom.xml")
        open(pom, "w").write(source.replace("<dependencyManagement>\n    <dependencies>",
                                            "<dependencyManagement>\n    <dependencies>" + managed, 1))
        out_file = os.path.join(work, "tree.txt")
        code, log = mvn(pom, f"{DEP_PLUGIN}:tree", "-Dverbose", f"-DoutputFile={out_file}")
        conflict = re.search(r"Could not resolve version conflict among \[(.*)\]", log)
        if conflict:
            found = {}
            for g, a, v in re.findall(r"([\w.\-]+):([\w.\-]+):\w+:\[?([\w.\-]+)", conflict.group(1)):
                found.setdefault((g, a), []).append(v)
            for key, versions in found.items():
                if len(set(versions)) > 1:
                    pins[key] = max(versions, key=version_key)
            continue
        if code != 0:
            sys.exit("dependency tree failed:\n" + log[-4000:])
        nodes = {}
        for line in open(out_file, encoding="utf-8").read().splitlines()[1:]:
            m = NODE.search(line)
            if m:
                g, a, _t, v, scope = m.groups()
                old_v, old_s = nodes.get((g, a), (v, "test"))
                nodes[(g, a)] = (max([v, old_v], key=version_key), "test" if scope == old_s == "test" else "compile")
        highest = {}
        for (g, a), (v, _s) in nodes.items():
            if family(g, a):
                highest[family(g, a)] = max([v, highest.get(family(g, a), v)], key=version_key)
        nodes = {(g, a): (highest.get(family(g, a), v), s) for (g, a), (v, s) in nodes.items()}
        changed = {k: v for k, (v, _s) in nodes.items() if pins.get(k) != v and k not in managed_here}
        if not changed:
            return nodes
        pins.update(changed)
    sys.exit("dependency versions did not settle")


def fix_stack_maps(data):
    """Java 7 class files (version 51) without stack map frames fail Java 17's verifier: mark them 50."""
    if data[:4] == b"\xca\xfe\xba\xbe" and data[6:8] == b"\x00\x33" and b"StackMapTable" not in data:
        return data[:6] + b"\x00\x32" + data[8:]
    return data


def plain_jar(aar, target, libdir):
    """Writes the AAR's classes.jar and libs/*.jar as one jar, and keeps its res/, R.txt and manifest."""
    tmp = target + ".tmp"
    seen = set()
    with zipfile.ZipFile(aar) as z, zipfile.ZipFile(tmp, "w", zipfile.ZIP_DEFLATED) as out:
        inner = [n for n in z.namelist() if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar"))]
        for name in inner:
            with zipfile.ZipFile(z.open(name)) as jar:
                for entry in jar.infolist():
                    if entry.filename in seen or entry.is_dir():
                        continue
                    seen.add(entry.filename)
                    data = jar.read(entry)
                    out.writestr(entry.filename, fix_stack_maps(data) if entry.filename.endswith(".class") else data)
        shutil.rmtree(libdir, ignore_errors=True)
        for n in z.namelist():
            if n.startswith("res/") or n in ("R.txt", "AndroidManifest.xml"):
                z.extract(n, libdir)
    os.replace(tmp, target)


def fix_java7_jar(path):
    with zipfile.ZipFile(path) as z:
        entries = [(e, z.read(e)) for e in z.infolist()]
    if not any(e.filename.endswith(".class") and fix_stack_maps(d) != d for e, d in entries):
        return
    tmp = path + ".tmp"
    with zipfile.ZipFile(tmp, "w", zipfile.ZIP_DEFLATED) as out:
        for e, d in entries:
            out.writestr(e, fix_stack_maps(d) if e.filename.endswith(".class") else d)
    os.replace(tmp, path)


def write_pom(path, artifact, deps, scope):
    body = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
        f"{'<type>' + t + '</type>' if t != 'jar' else ''}<scope>{scope}</scope>"
        "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>"
        "</dependency>\n" for g, a, v, t in deps)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write(
        '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
        f"<groupId>local.android</groupId><artifactId>{artifact}</artifactId><version>1.0</version>"
        f"<packaging>pom</packaging><dependencies>\n{body}</dependencies></project>\n")


def prepare_libraries():
    libs_root = os.path.join(BUILD, "libs")
    source = open(os.path.join(ROOT, "android-libs", "pom.xml"), "rb").read()
    stamp = hashlib.sha256(source + open(__file__, "rb").read()).hexdigest()
    stamp_file = os.path.join(libs_root, "stamp")
    aggregator = os.path.join(M2, "local", "android", "android-libs", "1.0", "android-libs-1.0.pom")
    aggregators = [aggregator, aggregator.replace("android-libs", "android-test-libs")]
    kept = [os.path.join(libs_root, os.path.basename(a)) for a in aggregators]
    if os.path.exists(stamp_file) and open(stamp_file).read() == stamp and all(map(os.path.exists, kept)):
        for copy, target in zip(kept, aggregators):  # another checkout may have written its own
            os.makedirs(os.path.dirname(target), exist_ok=True)
            shutil.copy(copy, target)
        return
    nodes = resolve_tree()
    artifacts = [(g, a, v, packaging(g, a, v), s) for (g, a), (v, s) in sorted(nodes.items())]
    artifacts.append(("org.jetbrains.kotlin", "kotlin-compose-compiler-plugin-embeddable", KOTLIN, "jar", "compile"))
    artifacts.append(("org.jetbrains.kotlin", "kotlin-parcelize-compiler", KOTLIN, "jar", "compile"))
    fetch = os.path.join(BUILD, "libs-fetch", "pom.xml")
    write_pom(fetch, "android-libs-fetch", [(g, a, v, t) for g, a, v, t, _s in artifacts], "compile")
    code, log = mvn(fetch, f"{DEP_PLUGIN}:resolve")
    if code != 0:
        sys.exit("fetching the libraries failed:\n" + log[-4000:])
    shutil.rmtree(libs_root, ignore_errors=True)
    os.makedirs(libs_root)
    plugins = os.path.join(BUILD, "kotlin-plugins")
    os.makedirs(plugins, exist_ok=True)
    main, test = [], []
    for g, a, v, t, scope in artifacts:
        base = os.path.join(artifact_dir(g, a, v), f"{a}-{v}")
        if a in ("kotlin-compose-compiler-plugin-embeddable", "kotlin-parcelize-compiler"):
            shutil.copy(base + ".jar", os.path.join(plugins, a + ".jar"))
            continue
        if t == "aar":
            plain_jar(base + ".aar", base + ".jar", os.path.join(libs_root, f"{g}_{a}"))
        else:
            fix_java7_jar(base + ".jar")
        (test if scope == "test" else main).append((g, a, v, "jar"))
    write_pom(aggregators[0], "android-libs", main, "compile")
    write_pom(aggregators[1], "android-test-libs", test, "compile")
    for target, copy in zip(aggregators, kept):
        shutil.copy(target, copy)
    open(stamp_file, "w").write(stamp)


# ---------------------------------------------------------------- resources

def framework_attrs():
    cache = os.path.join(BUILD, "framework-attrs.txt")
    if not os.path.exists(cache):
        out = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
        names = sorted(set(re.findall(r"android:attr/(\w+)", out)))
        open(cache, "w").write("\n".join(names))
    return set(open(cache).read().split())


def library_macros(libs):
    """aapt2's <macro> resources, by name, to be written in place where they are used."""
    macros = {}
    for libdir, _package in libs:
        values = os.path.join(libdir, "res", "values", "values.xml")
        if os.path.isfile(values):
            text = open(values, encoding="utf-8").read()
            macros.update(re.findall(r'<macro name="(\w+)">\s*([^<\s]+)\s*</macro>', text))
    return macros


def copy_library_res(src, dst, known, macros):
    """Copies a library's res/, rewriting what aapt (aapt2's format, newer framework attributes) rejects."""
    unknown = re.compile(r'\s(?:android:(\w+))="[^"]*"')
    item = re.compile(r'<item name="android:(\w+)"[^>]*>.*?</item>|<item name="android:(\w+)"[^>]*/>', re.S)
    for dirpath, _dirs, files in os.walk(src):
        rel = os.path.relpath(dirpath, src)
        level = re.search(r"-v(\d+)", rel)
        if level and int(level.group(1)) > FRAMEWORK_LEVEL:
            continue
        os.makedirs(os.path.join(dst, rel), exist_ok=True)
        for f in files:
            path = os.path.join(dirpath, f)
            target = os.path.join(dst, rel, f)
            if not f.endswith(".xml"):
                shutil.copy(path, target)
                continue
            text = open(path, encoding="utf-8").read()
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
            text = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', text)
            text = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>',
                          r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
            if rel.startswith("layout"):
                text = text.replace('"@id/', '"@+id/')
            text = unknown.sub(lambda m: m.group(0) if m.group(1) in known else "", text)
            text = re.sub(r'<attr name="android:(\w+)"\s*/>', lambda m: m.group(0) if m.group(1) in known else "", text)
            text = item.sub(lambda m: m.group(0) if (m.group(1) or m.group(2)) in known else "", text)
            text = re.sub(r'<macro\b[^>]*>.*?</macro>', "", text, flags=re.S)
            for _ in range(3):
                text = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], text)
            open(target, "w", encoding="utf-8").write(text)


def library_packages():
    libs = []
    root = os.path.join(BUILD, "libs")
    for name in sorted(os.listdir(root)):
        manifest = os.path.join(root, name, "AndroidManifest.xml")
        if not os.path.isfile(manifest):
            continue
        package = ET.parse(manifest).getroot().get("package")
        libs.append((os.path.join(root, name), package))
    return libs


def write_library_r(gen, libs, app_symbols):
    ids = {}
    for line in open(app_symbols).read().splitlines():
        parts = line.split(" ", 3)
        if len(parts) == 4:
            ids[(parts[1], parts[2])] = (parts[0], parts[3])
    done = {APP_PACKAGE}
    for libdir, package in libs:
        rtxt = os.path.join(libdir, "R.txt")
        if not package or package in done or not os.path.isfile(rtxt):
            continue
        done.add(package)
        types = {}
        for line in open(rtxt).read().splitlines():
            parts = line.split(" ", 3)
            if len(parts) == 4:
                # an index of an attribute that Debian's older framework lacks reads entry 0
                kind, value = ids.get((parts[1], parts[2]), (parts[0], "0" if parts[0] == "int" else "{}"))
                types.setdefault(parts[1], []).append(f"    public static {kind} {parts[2]} = {value};")
        body = "".join(f"  public static final class {t} {{\n" + "\n".join(lines) + "\n  }\n"
                       for t, lines in sorted(types.items()))
        path = os.path.join(gen, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, "w").write(f"package {package};\n\npublic final class R {{\n{body}}}\n")


def camel(name):
    return re.sub(r"_(\w)", lambda m: m.group(1).upper(), name)


def view_class(tag):
    if "." in tag:
        return tag
    if tag in ("View", "ViewGroup", "ViewStub", "SurfaceView", "TextureView"):
        return "android.view." + tag
    if tag == "WebView":
        return "android.webkit.WebView"
    return "android.widget." + tag


def write_bindings(gen):
    layouts = os.path.join(ROOT, "src", "main", "res", "layout")
    out_dir = os.path.join(gen, *BINDING_PACKAGE.split("."))
    os.makedirs(out_dir, exist_ok=True)
    for f in sorted(os.listdir(layouts)) if os.path.isdir(layouts) else []:
        if not f.endswith(".xml"):
            continue
        layout = f[:-4]
        cls = "".join(p[:1].upper() + p[1:] for p in layout.split("_")) + "Binding"
        root = ET.parse(os.path.join(layouts, f)).getroot()
        views = []
        for el in root.iter():
            vid = el.get(f"{{{ANDROID}}}id", "")
            if el is not root and vid.startswith("@+id/"):
                views.append((camel(vid[5:]), vid[5:], view_class(el.tag)))
        root_type = view_class(root.tag)
        fields = "".join(f"  public final {t} {n};\n" for n, _i, t in views)
        params = "".join(f", {t} {n}" for n, _i, t in views)
        assigns = "".join(f"    this.{n} = {n};\n" for n, _i, _t in views)
        finds = "".join(f", ({t}) root.findViewById({APP_PACKAGE}.R.id.{i})" for _n, i, t in views)
        open(os.path.join(out_dir, cls + ".java"), "w").write(f"""package {BINDING_PACKAGE};

/** View binding of res/layout/{f}, written by tools/prepare.py. */
public final class {cls} implements androidx.viewbinding.ViewBinding {{
  private final {root_type} rootView;
{fields}
  private {cls}({root_type} rootView{params}) {{
    this.rootView = rootView;
{assigns}  }}

  @Override
  public {root_type} getRoot() {{
    return rootView;
  }}

  public static {cls} inflate(android.view.LayoutInflater inflater) {{
    return inflate(inflater, null, false);
  }}

  public static {cls} inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {{
    android.view.View root = inflater.inflate({APP_PACKAGE}.R.layout.{layout}, parent, false);
    if (attachToParent) {{
      parent.addView(root);
    }}
    return bind(root);
  }}

  public static {cls} bind(android.view.View view) {{
    {root_type} root = ({root_type}) view;
    return new {cls}(root{finds});
  }}
}}
""")


def prepare_resources():
    gen = os.path.join(BUILD, "generated")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    known = framework_attrs()
    libs = library_packages()
    macros = library_macros(libs)
    res_args = ["-S", os.path.join(ROOT, "src", "main", "res")]
    lib_res = os.path.join(BUILD, "libs-res")
    shutil.rmtree(lib_res, ignore_errors=True)
    for libdir, _package in libs:
        src = os.path.join(libdir, "res")
        if os.path.isdir(src):
            dst = os.path.join(lib_res, os.path.basename(libdir))
            copy_library_res(src, dst, known, macros)
            res_args += ["-S", dst]
    symbols = os.path.join(BUILD, "symbols")
    os.makedirs(symbols, exist_ok=True)
    apk = os.path.join(BUILD, "resources.apk")
    assets = os.path.join(ROOT, "src", "main", "assets")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"), *res_args, "-I", FRAMEWORK,
           "-J", gen, "--output-text-symbols", symbols, "-F", apk]
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.exit("aapt failed:\n" + (r.stdout + r.stderr)[-6000:])
    write_library_r(gen, libs, os.path.join(symbols, "R.txt"))
    write_bindings(gen)
    config_dir = os.path.join(BUILD, "test-config", "com", "android", "tools")
    os.makedirs(config_dir, exist_ok=True)
    open(os.path.join(config_dir, "test_config.properties"), "w").write(
        f"android_resource_apk={apk}\n"
        f"android_merged_manifest={os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')}\n"
        f"android_merged_assets={assets}\n"
        f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    if not os.path.exists(FRAMEWORK) or not shutil.which("aapt"):
        sys.exit("needs Debian's aapt and android-framework-res: apt-get install aapt android-framework-res")
    prepare_libraries()
    prepare_resources()
