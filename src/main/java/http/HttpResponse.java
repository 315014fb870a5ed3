package http;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * HTTP响应接口
 */
public interface HttpResponse extends Closeable {
    /**
     * 获取内容类型
     */
    String getContentType();
    
    /**
     * 获取内容编码
     */
    String getContentEncoding();
    
    /**
     * 获取输入流
     */
    InputStream getInputStream() throws IOException;
    
    /**
     * 检查响应是否成功
     */
    boolean isSuccessful();
}
