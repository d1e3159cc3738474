// Runs in Maven's initialize phase (gmavenplus). Maven resolves AARs but puts none on a class
// path: each resolved AAR is unpacked once under target/aars and its artifact is pointed at the
// unpacked classes.jar (libs/*.jar are added beside it), so kotlinc, javac, surefire and exec see
// its classes in its own scope. Then Debian's aapt compiles the app's res and manifest with every
// AAR's res into R classes (target/generated-sources/r) and the resource apk Robolectric loads.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import groovy.xml.XmlSlurper

// Bump when fixValues changes, so that AARs are unpacked anew
FIXES = 'fixes-2'
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aars')
def jarHandler = new DefaultArtifactHandler('aar')
jarHandler.extension = 'jar'
jarHandler.language = 'java'
jarHandler.addedToClasspath = true

def libraries = []   // [dir, package]
def all = new LinkedHashSet(project.artifacts)
project.artifacts.each { a ->
    if (a.type != 'aar' || a.file == null || !a.file.name.endsWith('.aar')) return
    def dir = new File(aarRoot, "${a.groupId}/${a.artifactId}-${a.baseVersion}")
    def done = new File(dir, '.done')
    if (!done.exists() || done.text != FIXES) {
        ant.delete(dir: dir, quiet: true)
        ant.unzip(src: a.file, dest: dir)
        // aapt v1 rejects <id name="x"/> inside values files
        def values = new File(dir, 'res/values')
        if (values.isDirectory()) {
            values.eachFileMatch(~/.*\.xml/) { f ->
                def t = f.getText('UTF-8')
                def u = t.replaceAll(/<id name="([^"]*)"\s*\/>/, '<item type="id" name="$1"/>')
                         .replaceAll(/<id name="([^"]*)"\s*>\s*<\/id>/, '<item type="id" name="$1"/>')
                if (t != u) f.setText(u, 'UTF-8')
            }
        }
        fixValues(dir, aarRoot)
        done.text = FIXES
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) {
        ant.jar(destfile: classes, whenmanifestonly: 'create')
    }
    a.file = classes
    a.artifactHandler = jarHandler
    def libs = new File(dir, 'libs')
    if (libs.isDirectory()) {
        libs.eachFileMatch(~/.*\.jar/) { j ->
            def extra = new DefaultArtifact(a.groupId, a.artifactId + '-' + j.name.replace('.jar', ''),
                    a.version, a.scope, 'jar', null, jarHandler)
            extra.file = j
            all.add(extra)
        }
    }
    def manifest = new File(dir, 'AndroidManifest.xml')
    if (manifest.exists() && a.scope != 'test') {
        def pkg = new XmlSlurper().parse(manifest).@package.text()
        libraries << [dir: dir, pkg: pkg]
    }
}
project.artifacts = all

// ---- resources ----
def aapt = '/usr/bin/aapt'
def frameworkRes = '/usr/share/android-framework-res/framework-res.apk'
def basedir = project.basedir
def apps = project.properties['android.apps'].trim().split(/\s+/)
def genDir = new File(target, 'generated-sources/r')
def androidAll = project.artifacts.find { it.artifactId == 'android-all' }.file
genDir.mkdirs()
def resDirs = libraries.collect { new File(it.dir, 'res') }.findAll { it.isDirectory() }

apps.each { app ->
    def appDir = new File(basedir, "src/${app}")
    def manifest = new File(appDir, 'AndroidManifest.xml')
    def out = new File(target, "android/${app}")
    new File(out, 'aapt-r').mkdirs()
    def merged = new File(out, 'AndroidManifest.xml')
    mergeManifests(manifest, libraries.collect { new File(it.dir, 'AndroidManifest.xml') }, merged)
    def projectPackages = (project.properties["android.${app}.rPackages"].trim().split(/\s+/) as List)
    def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
               '-M', merged.path, '-S', new File(appDir, 'res').path]
    // a later app shares the first app's resources, less the first app's public.xml: its own
    // public.xml fixes its own ids
    def firstRes = new File(basedir, "src/${apps[0]}/res")
    def shared = new File(out, 'shared-res')
    if (app != apps[0]) cmd += ['-S', shared.path]
    resDirs.each { cmd += ['-S', it.path] }
    def assets = new File(appDir, 'assets')
    if (assets.isDirectory()) cmd += ['-A', assets.path]
    cmd += ['-I', frameworkRes, '-I', frameworkExtras(target, androidAll, aapt, frameworkRes).path,
            '-J', new File(out, 'aapt-r').path, '--output-text-symbols', out.path, '-F', new File(out, 'resources.ap_').path]
    def stamp = new File(out, '.inputs')
    def inputs = cmd.join(' ') + latest(appDir) + latest(firstRes)
    if (!stamp.exists() || stamp.text != inputs) {
        if (app != apps[0]) {
            shared.deleteDir()
            firstRes.eachFileRecurse(groovy.io.FileType.FILES) { f ->
                def rel = firstRes.toPath().relativize(f.toPath())
                if (rel.toString() == 'values/public.xml') return
                def dest = shared.toPath().resolve(rel)
                java.nio.file.Files.createDirectories(dest.parent)
                java.nio.file.Files.copy(f.toPath(), dest)
            }
        }
        def p = cmd.execute()
        def err = new StringBuilder()
        p.consumeProcessErrorStream(err)
        p.inputStream.text
        if (p.waitFor() != 0) throw new RuntimeException("aapt failed for ${app}:\n${err}")
        // R classes: every symbol for the project's packages, each library's own symbols for its
        // package (as the library's R.txt lists them), all with the values of this table
        def rDir = app == apps[0] ? genDir : new File(out, 'r')
        ant.delete(dir: rDir, quiet: true)
        def table = readSymbols(new File(out, 'R.txt'))
        projectPackages.each { writeR(rDir, it, table, null) }
        libraries.each { lib ->
            def own = new File(lib.dir, 'R.txt')
            if (lib.pkg && own.exists() && !(lib.pkg in projectPackages)) writeR(rDir, lib.pkg, table, readSymbols(own))
        }
        stamp.text = inputs
    }
    def pkg = new XmlSlurper().parse(manifest).@package.text()
    def config = new File(target, "test-classes/${app}/com/android/tools/test_config.properties")
    config.parentFile.mkdirs()
    config.text = "android_merged_manifest=${merged.path}\n" +
            "android_resource_apk=${new File(out, 'resources.ap_').path}\n" +
            "android_custom_package=${pkg}\n"
}

// R.txt lines: 'int <type> <name> <value>' or 'int[] styleable <name> { <values> }'
static Map<String, Map<String, String[]>> readSymbols(File f) {
    def table = new TreeMap<String, Map<String, String[]>>()
    f.eachLine { line ->
        def parts = line.split(' ', 4)
        if (parts.length < 4) return
        table.computeIfAbsent(parts[1]) { new LinkedHashMap() }[parts[2]] = [parts[0], parts[3]] as String[]
    }
    return table
}

static void writeR(File dir, String pkg, Map<String, Map<String, String[]>> table, Map<String, Map<String, String[]>> only) {
    def out = new StringBuilder("package ${pkg};\n\npublic final class R {\n")
    table.each { type, symbols ->
        def wanted = only == null ? symbols.keySet() : (only[type]?.keySet() ?: [])
        def present = wanted.findAll { symbols.containsKey(it) }
        if (present.isEmpty()) return
        out << "    public static final class ${type} {\n"
        present.each { name ->
            def (kind, value) = symbols[name]
            // the project's own R fields are not constants, so that its code reads the values of
            // the table it runs with (each app has its own); styleable indexes are the same in both
            def mod = only == null && type != 'styleable' ? 'static' : 'static final'
            out << (kind == 'int[]' ? "        public static final int[] ${name} = ${value};\n"
                                    : "        public ${mod} int ${name} = ${value};\n")
        }
        out << '    }\n'
    }
    out << '}\n'
    def file = new File(dir, pkg.replace('.', '/') + '/R.java')
    file.parentFile.mkdirs()
    file.text = out.toString()
}

static String latest(File dir) {
    long t = 0
    dir.eachFileRecurse { if (it.lastModified() > t) t = it.lastModified() }
    return ' ' + t
}

// Adds each child of every library manifest's <application> (and each uses-permission) once,
// by android:name, honouring tools:node="remove" in the app's manifest.
static void mergeManifests(File app, List<File> libraries, File out) {
    def android = 'http://schemas.android.com/apk/res/android'
    def tools = 'http://schemas.android.com/tools'
    def factory = javax.xml.parsers.DocumentBuilderFactory.newInstance()
    factory.namespaceAware = true
    def doc = factory.newDocumentBuilder().parse(app)
    def root = doc.documentElement
    def application = root.getElementsByTagName('application').item(0)
    def names = [] as Set
    def removed = [] as Set
    [root, application].each { parent ->
        def kids = parent.childNodes
        for (int i = 0; i < kids.length; i++) {
            def k = kids.item(i)
            if (k.nodeType != org.w3c.dom.Node.ELEMENT_NODE) continue
            def n = k.getAttributeNS(android, 'name')
            names << k.tagName + ':' + n
            if (k.getAttributeNS(tools, 'node') == 'remove') removed << k.tagName + ':' + n
        }
    }
    libraries.findAll { it.exists() }.each { f ->
        def lib = factory.newDocumentBuilder().parse(f).documentElement
        def libApp = lib.getElementsByTagName('application').item(0)
        def copy = { parent, node ->
            def kids = node.childNodes
            for (int i = 0; i < kids.length; i++) {
                def k = kids.item(i)
                if (k.nodeType != org.w3c.dom.Node.ELEMENT_NODE) continue
                if (node == lib && !(k.tagName in ['uses-permission', 'permission'])) continue
                def key = k.tagName + ':' + k.getAttributeNS(android, 'name')
                if (key in names || key in removed) continue
                if (k.getAttributeNS(android, 'name').contains('${')) continue
                def imported = doc.importNode(k, true)
                stripPlaceholders(imported, android)
                parent.appendChild(imported)
                names << key
            }
        }
        copy(root, lib)
        if (libApp != null && application != null) copy(application, libApp)
    }
    def marked = []
    [root, application].each { parent ->
        def kids = parent.childNodes
        for (int i = 0; i < kids.length; i++) {
            def k = kids.item(i)
            if (k.nodeType == org.w3c.dom.Node.ELEMENT_NODE && k.getAttributeNS(tools, 'node') == 'remove') marked << k
        }
    }
    marked.each { it.parentNode.removeChild(it) }
    def t = javax.xml.transform.TransformerFactory.newInstance().newTransformer()
    out.parentFile.mkdirs()
    t.transform(new javax.xml.transform.dom.DOMSource(doc), new javax.xml.transform.stream.StreamResult(out))
    def text = out.getText('UTF-8')
    out.setText(text.replace('${applicationId}', root.getAttribute('package')), 'UTF-8')
}

static void stripPlaceholders(node, String android) {
    if (node.nodeType != org.w3c.dom.Node.ELEMENT_NODE) return
    def attrs = node.attributes
    def drop = []
    for (int i = 0; i < attrs.length; i++) {
        def a = attrs.item(i)
        if (a.value.contains('${') && !a.value.contains('${applicationId}')) drop << a
    }
    drop.each { node.removeAttributeNode(it) }
    def kids = node.childNodes
    for (int i = 0; i < kids.length; i++) stripPlaceholders(kids.item(i), android)
}

// What aapt v1 can't read in newer AARs: <macro> values (inlined where referenced), the same attr
// twice in one declare-styleable, formats given to framework attrs, and ExoPlayer 2's UI attrs that
// media3-ui defines again with another format (ExoPlayer's styleables then refer to media3's).
static void fixValues(File dir, File aarRoot) {
    def res = new File(dir, 'res')
    if (!res.isDirectory()) return
    def macros = [:]
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml') || !f.parentFile.name.startsWith('values')) return
        (f.getText('UTF-8') =~ /<macro name="([^"]+)">([^<]*)<\/macro>/).each { all, name, value -> macros[name] = value.trim() }
    }
    def shared = [] as Set
    if (dir.name.startsWith('exoplayer-ui')) shared = ['artwork_display_mode', 'bar_gravity', 'repeat_toggle_modes',
            'resize_mode', 'show_buffering', 'surface_type', 'image_display_mode'] as Set
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.getText('UTF-8')
        def u = t.replaceAll(/<macro name="[^"]+">[^<]*<\/macro>/, '')
        macros.each { name, value -> u = u.replace('@macro/' + name, value) }
        if (f.parentFile.name.startsWith('layout')) u = u.replace('"@id/', '"@+id/')
        if (f.parentFile.name.startsWith('values')) {
            u = u.replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
            u = u.replaceAll(/(?s)<declare-styleable name="[^"]*">.*?<\/declare-styleable>/) { String block ->
                def seen = [] as Set
                block.replaceAll(/(?s)<attr\b([^>]*?)(\/>|>.*?<\/attr>)/) { all, attrs, rest ->
                    def name = (attrs =~ /name="([^"]+)"/)[0][1]
                    if (!seen.add(name)) return ''
                    if (name in shared || name.startsWith('android:')) return "<attr name=\"${name}\"/>"
                    return all
                }
            }
            u = u.replaceAll(/(?s)\n\s*<attr\b([^>]*?)(\/>|>.*?<\/attr>)/) { all, attrs, rest ->
                def name = (attrs =~ /name="([^"]+)"/)[0][1]
                return name in shared ? '' : all
            }
        }
        if (t != u) f.setText(u, 'UTF-8')
    }
}

// The framework attrs and colours newer than framework-res.apk (API 29), with their real ids from
// android-all, as a small 'android' package that aapt takes as a second -I.
static File frameworkExtras(File target, File androidAll, String aapt, String frameworkRes) {
    def apk = new File(target, 'android-ext/android-ext.apk')
    if (apk.exists()) return apk
    def known = [] as Set
    def dump = [aapt, 'dump', 'resources', frameworkRes].execute()
    def err = new StringBuilder()
    dump.consumeProcessErrorStream(err)
    dump.inputStream.eachLine { line ->
        def m = line =~ /spec resource 0x[0-9a-f]+ android:(\w+)\/(\w+)/
        if (m.find()) known << m.group(1) + '/' + m.group(2)
    }
    dump.waitFor()
    def loader = new URLClassLoader([androidAll.toURI().toURL()] as URL[], (ClassLoader) null)
    def pub = new StringBuilder('<resources>\n')
    def defs = new StringBuilder('<resources>\n')
    def typeIds = [attr: 0x0101, dimen: 0x0105, color: 0x0106]
    typeIds.each { type, typeId ->
        loader.loadClass('android.R$' + type).fields.each { f ->
            if (known.contains(type + '/' + f.name)) return
            if ((f.getInt(null) >>> 16) != typeId) return
            pub << "  <public type=\"${type}\" name=\"${f.name}\" id=\"0x${Integer.toHexString(f.getInt(null))}\"/>\n"
            defs << [attr: "  <attr name=\"${f.name}\"/>\n", dimen: "  <dimen name=\"${f.name}\">0dp</dimen>\n",
                     color: "  <color name=\"${f.name}\">#ff000000</color>\n"][type]
        }
    }
    def dir = new File(target, 'android-ext')
    new File(dir, 'res/values').mkdirs()
    new File(dir, 'res/values/public.xml').text = pub.toString() + '</resources>\n'
    new File(dir, 'res/values/defs.xml').text = defs.toString() + '</resources>\n'
    new File(dir, 'AndroidManifest.xml').text = '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n'
    def p = [aapt, 'package', '-f', '-x', '-M', new File(dir, 'AndroidManifest.xml').path, '-S', new File(dir, 'res').path,
             '-F', apk.path].execute()
    def perr = new StringBuilder()
    p.consumeProcessErrorStream(perr)
    p.inputStream.text
    if (p.waitFor() != 0) throw new RuntimeException('aapt failed for android-ext:\n' + perr)
    return apk
}
