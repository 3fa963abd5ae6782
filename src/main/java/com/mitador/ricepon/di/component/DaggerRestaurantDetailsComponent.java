/*
 * Assembles the dependencies of the restaurant details screen and injects its presenter into
 * RestaurantDetailsFragment. A Builder collects a RestaurantDetailsModule and an AppComponent, and
 * build() rejects either one if it is missing. initialize then links AppComponent-backed providers
 * into the details model, passes that through the module's model factory, and combines it with the
 * module's view and further AppComponent services in the presenter factory. DoubleCheck caching
 * makes the model, view and presenter single instances for the life of this component. inject
 * fetches the presenter and passes it to the fragment's base-class member injector.
 */
package com.mitador.ricepon.di.component;

import android.app.Application;

import com.mitador.ricepon.di.module.RestaurantDetailsModule;
import com.mitador.ricepon.di.module.RestaurantDetailsModule_ProvideRestaurantDetailsModelFactory;
import com.mitador.ricepon.di.module.RestaurantDetailsModule_ProvideRestaurantDetailsViewFactory;
import com.mitador.ricepon.mvp.home.model.RestaurantDetailsModel_Factory;
import com.mitador.ricepon.mvp.home.presenter.RestaurantDetailsPresenter;
import com.mitador.ricepon.mvp.home.presenter.RestaurantDetailsPresenter_Factory;
import com.mitador.ricepon.mvp.home.ui.fragment.RestaurantDetailsFragment;
import com.google.gson.Gson;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Suppresses the warnings caused by the raw Provider fields and the casts they force.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerRestaurantDetailsComponent implements RestaurantDetailsComponent {
  // Caches the RestaurantDetailsModel created from the repository manager, Gson and application;
  // its only consumer is mainModelProvider.
  private Provider restaurantDetailsModelProvider;

  // Holds the module-provided model that the presenter factory receives.
  private Provider mainModelProvider;

  // Holds the view provided by RestaurantDetailsModule, cached once per component.
  private Provider mainViewProvider;

  // Caches the presenter, so every fragment injected by one component instance shares a single
  // RestaurantDetailsPresenter.
  private Provider restaurantDetailsPresenterProvider;

  // Only build() calls this, after confirming that neither builder field is null.
  private DaggerRestaurantDetailsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Each factory stores the provider it is given at creation time, so the fields are assigned
  // bottom-up: details model, then module model and view, then presenter; moving a line above the
  // field it reads would hand the factory a null provider.
  private void initialize(final Builder builder) {
    // The same application provider is shared by the model and the presenter
    ApplicationProvider applicationProvider = new ApplicationProvider(builder.appComponent);
    // DoubleCheck defers construction to the first get() and returns the same model on every call
    // after that.
    this.restaurantDetailsModelProvider =
        DoubleCheck.provider(
            RestaurantDetailsModel_Factory.create(
                new RepositoryManagerProvider(builder.appComponent),
                new GsonProvider(builder.appComponent),
                applicationProvider));
    this.mainModelProvider =
        DoubleCheck.provider(
            RestaurantDetailsModule_ProvideRestaurantDetailsModelFactory.create(
                builder.restaurantDetailsModule, restaurantDetailsModelProvider));
    this.mainViewProvider =
        DoubleCheck.provider(RestaurantDetailsModule_ProvideRestaurantDetailsViewFactory.create(builder.restaurantDetailsModule));
    // The AppComponent services below are not queried here; each wrapper reads its service only
    // when its own get() runs.
    this.restaurantDetailsPresenterProvider =
        DoubleCheck.provider(
            RestaurantDetailsPresenter_Factory.create(
                mainModelProvider,
                mainViewProvider,
                new RxErrorHandlerProvider(builder.appComponent),
                applicationProvider,
                new ImageLoaderProvider(builder.appComponent),
                new AppManagerProvider(builder.appComponent)));
  }

  @Override
  public void inject(RestaurantDetailsFragment fragment) {
    injectRestaurantDetailsFragment(fragment);
  }

  // The first call triggers creation of the presenter, the model and the view; a raw provider
  // returns Object, hence the cast.
  private RestaurantDetailsFragment injectRestaurantDetailsFragment(RestaurantDetailsFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, (RestaurantDetailsPresenter) restaurantDetailsPresenterProvider.get());
    return instance;
  }

  // Gathers the module and the AppComponent; calling a setter twice keeps the later value.
  public static final class Builder {
    private RestaurantDetailsModule restaurantDetailsModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder restaurantDetailsModule(RestaurantDetailsModule restaurantDetailsModule) {
      // A null argument throws a NullPointerException immediately, so build()'s null checks catch
      // only setters that were never called.
      this.restaurantDetailsModule = Preconditions.checkNotNull(restaurantDetailsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RestaurantDetailsComponent build() {
      // Without a module, build() throws an IllegalStateException, for example naming
      // RestaurantDetailsModule's canonical name followed by " must be set".
      if (restaurantDetailsModule == null) {
        throw new IllegalStateException(RestaurantDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerRestaurantDetailsComponent(this);
    }
  }

  // Wraps the AppComponent's repository manager as a Provider, asking the AppComponent afresh on
  // every get().
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null from the AppComponent becomes a NullPointerException carrying this message rather
      // than being passed to the model.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  // Supplies Gson to the model factory, re-reading it from the AppComponent on each get() and
  // rejecting null.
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

  // One instance is created in initialize and given to both the model factory and the presenter
  // factory.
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

  // Supplies the RxErrorHandler to the presenter factory, checked for null on every get().
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  // Supplies the ImageLoader to the presenter; no value is cached in this wrapper.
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

  // Supplies the AppManager to the presenter and throws a NullPointerException if the AppComponent
  // returns null.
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
