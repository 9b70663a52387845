package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the web-service interface for a base URL: Gson for the bodies, callbacks on the main
 * thread. The system property webservice.host (e.g. http://127.0.0.1:8765), when set, replaces
 * the scheme, host and port of every URL the app calls and keeps the path.
 */
public class ServiceFactory {

    public static final String HOST_PROPERTY = "webservice.host";

    public static <T> T create(Class<T> service, String baseUrl) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        return chain.proceed(request.newBuilder().url(rewriteUrl(request.url().toString())).build());
                    }
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(rewriteUrl(baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
        return retrofit.create(service);
    }

    /**
     * The URL to download from: with webservice.host set, its scheme, host and port replace the
     * URL's own; otherwise (or for a URL that is not http/https) the URL is returned as it is.
     */
    public static String rewriteUrl(String url) {
        String host = System.getProperty(HOST_PROPERTY);
        HttpUrl target = host == null ? null : HttpUrl.parse(host);
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (target == null || parsed == null) {
            return url;
        }
        return parsed.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }
}
