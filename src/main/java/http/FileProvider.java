package http;

import java.io.File;

/**
 * 文件提供接口，用于获取缓存文件
 */
public interface FileProvider {
    /**
     * 获取缓存目录路径
     */
    File getCacheDir();
}
