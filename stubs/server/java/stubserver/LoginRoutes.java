package stubserver;
public class LoginRoutes { public LoginRoutes(Store s) {} public void register(Router r) {} }
