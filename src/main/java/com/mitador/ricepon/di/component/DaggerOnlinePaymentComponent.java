/*
 * Builds the object graph for OtherLogin's sibling screen, OnlinePaymentActivity. A Builder
 * collects an OnlinePaymentModule and the app-wide AppComponent, and build() checks both before
 * constructing the component. initialize then wires a chain of cached providers: AppComponent
 * adapters feed the model, the module's model and view bindings sit on top of it, and all of these
 * feed the presenter. Nothing is instantiated during construction; the first inject pulls the
 * presenter, which in turn pulls the model, the view and the AppComponent services. Each component
 * instance holds its own caches, so every activity injected through one component shares a single
 * presenter.
 */
package com.mitador.ricepon.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.mitador.ricepon.di.module.OnlinePaymentModule;
import com.mitador.ricepon.di.module.OnlinePaymentModule_ProvideOnlinePaymentModelFactory;
import com.mitador.ricepon.di.module.OnlinePaymentModule_ProvideOnlinePaymentViewFactory;
import com.mitador.ricepon.mvp.my.model.OnlinePaymentModel_Factory;
import com.mitador.ricepon.mvp.my.presenter.OnlinePaymentPresenter;
import com.mitador.ricepon.mvp.my.presenter.OnlinePaymentPresenter_Factory;
import com.mitador.ricepon.mvp.my.ui.activity.OnlinePaymentActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Provider fields are raw types, hence the suppressed unchecked and rawtypes warnings.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerOnlinePaymentComponent implements OnlinePaymentComponent {
  // Caches the model built from the repository manager, Gson and Application adapters. Only the
  // module's model binding below reads it.
  private Provider onlinePaymentModelProvider;

  // The module's model binding, fed the cached model. The presenter receives this binding, not the
  // raw model provider.
  private Provider provideModelProvider;

  // The module's view binding takes no input besides the module, and DoubleCheck keeps its first
  // result.
  private Provider provideViewProvider;

  // Top of the chain: its first get() resolves every provider above it, and later calls return the
  // cached presenter.
  private Provider onlinePaymentPresenterProvider;

  private DaggerOnlinePaymentComponent(Builder builder) {
    initialize(builder);
  }

  // Returns a fresh Builder on each call, and a component built from it shares no caches with
  // components from other builders.
  public static Builder builder() {
    return new Builder();
  }

  // Providers are built in dependency order: the model, the module's model binding that wraps it,
  // the view, and finally the presenter that takes both.
  private void initialize(final Builder builder) {
    // A single adapter instance is passed to both the model and presenter factories, whereas each
    // of the other adapters is created for one use.
    ApplicationProvider applicationProvider = new ApplicationProvider(builder.appComponent);
    // DoubleCheck wraps each factory so that its first get() result is reused. Without it, every
    // resolution would build a new model.
    this.onlinePaymentModelProvider =
        DoubleCheck.provider(
            OnlinePaymentModel_Factory.create(
                new RepositoryManagerProvider(builder.appComponent),
                new GsonProvider(builder.appComponent),
                applicationProvider));
    this.provideModelProvider =
        DoubleCheck.provider(
            OnlinePaymentModule_ProvideOnlinePaymentModelFactory.create(builder.onlinePaymentModule, onlinePaymentModelProvider));
    this.provideViewProvider =
        DoubleCheck.provider(OnlinePaymentModule_ProvideOnlinePaymentViewFactory.create(builder.onlinePaymentModule));
    this.onlinePaymentPresenterProvider =
        DoubleCheck.provider(
            OnlinePaymentPresenter_Factory.create(
                provideModelProvider,
                provideViewProvider,
                new RxErrorHandlerProvider(builder.appComponent),
                applicationProvider,
                new ImageLoaderProvider(builder.appComponent),
                new AppManagerProvider(builder.appComponent)));
  }

  @Override
  public void inject(OnlinePaymentActivity activity) {
    injectOnlinePaymentActivity(activity);
  }

  // Every inject on the same component sets mPresenter to the same cached presenter.
  private OnlinePaymentActivity injectOnlinePaymentActivity(OnlinePaymentActivity instance) {
    // The cast is needed because the provider field is raw. On the first call, this get() builds
    // the model and view and queries AppComponent, so a null from AppComponent surfaces here as a
    // NullPointerException rather than in build(). For example, two inject calls on one component
    // create one presenter, and the second call only reads the cache.
    BaseActivity_MembersInjector.injectMPresenter(instance, (OnlinePaymentPresenter) onlinePaymentPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private OnlinePaymentModule onlinePaymentModule;

    private AppComponent appComponent;

    /**
     * The constructor is private, so builders come only from builder().
     */
    private Builder() {}

    public Builder onlinePaymentModule(OnlinePaymentModule onlinePaymentModule) {
      this.onlinePaymentModule = Preconditions.checkNotNull(onlinePaymentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both the module and AppComponent are required, and a missing one throws
     * IllegalStateException here. Passing null to either setter already fails in checkNotNull.
     */
    public OnlinePaymentComponent build() {
      // The module is checked first, so if neither value was set, the message names only
      // OnlinePaymentModule.
      if (onlinePaymentModule == null) {
        throw new IllegalStateException(OnlinePaymentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The builder itself is passed in, and initialize reads its two fields once. Setting them
      // again on this builder later does not change the component returned here.
      return new DaggerOnlinePaymentComponent(this);
    }
  }

  // These adapters query AppComponent on every get() without caching. A null answer from
  // AppComponent throws NullPointerException with the message below.
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(
          appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ImageLoader get() {
      return Preconditions.checkNotNull(
          appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppManagerProvider implements Provider<AppManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppManager get() {
      return Preconditions.checkNotNull(
          appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
