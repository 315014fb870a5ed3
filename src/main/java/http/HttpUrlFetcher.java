/*
 * Opens a GET connection to the URL, connects, and returns it wrapped as an HttpResponse.
 */
package http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 基于HttpURLConnection的URL请求实现
 */
public class HttpUrlFetcher implements UrlFetcher {

    @Override
    public HttpResponse fetch(String url) throws IOException {
        // The cast needs an http or https URL; other schemes fail here with ClassCastException.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        connection.connect();
        return new HttpUrlConnectionResponse(connection);
    }
}
