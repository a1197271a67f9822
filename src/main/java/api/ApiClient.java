/*
 * Makes one blocking HTTP call per send, with an optional JSON body. It returns the response text,
 * or throws HttpException carrying the status and body when the status falls outside 200–299.
 */
package api;

import com.talsano.surveys.infrastructure.network.HttpException;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Sends the survey SDK's JSON requests over OkHttp and returns the response body. */
public final class ApiClient {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private final OkHttpClient client = new OkHttpClient();

    public String send(String method, String url, String body) throws HttpException, IOException {
        // A null body sends no body at all, which OkHttp rejects for POST and PUT.
        Request request = new Request.Builder().url(url)
                .method(method, body == null ? null : RequestBody.create(body, JSON)).build();
        // The response is closed on both the return path and the throw path.
        try (Response response = client.newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) throw new HttpException(response.code(), text);
            return text;
        }
    }
}
