/*
 * Supplies the view held by a WebModule as WebContract.View, both as a Factory through get and
 * through the static proxyProvideWebView. Each call reads the module's current view and throws
 * NullPointerException if it is null.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.base.contract.WebContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebModule_ProvideWebViewFactory implements Factory<WebContract.View> {
  public final WebModule module;

  public WebModule_ProvideWebViewFactory(WebModule module) {
    this.module = module;
  }

  @Override
  public WebContract.View get() {
    // The view is not cached, so reassigning the module's public view field changes what later
    // calls return.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WebModule_ProvideWebViewFactory create(WebModule module) {
    return new WebModule_ProvideWebViewFactory(module);
  }

  /** Proxies {@link WebModule#provideView()}. */
  public static WebContract.View proxyProvideWebView(WebModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
