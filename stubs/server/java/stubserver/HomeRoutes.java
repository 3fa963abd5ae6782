package stubserver;
public class HomeRoutes { public HomeRoutes(Store s) {} public void register(Router r) {} }
