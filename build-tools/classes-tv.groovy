// The TV app's class directory for its tests and launcher: the compiled classes with the R
// classes of the TV app's own resource table in place of the phone app's (R fields of the
// project's packages are not constants, so its code reads the values of the table it runs with).
import java.nio.file.Files

def target = new File(project.build.directory)
def rSources = new File(target, 'android/tv/r')
def rClasses = new File(target, 'android/tv/r-classes')
def stamp = new File(rClasses, '.stamp')
def inputs = '' + new File(target, 'android/tv/R.txt').lastModified()
if (!stamp.exists() || stamp.text != inputs) {
    ant.delete(dir: rClasses, quiet: true)
    rClasses.mkdirs()
    ant.javac(srcdir: rSources.path, destdir: rClasses.path, includeantruntime: false, encoding: 'UTF-8',
              release: '17', fork: true, memoryMaximumSize: '2g')
    stamp.text = inputs
}
def classes = new File(target, 'classes')
def out = new File(target, 'classes-tv')
ant.delete(dir: out, quiet: true)
[rClasses, classes].each { dir ->
    def base = dir.toPath()
    dir.eachFileRecurse(groovy.io.FileType.FILES) { f ->
        def dest = out.toPath().resolve(base.relativize(f.toPath()))
        if (f.name == '.stamp' || Files.exists(dest)) return
        Files.createDirectories(dest.parent)
        Files.createLink(dest, f.toPath())
    }
}
