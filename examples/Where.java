import dalmetra.CloverVersionInfo;

/** Prints which distribution this is and where it lies on disk. */
public class Where {
    public static void main(String[] args) {
        System.out.println("release: " + CloverVersionInfo.getReleaseNum());
        System.out.println("build: " + CloverVersionInfo.getBuildNumber());
        System.out.println("magic: " + CloverVersionInfo.getBuildMagic());
        System.out.println("path: " + CloverVersionInfo.getCloverJarPath());
    }
}
