/*
 * Builds the object graph for the game list activity and injects its presenter. A caller sets a
 * GameListModule and an AppComponent on the Builder, build() checks both, and the constructor
 * wires every provider once in initialize(). The model is made from the repository manager, Gson
 * and Application that AppComponent supplies, then passed through the module's model binding. It
 * is combined with the module's view and more AppComponent services into the presenter. inject()
 * then reads the cached presenter and stores it on the activity, so activities injected through
 * one component instance share one presenter.
 */
package com.mitador.ricepon.di.component;

import android.app.Application;

import com.mitador.ricepon.di.module.GameListModule;
import com.mitador.ricepon.di.module.GameListModule_ProvideGameListModelFactory;
import com.mitador.ricepon.di.module.GameListModule_ProvideGameListViewFactory;
import com.mitador.ricepon.mvp.game.model.GameListModel_Factory;
import com.mitador.ricepon.mvp.game.presenter.GameListPresenter;
import com.mitador.ricepon.mvp.game.presenter.GameListPresenter_Factory;
import com.mitador.ricepon.mvp.game.ui.activity.GameListActivity;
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

/**
 * Component for the list of games.
 * Provider fields are raw types, hence the suppressed unchecked and rawtypes warnings.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerGameListComponent implements GameListComponent {
  // Cached model built from AppComponent services; the presenter never reads it directly, only
  // through modelProvider.
  private Provider gameListModelProvider;

  // The module's Model binding, which is what the presenter factory receives.
  private Provider modelProvider;

  // The module's View binding, so the view comes from GameListModule and not from the builder.
  private Provider viewProvider;

  // Read only by injectGameListActivity.
  private Provider gameListPresenterProvider;

  private DaggerGameListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The same application provider is shared by the model and the presenter
    ApplicationProvider applicationProvider = new ApplicationProvider(builder.appComponent);
    // DoubleCheck caches the first get(), so the model is created once per component instance.
    this.gameListModelProvider =
        DoubleCheck.provider(
            GameListModel_Factory.create(
                new RepositoryManagerProvider(builder.appComponent),
                new GsonProvider(builder.appComponent),
                applicationProvider));
    // The module's provide method receives the cached model, and its result is cached again, so
    // the presenter always gets one Model object per component.
    this.modelProvider =
        DoubleCheck.provider(
            GameListModule_ProvideGameListModelFactory.create(
                builder.gameListModule, gameListModelProvider));
    // Needs only the module, and the view it returns is cached after the first call.
    this.viewProvider =
        DoubleCheck.provider(GameListModule_ProvideGameListViewFactory.create(builder.gameListModule));
    // Must be created after modelProvider and viewProvider because the factory captures them; the
    // other four providers forward to AppComponent on every call.
    this.gameListPresenterProvider =
        DoubleCheck.provider(
            GameListPresenter_Factory.create(
                modelProvider,
                viewProvider,
                new RxErrorHandlerProvider(builder.appComponent),
                applicationProvider,
                new ImageLoaderProvider(builder.appComponent),
                new AppManagerProvider(builder.appComponent)));
  }

  @Override
  public void inject(GameListActivity activity) {
    injectGameListActivity(activity);
  }

  private GameListActivity injectGameListActivity(GameListActivity instance) {
    // The first inject builds the presenter and later ones return the same instance; the cast is
    // needed because the field is a raw Provider.
    BaseActivity_MembersInjector.injectMPresenter(instance, (GameListPresenter) gameListPresenterProvider.get());
    return instance;
  }

  // Public with a private constructor, so instances come only from builder(); each setter returns
  // this for chaining.
  public static final class Builder {
    private GameListModule gameListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A null module throws NullPointerException here at once, not later in build().
     */
    public Builder gameListModule(GameListModule gameListModule) {
      this.gameListModule = Preconditions.checkNotNull(gameListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The module is checked before AppComponent, so when both are missing the module's message is
     * the one thrown.
     */
    public GameListComponent build() {
      if (gameListModule == null) {
        throw new IllegalStateException(GameListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGameListComponent(this);
    }
  }


  // Calls AppComponent on every get() with no caching; a null result throws NullPointerException
  // with the message below.
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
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

  // One instance of this is shared by the model and presenter factories, but each get() still asks
  // AppComponent again.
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
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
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

  // Forwards to AppComponent on each get() and rejects null like the other providers here.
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
