package tracking;

import java.io.File;

/**
 * Stand-in for the ads network cache's folder supplier.
 */
public interface CacheDirProvider {
    File getCacheDir2();
}
