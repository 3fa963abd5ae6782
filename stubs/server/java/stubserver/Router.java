// Stand-in backend: maps exact request paths to the route handlers.
package stubserver;

import java.util.HashMap;
import java.util.Map;

/** Exact path to handler. The same handler may be registered under several paths. */
public class Router {

    /** Handles one request and returns the reply: JSON text, or an HTML page (text starting with '<'). */
    public interface Handler {
        String handle(Request request) throws Exception;
    }

    private final Map<String, Handler> routes = new HashMap<>();

    public void add(String path, Handler handler) {
        if (routes.put(path, handler) != null) {
            System.err.println("stubserver: route registered twice: " + path);
        }
    }

    /** Member-web API: /member-web/api/ + path (the Retrofit global domain and BaseAPI's root). */
    public void web(String path, Handler handler) {
        add("/member-web/api/" + path, handler);
    }

    /** The ricepon_system_api domain: /ricepon-system/api/ + path. */
    public void system(String path, Handler handler) {
        add("/ricepon-system/api/" + path, handler);
    }

    /** The ricepon_member_api domain: /ricepon-member/api/ + path. */
    public void member(String path, Handler handler) {
        add("/ricepon-member/api/" + path, handler);
    }

    /** The pay_server domain: /ricepon-pay/api/ + path. */
    public void pay(String path, Handler handler) {
        add("/ricepon-pay/api/" + path, handler);
    }

    public Handler find(String path) {
        return routes.get(path);
    }
}
