/*
 * Singleton over subdirectories of SdkConfig.storageDir, each named by a key. exists matches
 * either a file or a directory of that name. createCache optionally empties the directory, then
 * makes sure it exists.
 */
package unnamed;

import java.io.File;

/**
 * SDK 存储目录下的文件缓存
 */
public class FileCacheManager {
    private static FileCacheManager instance;

    public static synchronized FileCacheManager getInstance() {
        if (instance == null) {
            instance = new FileCacheManager();
        }
        return instance;
    }

    public boolean exists(String key) {
        return new File(SdkConfig.storageDir, key).exists();
    }

    /**
     * @param overwrite 已有的缓存是否清空重建
     */
    public boolean createCache(String key, boolean overwrite) {
        File dir = new File(SdkConfig.storageDir, key);
        if (overwrite && dir.exists()) {
            // Deletes only the direct entries. A subdirectory that is not empty stays, because
            // File.delete fails on a non-empty directory.
            File[] files = dir.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                files[i].delete();
            }
        }
        // mkdirs returns false when the directory already exists, so isDirectory makes an existing
        // directory count as success.
        return dir.mkdirs() || dir.isDirectory();
    }
}
