// Android glue for a plain Maven build (no Gradle, no Android SDK).
// Run by gmavenplus-plugin:execute in phase generate-sources (see pom.xml). It:
//  1. unpacks every resolved .aar (any scope, transitive ones too) under target/android/aar/,
//     then swaps the artifact's file for the AAR's classes.jar and gives it the "jar"
//     handler, so maven-compiler-plugin and surefire put it on the class path;
//     jars found under an AAR's libs/ are added as extra artifacts of the same scope;
//  2. runs Debian's aapt (v1) over a copy of src/main/res + every AAR's res/ (app first,
//     then the AARs in Maven's resolution order; aapt2-only XML rewritten, see fixResXml),
//     writing target/android/resources.ap_ (binary resources and assets, for Robolectric),
//     the app's R.java and target/android/symbols/R.txt;
//  3. writes R.java for every AAR package (the symbols of the AAR's own R.txt, with the
//     ids aapt gave them in the app) into target/generated-sources/android-r;
//  4. writes com/android/tools/test_config.properties into target/test-classes;
//  5. adds stubs/ (stand-ins for outside code, see README) as a source root and writes the
//     compile class path to target/android/classpath.txt (for a javac run outside Maven).
// Settings (pom properties): android.aapt, android.frameworkRes (one path or several,
// separated by the path separator), android.manifest, android.package, android.extraPackages
// (packages, separated by ':', whose R class holds every app symbol, as aapt --extra-packages).

import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.manager.ArtifactHandlerManager
import java.util.zip.ZipFile

def p = project
def props = new Properties()   // pom properties, overridden by -D on the command line
props.putAll(p.properties)
props.putAll(session.userProperties)
def base = p.basedir
def target = new File(p.build.directory)
def work = new File(target, 'android')
def aarRoot = new File(work, 'aar')
def rGen = new File(target, 'generated-sources/android-r')

def aapt = props['android.aapt'] ?: 'aapt'
// android.frameworkRes: the framework resource package(s) aapt links against (-I):
//   Debian's /usr/share/android-framework-res/framework-res.apk (API 29).
def frameworkRes = (props['android.frameworkRes'] ?: '/usr/share/android-framework-res/framework-res.apk')
        .split(File.pathSeparator).findAll { it }.collect { new File(it) }
def manifest = new File(base, props['android.manifest'] ?: 'src/main/AndroidManifest.xml')
def appRes = new File(base, 'src/main/res')
def appAssets = new File(base, 'src/main/assets')

frameworkRes.each { if (!it.isFile()) fail("android.frameworkRes: ${it} not found (apt-get install android-framework-res)") }
if (!manifest.isFile()) fail("no manifest at ${manifest}")

def fail(String msg) { throw new org.apache.maven.plugin.MojoExecutionException('[android] ' + msg) }

def unzip(File zip, File dest) {
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            def out = new File(dest, e.name)
            if (!out.canonicalPath.startsWith(dest.canonicalPath + File.separator)) return
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { os -> zf.getInputStream(e).withCloseable { is -> os << is } }
        }
    }
}

// aapt v1 (Debian's, Android 10) reads only part of what aapt2-era resources use: rewrite
// the unpacked (copied) resource XML into the older dialect. Bump FIXES when this changes.
FIXES = 'v7'
def fixResXml(File resDir) {
    if (!resDir.isDirectory()) return
    expandMacros(resDir)
    // aapt v1 resolves @id/x in document order: a forward reference fails unless it is @+id/x
    resDir.listFiles()?.findAll { it.directory && !it.name.startsWith('values') }?.each { d ->
        d.listFiles().findAll { it.name.endsWith('.xml') }.each { f ->
            def t = f.getText('UTF-8')
            def o = t
            t = t.replaceAll(/="@id\//, '="@+id/')
            if (t != o) f.setText(t, 'UTF-8')
        }
    }
    fixValuesXml(resDir)
}
// aapt2 <macro name="m">value</macro> (material 1.6+): drop the definitions, write the
// value wherever @macro/m is used (macros may use macros).
def expandMacros(File resDir) {
    def xmls = []
    resDir.eachFileRecurse { if (it.name.endsWith('.xml')) xmls << it }
    def macros = [:]
    xmls.findAll { it.parentFile.name.startsWith('values') }.each { f ->
        def t = f.getText('UTF-8')
        if (!t.contains('<macro')) return
        t = t.replaceAll(/(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/) { all, name, value -> macros[name] = value.trim(); '' }
        f.setText(t, 'UTF-8')
    }
    if (!macros) return
    def ref = ~/@macro\/([A-Za-z0-9_.]+)/
    for (int i = 0; i < 10; i++) {
        def changed = false
        macros.each { k, v ->
            def nv = v.replaceAll(ref) { all, name -> macros.containsKey(name) ? macros[name] : all }
            if (nv != v) { macros[k] = nv; changed = true }
        }
        if (!changed) break
    }
    xmls.each { f ->
        def t = f.getText('UTF-8')
        if (!t.contains('@macro/')) return
        f.setText(t.replaceAll(ref) { all, name -> macros.containsKey(name) ? macros[name] : all }, 'UTF-8')
    }
}

def fixValuesXml(File resDir) {
    resDir.listFiles()?.findAll { it.directory && it.name.startsWith('values') }?.each { d ->
        d.listFiles().findAll { it.name.endsWith('.xml') }.each { f ->
            def t = f.getText('UTF-8')
            def o = t
            // a percentage in a <dimen> (aapt2 takes it, aapt v1 wants the format spelled out)
            t = t.replaceAll(/<dimen(\s+name="[^"]*")\s*>(\s*-?[0-9.]+%p?\s*)<\/dimen>/, '<item type="dimen" format="fraction"$1>$2</item>')
            // <id name="x"/>  ->  <item type="id" name="x"/>
            t = t.replaceAll(/<id(\s+name="[^"]*")\s*\/>/, '<item type="id"$1/>')
            t = t.replaceAll(/<id(\s+name="[^"]*")\s*>\s*<\/id>/, '<item type="id"$1/>')
            // a framework attr re-declared with a format (or enum/flag values) inside a styleable
            t = t.replaceAll(/(?s)<attr\b[^>]*?\bname="(android:[^"]+)"[^>]*?(?<!\/)>.*?<\/attr>/, '<attr name="$1"/>')
            t = t.replaceAll(/<attr\b[^>]*?\bname="(android:[^"]+)"[^>]*?\/>/, '<attr name="$1"/>')
            if (t != o) f.setText(t, 'UTF-8')
        }
    }
}

def manifestPackage(File f) {
    if (!f.isFile()) return null
    def m = f.getText('UTF-8') =~ /(?s)<manifest\b[^>]*?\bpackage\s*=\s*"([^"]+)"/
    m.find() ? m.group(1) : null
}

// ---- 1. AARs onto the class path ---------------------------------------------------
def jarHandler = session.container.lookup(ArtifactHandlerManager).getArtifactHandler('jar')
def libraries = []          // [pkg, dir]
def extra = []
p.artifacts.each { a ->
    def f = a.file
    if (f == null || !f.name.endsWith('.aar')) return
    def dir = new File(aarRoot, "${a.groupId}/${a.artifactId}-${a.version}${a.classifier ? '-' + a.classifier : ''}")
    def stamp = new File(dir, '.unpacked')
    def stampText = "${f.path} ${f.length()} ${f.lastModified()} ${FIXES}".toString()
    if (!stamp.isFile() || stamp.text != stampText) {
        dir.deleteDir()
        dir.mkdirs()
        unzip(f, dir)
        fixResXml(new File(dir, 'res'))
        stamp.text = stampText
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.isFile()) {   // resource-only AAR: give the class path an empty jar
        new java.util.zip.ZipOutputStream(new FileOutputStream(classes)).close()
    }
    a.file = classes
    a.artifactHandler = jarHandler
    def libs = new File(dir, 'libs')
    if (libs.isDirectory()) {
        libs.listFiles().findAll { it.name.endsWith('.jar') }.sort().each { j ->
            def x = new DefaultArtifact(a.groupId, "${a.artifactId}-libs-${j.name - '.jar'}", a.version,
                    a.scope, 'jar', null, jarHandler)
            x.file = j
            extra << x
        }
    }
    libraries << [pkg: manifestPackage(new File(dir, 'AndroidManifest.xml')), dir: dir]
}
if (extra) {
    def all = new LinkedHashSet(p.artifacts)
    all.addAll(extra)
    p.resolvedArtifacts = all
}

// ---- 2. aapt --------------------------------------------------------------------------
// The app's own res/ goes through the same rewrites, as a copy (errors name the copy).
def appResCopy = new File(work, 'app-res')
appResCopy.deleteDir()
if (appRes.isDirectory()) {
    appRes.eachFileRecurse { src ->
        def dst = new File(appResCopy, appRes.toPath().relativize(src.toPath()).toString())
        if (src.directory) dst.mkdirs() else { dst.parentFile.mkdirs(); java.nio.file.Files.copy(src.toPath(), dst.toPath()) }
    }
    fixResXml(appResCopy)
}
def apk = new File(work, 'resources.ap_')
def rTxtDir = new File(work, 'symbols')
rGen.deleteDir(); rGen.mkdirs(); rTxtDir.mkdirs()
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest.path, '-F', apk.path, '-J', rGen.path, '--output-text-symbols', rTxtDir.path]
frameworkRes.each { cmd += ['-I', it.path] }
if (props['android.extraPackages']) cmd += ['--extra-packages', props['android.extraPackages']]
if (appResCopy.isDirectory()) cmd += ['-S', appResCopy.path]
libraries.each { l -> def r = new File(l.dir, 'res'); if (r.isDirectory() && r.list().length > 0) cmd += ['-S', r.path] }
if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]
libraries.each { l -> def r = new File(l.dir, 'assets'); if (r.isDirectory()) cmd += ['-A', r.path] }
new File(work, 'aapt-command.txt').text = cmd.join(' ') + '\n'
def proc = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
def out = proc.inputStream.getText('UTF-8')
def rc = proc.waitFor()
new File(work, 'aapt-output.txt').text = out
def noise = ~/(?m)^.*(warning: string '.*' has no default translation|warning: string '.*' is missing \d+ required localizations).*\n?/
def shown = out.replaceAll(noise, '').trim()
if (rc != 0) fail("aapt failed (${rc}); command in ${work}/aapt-command.txt\n" + shown)
if (shown) log.debug(shown)

// ---- 3. R classes of the libraries ------------------------------------------------
def appSymbols = [:]   // "type name" -> [javaType, value]
new File(rTxtDir, 'R.txt').eachLine('UTF-8') { line ->
    def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/
    if (m.matches()) appSymbols["${m.group(2)} ${m.group(3)}".toString()] = [m.group(1), m.group(4)]
}
def appPackage = props['android.package'] ?: manifestPackage(manifest)
def byPackage = new LinkedHashMap<String, LinkedHashSet<String>>()
libraries.each { l ->
    def rtxt = new File(l.dir, 'R.txt')
    if (l.pkg == null || l.pkg == appPackage || !rtxt.isFile() || rtxt.length() == 0) return
    def keys = byPackage.computeIfAbsent(l.pkg) { new LinkedHashSet<String>() }
    rtxt.eachLine('UTF-8') { line ->
        def m = line =~ /^(int(?:\[\])?) (\w+) (\w+) /
        if (m.find()) keys << "${m.group(2)} ${m.group(3)}".toString()
    }
}
def missing = 0
byPackage.each { pkg, keys ->
    def byType = new TreeMap<String, List<String>>()
    keys.each { k ->
        def s = appSymbols[k]
        if (s == null) { missing++; log.debug("[android] ${pkg}: no id for ${k}"); return }
        def (type, name) = k.split(' ')
        def value = s[0] == 'int[]' ? "{ ${s[1].replaceAll(/^\{\s*|\s*\}$/, '')} }" : s[1]
        byType.computeIfAbsent(type) { [] } << "        public static final ${s[0]} ${name} = ${value};".toString()
    }
    def src = new StringBuilder("package ${pkg};\n\n/** Generated from R.txt by build-support/android.groovy. */\npublic final class R {\n    private R() {}\n")
    byType.each { type, fields ->
        src << "\n    public static final class ${type} {\n        private ${type}() {}\n"
        fields.each { src << it << '\n' }
        src << '    }\n'
    }
    src << '}\n'
    def f = new File(rGen, pkg.replace('.', '/') + '/R.java')
    f.parentFile.mkdirs()
    f.setText(src.toString(), 'UTF-8')
}
if (missing) log.info("[android] ${missing} library R symbols have no id in the app (see -X output)")
p.addCompileSourceRoot(rGen.path)
def stubs = new File(base, 'stubs')
if (stubs.isDirectory()) {
    p.addCompileSourceRoot(stubs.path)
    def res = new org.apache.maven.model.Resource()   // data files of the stand-ins (not the .java)
    res.directory = stubs.path
    res.excludes = ['**/*.java']
    p.addResource(res)
}
new File(work, 'classpath.txt').text = (p.artifacts.findAll { it.file != null && it.scope != 'test' }*.file*.path).join(File.pathSeparator) + '\n'

// ---- 4. Robolectric's build-system properties --------------------------------------
def cfg = new File(p.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def cfgProps = new Properties()
cfgProps['android_resource_apk'] = apk.absolutePath
cfgProps['android_merged_manifest'] = manifest.absolutePath
cfgProps['android_custom_package'] = appPackage
cfg.withWriter('UTF-8') { w -> cfgProps.store(w, 'written by build-support/android.groovy') }
log.info("[android] ${libraries.size()} AARs on the class path, ${byPackage.size()} library R classes, resources in ${apk}")
