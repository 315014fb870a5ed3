package http;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * The response of an opened HttpURLConnection (HttpUrlFetcher's); closing it disconnects.
 */
public class HttpUrlConnectionResponse implements HttpResponse {
    private final HttpURLConnection connection;

    public HttpUrlConnectionResponse(HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public String getContentType() {
        return connection.getContentType();
    }

    @Override
    public String getContentEncoding() {
        return connection.getContentEncoding();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return connection.getInputStream();
    }

    @Override
    public boolean isSuccessful() {
        try {
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void close() {
        connection.disconnect();
    }
}
