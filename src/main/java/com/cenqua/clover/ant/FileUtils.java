package com.cenqua.clover.ant;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Turns file: URIs into local filesystem paths.
 */
public class FileUtils {

    private static final FileUtils instance = new FileUtils();

    public static FileUtils getInstance() {
        return instance;
    }

    /**
     * @return the local path that a file: URI names, with escapes such as %20 decoded
     * @throws URISyntaxException if the URI is malformed; a URI that is not a
     *         hierarchical file: URI throws IllegalArgumentException
     */
    public String fromURI(String uri) throws URISyntaxException {
        return new File(new URI(uri)).getPath();
    }
}
