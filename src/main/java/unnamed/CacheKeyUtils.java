package unnamed;

import com.jalrolix.xcode.utils.AppUtils;

/**
 * Turns an image URL into the key (a hex MD5, safe as a file name) it is cached under. All the
 * names give the same key for the same URL.
 */
public final class CacheKeyUtils {

    private CacheKeyUtils() {
    }

    public static String toCacheKey(String url) {
        return AppUtils.md5Hash(url);
    }

    public static String createKey(String url) {
        return toCacheKey(url);
    }

    public static String keyFor(String url) {
        return toCacheKey(url);
    }

    public static String toKey(String url) {
        return toCacheKey(url);
    }
}
