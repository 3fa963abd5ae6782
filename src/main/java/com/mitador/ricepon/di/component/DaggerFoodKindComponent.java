/*
 * Creates the presenter for FoodKindActivity from an AppComponent and a FoodKindModule collected
 * by the Builder. build checks both are set, then the constructor runs initialize once.
 * AppComponent adapters feed the model factory, the module wraps that model and provides the view,
 * and the presenter factory combines them with three more adapters. Each link is wrapped in
 * DoubleCheck and built on first use, then reused for as long as the component lives. inject takes
 * the presenter from this chain and places it in the activity.
 */
package com.mitador.ricepon.di.component;

import android.app.Application;

import com.mitador.ricepon.di.module.FoodKindModule;
import com.mitador.ricepon.di.module.FoodKindModule_ProvideFoodKindModelFactory;
import com.mitador.ricepon.di.module.FoodKindModule_ProvideFoodKindViewFactory;
import com.mitador.ricepon.mvp.home.model.FoodKindModel_Factory;
import com.mitador.ricepon.mvp.home.presenter.FoodKindPresenter;
import com.mitador.ricepon.mvp.home.presenter.FoodKindPresenter_Factory;
import com.mitador.ricepon.mvp.home.ui.activity.FoodKindActivity;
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

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerFoodKindComponent implements FoodKindComponent {
  // Caches the model made from the repository manager, Gson and application; read only by
  // mainModelProvider.
  private Provider foodKindModelProvider;

  // Caches the module's model method result, which is what the presenter actually receives.
  private Provider mainModelProvider;

  // Caches the module's view so all presenter requests share one view object.
  private Provider mainViewProvider;

  // A raw Provider, so its Object result is cast to FoodKindPresenter in inject.
  private Provider foodKindPresenterProvider;

  // Called only from Builder.build(), once both inputs have passed their checks.
  private DaggerFoodKindComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The same application provider is shared by the model and the presenter
    ApplicationProvider applicationProvider = new ApplicationProvider(builder.appComponent);
    // These fields are arguments to later factories, so the model must be set before the module
    // model, and both module providers before the presenter.
    this.foodKindModelProvider =
        DoubleCheck.provider(
            FoodKindModel_Factory.create(
                new RepositoryManagerProvider(builder.appComponent),
                new GsonProvider(builder.appComponent),
                applicationProvider));
    this.mainModelProvider =
        DoubleCheck.provider(
            FoodKindModule_ProvideFoodKindModelFactory.create(
                builder.foodKindModule, foodKindModelProvider));
    this.mainViewProvider =
        DoubleCheck.provider(FoodKindModule_ProvideFoodKindViewFactory.create(builder.foodKindModule));
    // The three adapters made here query AppComponent on each call; the presenter itself is
    // cached.
    this.foodKindPresenterProvider =
        DoubleCheck.provider(
            FoodKindPresenter_Factory.create(
                mainModelProvider,
                mainViewProvider,
                new RxErrorHandlerProvider(builder.appComponent),
                applicationProvider,
                new ImageLoaderProvider(builder.appComponent),
                new AppManagerProvider(builder.appComponent)));
  }

  @Override
  public void inject(FoodKindActivity activity) {
    // Injecting a second activity with the same component hands it the presenter already created
    // for the first.
    injectFoodKindActivity(activity);
  }

  private FoodKindActivity injectFoodKindActivity(FoodKindActivity instance) {
    // The first get() builds the full chain, so a null from AppComponent surfaces here as a
    // NullPointerException.
    BaseActivity_MembersInjector.injectMPresenter(instance, (FoodKindPresenter) foodKindPresenterProvider.get());
    return instance;
  }

  // Setters reject null immediately via checkNotNull, so a field can only be null if its setter
  // was never called.
  public static final class Builder {
    private FoodKindModule foodKindModule;

    private AppComponent appComponent;

    /**
     * Private, so builder() is the only way to obtain one.
     */
    private Builder() {}

    public Builder foodKindModule(FoodKindModule foodKindModule) {
      this.foodKindModule = Preconditions.checkNotNull(foodKindModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public FoodKindComponent build() {
      // The module is checked first, so with both inputs missing the exception names
      // FoodKindModule.
      if (foodKindModule == null) {
        throw new IllegalStateException(FoodKindModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFoodKindComponent(this);
    }
  }

  // Wraps AppComponent.repositoryManager() without a cache; each get() asks AppComponent again.
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null result throws NullPointerException with this message instead of flowing into the
      // model.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  // Same pattern: no cache, and a null from gson() throws NullPointerException.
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

  // A single instance per component, shared by the model and presenter factories.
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

  // Only the presenter factory uses it; each get() queries AppComponent again.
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

  // Only the presenter factory uses it; a null from imageLoader() throws NullPointerException.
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

  // Only the presenter factory uses it; a null from appManager() throws NullPointerException.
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
