#!/usr/bin/env python3
"""Developer helper (not run by the build): resolve Android library coordinates the way Gradle would
(highest version wins, [x] / [x,x] ranges taken as x, a dependency's type taken from its POM's packaging)
and print a flat <dependencies> block for pom.xml in which every entry excludes its transitive
dependencies (*:*), so Maven never walks the AndroidX POMs itself (typeless references to AARs,
single-version ranges).

usage: tools/android-deps.py G:A:V [G:A:V ...] [--keep G:A=V ...] > deps.xml
  --align G[:A]  one version (the highest wanted) for the artifacts of group G (whose name starts with A)
  --keep G:A=V  force a version (e.g. org.jetbrains.kotlin:kotlin-stdlib=${kotlin.version})
POMs come from the local Maven repository; a missing one is fetched with `mvn dependency:get`.
"""
import os, re, subprocess, sys
import xml.etree.ElementTree as ET

LOCAL = os.environ.get("MAVEN_LOCAL", os.path.expanduser("~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"
_pom_cache = {}


def vkey(v):
    parts = re.split(r"[.-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            # pre-release qualifiers sort below the release
            rank = {"alpha": -3, "beta": -2, "rc": -1}.get(re.sub(r"\d+", "", p).lower(), 0)
            num = int(re.sub(r"\D", "", p) or 0)
            out.append((1 if rank == 0 else 0, rank, num) if rank else (1, 0, p))
    return out


def fetch_pom(g, a, v):
    key = (g, a, v)
    if key in _pom_cache:
        return _pom_cache[key]
    rel = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom"
    path = os.path.join(LOCAL, rel)
    if not os.path.exists(path):
        r = subprocess.run(["mvn", "-q", "-B", "dependency:get", f"-Dartifact={g}:{a}:{v}:pom",
                            "-Dtransitive=false", f"-Dmaven.repo.local={LOCAL}"],
                           stdout=subprocess.PIPE, stderr=subprocess.STDOUT, text=True)
        if r.returncode != 0 or not os.path.exists(path):
            # an older version that the registry does not serve: a higher one of the same library is taken
            print(f"warning: cannot fetch {g}:{a}:{v}", file=sys.stderr)
            _pom_cache[key] = None
            return None
    data = open(path, "rb").read()
    root = ET.fromstring(data)
    _pom_cache[key] = root
    return root


def child_text(el, name):
    x = el.find(NS + name)
    return x.text.strip() if x is not None and x.text else None


class Model:
    def __init__(self, g, a, v):
        root = fetch_pom(g, a, v)
        if root is None:
            self.packaging, self.props, self.managed, self.deps = None, {}, {}, []
            return
        self.packaging = child_text(root, "packaging") or "jar"
        self.props = {}
        self.managed = {}
        self.deps = []
        parent = root.find(NS + "parent")
        if parent is not None:
            pm = Model(child_text(parent, "groupId"), child_text(parent, "artifactId"), child_text(parent, "version"))
            self.props.update(pm.props)
            self.managed.update(pm.managed)
            self.deps.extend(pm.deps)
        self.props.update({"project.version": v, "pom.version": v, "version": v,
                           "project.groupId": g, "project.artifactId": a})
        pr = root.find(NS + "properties")
        if pr is not None:
            for p in pr:
                self.props[p.tag.replace(NS, "")] = (p.text or "").strip()
        dm = root.find(NS + "dependencyManagement/" + NS + "dependencies")
        if dm is not None:
            for d in dm.findall(NS + "dependency"):
                dg, da, dv = (self.interpolate(child_text(d, x)) for x in ("groupId", "artifactId", "version"))
                if child_text(d, "scope") == "import":
                    self.managed.update(Model(dg, da, dv).managed)
                else:
                    self.managed[(dg, da)] = dv
        ds = root.find(NS + "dependencies")
        if ds is not None:
            for d in ds.findall(NS + "dependency"):
                scope = child_text(d, "scope") or "compile"
                if scope not in ("compile", "runtime") or (child_text(d, "optional") or "false") == "true":
                    continue
                dg, da = self.interpolate(child_text(d, "groupId")), self.interpolate(child_text(d, "artifactId"))
                dv = self.interpolate(child_text(d, "version")) or self.managed.get((dg, da))
                self.deps.append((dg, da, dv))

    def interpolate(self, s):
        if s is None:
            return None
        for _ in range(5):
            s2 = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s


def plain(v):
    m = re.fullmatch(r"\[([^,\]]+)(?:,\s*\1)?\]", v.strip())
    if m:
        return m.group(1)
    m = re.fullmatch(r"[\[(]([^,]*),([^\])]*)[\])]", v.strip())
    if m:  # open range: take the lower bound, highest-wins lifts it anyway
        return m.group(1) or m.group(2)
    return v


def resolve(roots, keep, align):
    chosen = {}
    while True:
        wanted, types, order, seen = {}, {}, [], set()
        stack = [(g, a, v) for g, a, v in roots]
        while stack:
            g, a, v = stack.pop(0)
            v = plain(v)
            if (g, a) in keep:
                v = keep[(g, a)]
            if (g, a) not in wanted or vkey(v) > vkey(wanted[(g, a)]):
                wanted[(g, a)] = v
            if (g, a) not in order and (g, a) not in seen:
                order.append((g, a))
            use = chosen.get((g, a), v)
            if (g, a, use) in seen or (g, a) in keep and "$" in use:
                continue
            seen.add((g, a, use))
            m = Model(g, a, use)
            if m.packaging is None:
                continue
            types[(g, a)] = "aar" if m.packaging == "aar" else ("pom" if m.packaging == "pom" else "jar")
            for dg, da, dv in m.deps:
                if dv is None:
                    print(f"warning: no version for {dg}:{da} in {g}:{a}:{use}", file=sys.stderr)
                    continue
                stack.append((dg, da, dv))
        for grp in align:  # one version for a whole family, like Gradle's version alignment
            gg, _, prefix = grp.partition(":")
            family = [(g, a) for (g, a) in wanted if g == gg and a.startswith(prefix)]
            if family:
                top = max((wanted[k] for k in family), key=vkey)
                for k in family:
                    wanted[k] = top
        if wanted == chosen:
            return [(g, a, chosen[(g, a)], types.get((g, a), "jar")) for g, a in order]
        chosen = wanted


def main():
    args = sys.argv[1:]
    keep, roots, align = {}, [], []
    while args:
        x = args.pop(0)
        if x == "--keep":
            ga, v = args.pop(0).split("=")
            g, a = ga.split(":")
            keep[(g, a)] = v
        elif x == "--align":
            align.append(args.pop(0))
        else:
            roots.append(tuple(x.split(":")))
    for g, a, v, typ in resolve(roots, keep, align):
        if typ == "pom":
            continue
        type_xml = "<type>aar</type>" if typ == "aar" else ""
        print(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{type_xml}"
              f"<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")


if __name__ == "__main__":
    main()
