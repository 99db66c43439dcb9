/*
 * Checks where CloverVersionInfo.getCloverJarPath says the class was loaded from: a class folder,
 * a jar whose path holds a space, a non-file URL, and a file: URL that cannot be made a path.
 * pathFrom loads a fresh copy of the class from one location and can replace the URL its resource
 * lookup returns.
 */
package dalmetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CloverVersionInfoTest {

    /**
     * Relative, so it resolves against the working directory, where the build puts compiled
     * classes.
     */
    private static final File classes = new File("target/classes");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void classFolderGivesItsRoot() {
        assertEquals(classes.getAbsolutePath(), CloverVersionInfo.getCloverJarPath());
    }

    @Test
    public void jarGivesItsDecodedPath() throws Exception {
        File jar = jar();
        assertEquals(jar.getAbsolutePath(), pathFrom(jar, null));
    }

    @Test
    public void otherSchemeGivesNullAndFailedConversionTheRawUrl() throws Exception {
        assertNull(pathFrom(classes, new URL("http://localhost/dalmetra/CloverVersionInfo.class")));
        URL relative = new URL("jar:file:x.jar!/dalmetra/CloverVersionInfo.class");
        assertEquals(relative.toString(), pathFrom(classes, relative));
    }

    /** Puts the two compiled classes into x.jar in a folder whose name holds a space. */
    private File jar() throws Exception {
        // The space in the folder name becomes %20 in the URL, so the expected plain path checks
        // decoding.
        File jar = new File(tmp.newFolder("a b"), "x.jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            // The loader cannot see target/classes, so any class the loaded copy needs must be in
            // the jar.
            for (String name : new String[] {"dalmetra/CloverVersionInfo.class", "com/cenqua/clover/ant/FileUtils.class"}) {
                out.putNextEntry(new ZipEntry(name));
                Files.copy(new File(classes, name).toPath(), out);
            }
        }
        return jar;
    }

    /** Calls the jar-path method on the class loaded from location alone; a url given stands for its class file's. */
    private static Object pathFrom(File location, URL url) throws Exception {
        // The system loader's parent does not search the test classpath, so parent-first
        // delegation cannot return the copy already loaded from target/classes.
        try (URLClassLoader loader = new URLClassLoader(new URL[] {location.toURI().toURL()}, ClassLoader.getSystemClassLoader().getParent()) {
            @Override
            public URL getResource(String name) {
                return url == null ? super.getResource(name) : url;
            }
        }) {
            // Reflection is needed because this class object differs from the test's own
            // CloverVersionInfo; the method is static, so the receiver is null.
            return loader.loadClass("dalmetra.CloverVersionInfo").getMethod("getCloverJarPath").invoke(null);
        }
    }
}
