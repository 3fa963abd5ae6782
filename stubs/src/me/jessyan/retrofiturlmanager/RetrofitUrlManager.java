// Stand-in for the RetrofitUrlManager library (me.jessyan.retrofiturlmanager), written for this app.
package me.jessyan.retrofiturlmanager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Sends each request of an OkHttp client to a base URL chosen at run time.
 * <p>
 * The request's {@code Domain-Name} header picks a domain put with {@link #putDomain}; with no
 * header, or a name that was never put, the global domain applies (when one is set). The header
 * is taken off the request.
 * <p>
 * When the URL carries the fragment {@code #baseurl_path_size=N}, the first N path segments of
 * the request belong to the Retrofit base URL: they are replaced by the first N path segments of
 * the chosen domain's URL, and the request's segments after them are kept. Without it only scheme, host and port change, and the
 * path is sent as Retrofit resolved it. The query is kept and the fragment dropped.
 */
public final class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";
    public static final String DOMAIN_NAME_HEADER = DOMAIN_NAME + ": ";
    public static final String IDENTIFICATION_PATH_SIZE = "baseurl_path_size=";

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private volatile HttpUrl globalDomain;
    private final Interceptor interceptor = chain -> chain.proceed(processRequest(chain.request()));

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    /** Adds the rewriting interceptor to {@code builder} and returns the builder. */
    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    public void putDomain(String domainName, String domainUrl) {
        HttpUrl url = HttpUrl.parse(domainUrl);
        if (domainName == null || url == null) {
            throw new IllegalArgumentException("bad domain " + domainName + " = " + domainUrl);
        }
        domains.put(domainName, url);
    }

    public HttpUrl fetchDomain(String domainName) {
        return domainName == null ? null : domains.get(domainName);
    }

    public void setGlobalDomain(String globalDomain) {
        HttpUrl url = HttpUrl.parse(globalDomain);
        if (url == null) {
            throw new IllegalArgumentException("bad global domain " + globalDomain);
        }
        this.globalDomain = url;
    }

    public HttpUrl getGlobalDomain() {
        return globalDomain;
    }

    /** Returns the request with its URL rewritten as described above. */
    public Request processRequest(Request request) {
        if (request == null) {
            return null;
        }
        Request.Builder builder = request.newBuilder();
        String domainName = request.header(DOMAIN_NAME);
        HttpUrl domain = null;
        if (domainName != null) {
            builder.removeHeader(DOMAIN_NAME);
            domain = domains.get(domainName);
        }
        if (domain == null) {
            domain = globalDomain;
        }
        HttpUrl url = request.url();
        String fragment = url.fragment();
        int pathSize = -1;
        if (fragment != null && fragment.contains(IDENTIFICATION_PATH_SIZE)) {
            String digits = fragment.substring(fragment.indexOf(IDENTIFICATION_PATH_SIZE)
                    + IDENTIFICATION_PATH_SIZE.length()).replaceAll("[^0-9].*$", "");
            try {
                pathSize = Integer.parseInt(digits);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("bad " + IDENTIFICATION_PATH_SIZE + " in " + url);
            }
        }
        if (domain == null) {
            if (fragment != null) {
                builder.url(url.newBuilder().fragment(null).build());
            }
            return builder.build();
        }
        HttpUrl.Builder newUrl = url.newBuilder()
                .scheme(domain.scheme())
                .host(domain.host())
                .port(domain.port())
                .fragment(null);
        if (pathSize >= 0) {
            List<String> segments = new ArrayList<>();
            for (String segment : domain.encodedPathSegments()) {
                if (!segment.isEmpty() && segments.size() < pathSize) {
                    segments.add(segment);
                }
            }
            List<String> requestSegments = url.encodedPathSegments();
            for (int i = pathSize; i < requestSegments.size(); i++) {
                segments.add(requestSegments.get(i));
            }
            StringBuilder path = new StringBuilder();
            for (String segment : segments) {
                path.append('/').append(segment);
            }
            if (path.length() == 0) {
                path.append('/');
            }
            newUrl.encodedPath(path.toString());
        }
        return builder.url(newUrl.build()).build();
    }
}
