/*
 * Builds the injector for WinningRecordActivity. The Builder takes a WinningRecordModule and an
 * AppComponent, and the constructor wires a provider graph from them once. inject then gives the
 * activity a presenter from that graph. App-wide objects such as the repository manager, Gson,
 * Application, error handler, image loader and app manager come from AppComponent through small
 * adapter providers. The model, the module's model and view, and the presenter are wrapped in
 * DoubleCheck, so each is created once per component instance.
 */
package com.mitador.ricepon.di.component;

import android.app.Application;

import com.mitador.ricepon.di.module.WinningRecordModule;
import com.mitador.ricepon.di.module.WinningRecordModule_ProvideScratchWinningRecordModelFactory;
import com.mitador.ricepon.di.module.WinningRecordModule_ProvideScratchWinningRecordViewFactory;
import com.mitador.ricepon.mvp.game.model.WinningRecordModel_Factory;
import com.mitador.ricepon.mvp.game.presenter.WinningRecordPresenter;
import com.mitador.ricepon.mvp.game.presenter.WinningRecordPresenter_Factory;
import com.mitador.ricepon.mvp.game.ui.activity.WinningRecordActivity;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerWinningRecordComponent implements WinningRecordComponent {
  public RepositoryManagerProvider repositoryManagerProvider;

  public GsonProvider gsonProvider;

  public ApplicationProvider applicationProvider;

  /**
   * Memoized model built from the repository manager, Gson and Application providers; it feeds the
   * module's model provider.
   */
  public Provider winningRecordModelProvider;

  public Provider provideScratchWinningRecordModelProvider;

  public Provider provideScratchWinningRecordViewProvider;

  public RxErrorHandlerProvider rxErrorHandlerProvider;

  public ImageLoaderProvider imageLoaderProvider;

  public AppManagerProvider appManagerProvider;

  /**
   * Because this provider is memoized, injecting two activities through one component instance
   * hands both the same presenter.
   */
  public Provider<WinningRecordPresenter> winningRecordPresenterProvider;

  /**
   * Expects a builder whose two fields are set, as build() checks before calling this.
   */
  public DaggerWinningRecordComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order: the model before the module's model, and both
   * module providers before the presenter. Moving an assignment above a provider it takes would
   * pass a null provider into the factory.
   */
  public final void initialize(final Builder builder) {

    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // DoubleCheck.provider creates the value on the first get() and returns that same instance on
    // every later call.
    this.winningRecordModelProvider = DoubleCheck.provider(WinningRecordModel_Factory.create(repositoryManagerProvider, gsonProvider, applicationProvider));
    this.provideScratchWinningRecordModelProvider = DoubleCheck.provider(WinningRecordModule_ProvideScratchWinningRecordModelFactory.create(builder.winningRecordModule, winningRecordModelProvider));
    // The view binding takes no other provider, so it comes only from the WinningRecordModule
    // instance handed to the builder.
    this.provideScratchWinningRecordViewProvider = DoubleCheck.provider(WinningRecordModule_ProvideScratchWinningRecordViewFactory.create(builder.winningRecordModule));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    // The presenter takes six providers and shares applicationProvider with the model.
    this.winningRecordPresenterProvider = DoubleCheck.provider(WinningRecordPresenter_Factory.create(provideScratchWinningRecordModelProvider, provideScratchWinningRecordViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider));
  }

  @Override
  public void inject(WinningRecordActivity activity) {
    injectWinningRecordActivity(activity);
  }

  /**
   * Gets the presenter from the memoized provider and stores it in the activity's mPresenter field
   * through the base activity's member injector, then returns the same activity.
   */
  public final WinningRecordActivity injectWinningRecordActivity(WinningRecordActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, winningRecordPresenterProvider.get());
    return instance;
  }

  /**
   * Each setter rejects null at once with an exception, so a field can only remain null if its
   * setter was never called.
   */
  public static final class Builder {
    public WinningRecordModule winningRecordModule;

    public AppComponent appComponent;

    public Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder winningRecordModule(WinningRecordModule winningRecordModule) {
      this.winningRecordModule = Preconditions.checkNotNull(winningRecordModule);
      return this;
    }

    /**
     * The module is checked before appComponent, so when both are missing the exception names the
     * module.
     */
    public WinningRecordComponent build() {
      if (winningRecordModule == null) {
        throw new IllegalStateException(WinningRecordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWinningRecordComponent(this);
    }
  }

  /**
   * Each adapter asks AppComponent again on every get() and caches nothing. If AppComponent
   * returns null, checkNotNull throws with the given message.
   */
  public static class AppManagerProvider implements Provider<AppManager> {
    public final AppComponent appComponent;

    public AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same Application instance reaches both the model and the presenter through this adapter.
   */
  public static class ApplicationProvider implements Provider<Application> {
    public final AppComponent appComponent;

    public ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class GsonProvider implements Provider<Gson> {
    public final AppComponent appComponent;

    public GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ImageLoaderProvider implements Provider<ImageLoader> {
    public final AppComponent appComponent;

    public ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    public final AppComponent appComponent;

    public RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    public final AppComponent appComponent;

    public RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
