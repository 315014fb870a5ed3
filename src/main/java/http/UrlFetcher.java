package http;

import java.io.IOException;

/**
 * Url 请求封装接口
 */
public interface UrlFetcher {
    /**
     * 下载URL的方法
     *
     * @param url 要下载的URL
     * @return HTTP响应
     */
    HttpResponse fetch(String url) throws IOException;
}
