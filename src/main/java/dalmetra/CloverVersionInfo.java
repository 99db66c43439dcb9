package dalmetra;

import com.cenqua.clover.ant.FileUtils;

import java.io.File;
import java.net.URL;

/**
 * Information about this Clover distribution
 *
 *
 */
public class CloverVersionInfo {

    /**
     * The version of Clover
     */
    public static final String releaseNum = "1.3.5";

    /**
     * The web site URL
     */
    public static final String cloverUrl = "http://www.toolmaker.example/coverage";

    /**
     * The build date
     */
    public static final String releaseDate = "February 21 2005";

    /**
     * The build number for this version of Clover
     */
    public static final String buildNumber = "build-598";

    /**
     * A magic number identifying this build.
     */
    public static final long buildMagic = 20050221143834272L;

    /**
     * Any other information that may be useful when reporting bugs.
     */
    public static String extraInfo = "";

    public static String getReleaseNum() {
        return releaseNum;
    }

    public static String getBuildNumber() {
        return buildNumber;
    }

    public static long getBuildMagic() {
        return buildMagic;
    }

    /**
     * @return the path to the jarfile containing this class
     *         on the filesystem.
     */
    public static String getCloverJarPath() {
        String cls = CloverVersionInfo.class.getName().replace('.', '/');
        // The leading slash makes getResource resolve from the classpath root, not relative to
        // this package.
        String pathFromClass = "/" + cls + ".class";
        URL url = CloverVersionInfo.class.getResource(pathFromClass);
        if (url != null) {
            String urlString = url.toString();
            try {
                FileUtils fileUtils = FileUtils.getInstance();
                String jarPath = null;
                if (urlString.startsWith("jar:file:")) {
                    // Dropping the first 4 characters strips "jar:", so
                    // "jar:file:/lib/x.jar!/dalmetra/CloverVersionInfo.class" becomes
                    // "file:/lib/x.jar".
                    jarPath = urlString.substring(4, urlString.indexOf("!"));
                } else if (urlString.startsWith("file:")) {
                    // When loaded from a class directory, cutting at the class's own path leaves
                    // the root, e.g. "file:/build/classes".
                    jarPath = urlString.substring(0, urlString.indexOf(pathFromClass));
                }
                // Any other URL scheme yields null.
                if (jarPath == null) return null;
                File f = new File(fileUtils.fromURI(jarPath));
                return f.getAbsolutePath();
            } catch (Exception e) {
                // On any failure the raw URL string is returned instead of a filesystem path.
                return urlString;
            }
        } else {
            return null;
        }
    }
}
