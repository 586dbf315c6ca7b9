// Resolves the Android dependencies named in the pom properties android.deps,
// android.provided.deps and android.test.deps the way Gradle would (highest version wins,
// dependencyManagement forces), unpacks AARs, and hands kotlinc/javac/surefire plain jars.
import org.apache.maven.artifact.versioning.ComparableVersion
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.installation.InstallRequest
import org.apache.maven.model.Dependency
import org.apache.maven.model.Exclusion

def system = session.container.lookup(RepositorySystem)
def repoSession = session.repositorySession
def repos = project.remoteProjectRepositories
def props = project.properties
def antb = new groovy.ant.AntBuilder()
antb.project.buildListeners.each { it.messageOutputLevel = 1 }
def buildDir = new File(project.build.directory)
def rank = [compile: 4, runtime: 3, provided: 2, test: 1]

def managed = [:]
project.dependencyManagement?.dependencies?.each { managed["${it.groupId}:${it.artifactId}".toString()] = it.version }

def selected = [:]   // ga -> [version, scope]
def constraints = [:]
def queue = []
def add = { String ga, String v, String scope ->
    if (managed[ga]) v = managed[ga]
    else if (constraints[ga] && new ComparableVersion(constraints[ga]) > new ComparableVersion(v)) v = constraints[ga]
    def cur = selected[ga]
    boolean changed = false
    if (cur == null) { selected[ga] = [v, scope]; changed = true }
    else {
        if (new ComparableVersion(v) > new ComparableVersion(cur[0])) { cur[0] = v; changed = true }
        if (rank[scope] > rank[cur[1]]) { cur[1] = scope; changed = true }
    }
    if (changed) queue << ga
}
['android.deps': 'compile', 'android.provided.deps': 'provided', 'android.test.deps': 'test'].each { p, scope ->
    (props[p] ?: '').split(/\s+/).findAll { it }.each { coord ->
        def (g, a, v) = coord.split(':')
        add("$g:$a".toString(), v, scope)
    }
}
def descriptors = [:]
def describe = { String ga, String v ->
    def key = "$ga:$v".toString()
    if (!descriptors.containsKey(key)) {
        def (g, a) = ga.split(':')
        def req = new ArtifactDescriptorRequest(new DefaultArtifact(g, a, 'pom', v), repos, null)
        descriptors[key] = system.readArtifactDescriptor(repoSession, req)
    }
    descriptors[key]
}
while (queue) {
    def ga = queue.remove(0)
    def (v, scope) = selected[ga]
    def d = describe(ga, v)
    d.managedDependencies.each { md ->
        def mga = "${md.artifact.groupId}:${md.artifact.artifactId}".toString()
        [mga, mga + '-android'].each { cga ->
            def mv = md.artifact.version
            if (!constraints[cga] || new ComparableVersion(mv) > new ComparableVersion(constraints[cga])) constraints[cga] = mv
            if (selected[cga] && !managed[cga] && new ComparableVersion(mv) > new ComparableVersion(selected[cga][0])) {
                selected[cga][0] = mv; queue << cga
            }
        }
    }
    d.dependencies.each { dep ->
        if (dep.optional || dep.scope in ['test', 'provided', 'system']) return
        def dga = "${dep.artifact.groupId}:${dep.artifact.artifactId}".toString()
        def dscope = (scope == 'compile' && dep.scope == 'runtime') ? 'runtime' : scope
        if (dep.artifact.version.startsWith('[')) {
            add(dga, dep.artifact.version.replaceAll(/[\[\]\(\)]/, '').split(',')[0], dscope)
        } else add(dga, dep.artifact.version, dscope)
    }
}
// drop -jvm / -desktop where the -android variant is selected
selected.keySet().findAll { it.endsWith('-android') }.each { ga ->
    def base = ga[0..-9]
    selected.remove(base + '-jvm'); selected.remove(base + '-desktop')
}
def skip = (props['android.skip.deps'] ?: '').split(/\s+/).findAll { it } as Set

def resArgs = []
def packages = []
def out = []
def newDeps = []
def frameworkAttrs = null
def dep = { g, a, v, cls, scope ->
    def d = new Dependency(groupId: g, artifactId: a, version: v, type: 'jar', scope: scope)
    if (cls) d.classifier = cls
    d.addExclusion(new Exclusion(groupId: '*', artifactId: '*'))
    newDeps << d
}
selected.sort().each { ga, sv ->
    if (ga in skip) return
    def (v, scope) = sv
    def (g, a) = ga.split(':')
    def d = describe(ga, v)
    def packaging = 'jar'
    try {
        def pomFile = system.resolveArtifact(repoSession, new ArtifactRequest(new DefaultArtifact(g, a, 'pom', v), repos, null)).artifact.file
        def m = (pomFile.text =~ /<packaging>\s*([^<\s]+)\s*<\/packaging>/)
        if (m.find()) packaging = m.group(1)
    } catch (e) { }
    if (packaging == 'pom') { out << "$ga:$v ($scope, pom)"; return }
    if (packaging == 'aar') {
        def aar = system.resolveArtifact(repoSession, new ArtifactRequest(new DefaultArtifact(g, a, 'aar', v), repos, null)).artifact.file
        def dir = new File(buildDir, "aar/$g/$a-$v")
        if (!new File(dir, '.done').exists()) {
            dir.deleteDir(); dir.mkdirs()
            antb.unzip(src: aar, dest: dir)
            def res = new File(dir, 'res')
            if (res.exists()) {
                if (frameworkAttrs == null) {
                    def p = ['aapt', 'dump', 'resources', '/usr/share/android-framework-res/framework-res.apk'].execute()
                    frameworkAttrs = [] as Set
                    p.inputStream.eachLine { l -> def mm = (l =~ /android:attr\/(\w+)/); if (mm.find()) frameworkAttrs << mm.group(1) }
                    p.waitFor()
                }
                res.eachFileRecurse { f ->
                    if (!f.name.endsWith('.xml')) return
                    def t = f.getText('UTF-8')
                    def t2 = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                    t2 = t2.replaceAll(/<item name="android:(\w+)"[^>]*>[^<]*<\/item>/) { all, n -> n in frameworkAttrs ? all : '' }
                    t2 = t2.replaceAll(/<attr name="android:(\w+)"\s*\/>/) { all, n -> n in frameworkAttrs ? all : '' }
                    t2 = t2.replaceAll(/\s+android:(\w+)="[^"]*"/) { all, n -> n in frameworkAttrs ? all : '' }
                    if (t2 != t) f.write(t2, 'UTF-8')
                }
            }
            new File(dir, '.done').text = 'ok'
        }
        if (new File(dir, 'res').exists() && new File(dir, 'res').list().length > 0) resArgs << "-S ${new File(dir, 'res')}"
        def mf = new File(dir, 'AndroidManifest.xml')
        if (mf.exists()) { def mm = (mf.text =~ /package="([^"]+)"/); if (mm.find()) packages << mm.group(1) }
        def install = { File jar, String cls ->
            def art = new DefaultArtifact(g, a, cls, 'jar', v).setFile(jar)
            system.install(repoSession, new InstallRequest().addArtifact(art))
            dep(g, a, v, cls, scope)
        }
        def classes = new File(dir, 'classes.jar')
        if (classes.exists()) install(classes, 'classes')
        new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { install(it, 'classes-' + it.name[0..-5]) }
        out << "$ga:$v ($scope, aar)"
    } else {
        dep(g, a, v, null, scope)
        out << "$ga:$v ($scope)"
    }
}
project.dependencies.findAll { it.scope == 'test' || it.scope == 'provided' || it.scope == 'compile' || it.scope == null }.each { newDeps << it }
project.setDependencies(newDeps)
project.setDependencyArtifacts(null)
project.setResolvedArtifacts(null)
props['aar.resArgs'] = resArgs.join(' ')
props['aar.extraPackages'] = packages ? '--extra-packages ' + packages.unique().join(':') : ''
buildDir.mkdirs()
new File(buildDir, 'android-deps.txt').text = out.join('\n') + '\n'
new File(buildDir, 'generated-sources/aapt').mkdirs()
new File(buildDir, 'aapt').mkdirs()

// Source files still outside the build: the one explicit list, pom property build.excludes.
def excludes = (session.userProperties['build.excludes'] ?: props['build.excludes'] ?: '').split(/[\s,]+/).findAll { it }.join(',')
def filtered = new File(buildDir, 'filtered-src')
antb.sync(todir: filtered, overwrite: false) {
    fileset(dir: new File(project.basedir, 'src/main/java'), excludes: excludes)
}
project.compileSourceRoots.clear()
[filtered, new File(project.basedir, 'stubs/src'), new File(buildDir, 'generated-sources/aapt')].each {
    it.mkdirs(); project.addCompileSourceRoot(it.path)
}
