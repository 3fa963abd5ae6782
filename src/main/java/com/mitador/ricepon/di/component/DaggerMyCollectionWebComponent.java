/*
 * Wires the dependencies of MyCollectionWebActivity and injects its presenter into the activity's
 * mPresenter field. The Builder from builder() must receive MyCollectionWebModule and AppComponent
 * before build(), whose constructor runs initialize to create all providers. The model is made
 * from the repository manager, Gson and the Application taken from AppComponent via the adapter
 * classes below. The module wraps that model and provides a view, and the presenter combines them
 * with the error handler, Application, image loader and AppManager. DoubleCheck wrapping means
 * each component instance holds at most one model, one view and one presenter, created on first
 * request.
 */
package com.mitador.ricepon.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.mitador.ricepon.di.module.MyCollectionWebModule;
import com.mitador.ricepon.di.module.MyCollectionWebModule_ProvideModelFactory;
import com.mitador.ricepon.di.module.MyCollectionWebModule_ProvideViewFactory;
import com.mitador.ricepon.mvp.my.model.MyCollectionWebModel_Factory;
import com.mitador.ricepon.mvp.my.presenter.MyCollectionWebPresenter;
import com.mitador.ricepon.mvp.my.presenter.MyCollectionWebPresenter_Factory;
import com.mitador.ricepon.mvp.my.ui.activity.MyCollectionWebActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Provider fields are raw types, hence the suppressed unchecked and rawtypes warnings.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerMyCollectionWebComponent implements MyCollectionWebComponent {
  // Lazily created, cached model; its only consumer is the module's model binding below.
  private Provider myCollectionWebModelProvider;

  // Cached model binding from the module; the presenter receives this value, not the raw model
  // field.
  private Provider provideModelProvider;

  // Cached view from the module, so the presenter and any later request share one view object.
  private Provider provideViewProvider;

  // Cached presenter; each inject on this component hands out the same instance.
  private Provider myCollectionWebPresenterProvider;

  // Called only from build(), after both required builder fields have been checked.
  private DaggerMyCollectionWebComponent(Builder builder) {
    initialize(builder);
  }

  // Each call yields an independent, empty builder.
  public static Builder builder() {
    return new Builder();
  }

  // Providers are built in dependency order: the model, the module's model binding that wraps it,
  // the view, and finally the presenter that takes both.
  private void initialize(final Builder builder) {
    // One ApplicationProvider serves both the model and the presenter factories; it does not
    // cache, so each get() queries AppComponent.
    ApplicationProvider applicationProvider = new ApplicationProvider(builder.appComponent);
    // DoubleCheck delays the model factory until the first get() and returns that first result
    // ever after.
    this.myCollectionWebModelProvider =
        DoubleCheck.provider(
            MyCollectionWebModel_Factory.create(
                new RepositoryManagerProvider(builder.appComponent),
                new GsonProvider(builder.appComponent),
                applicationProvider));
    this.provideModelProvider =
        DoubleCheck.provider(
            MyCollectionWebModule_ProvideModelFactory.create(builder.myCollectionWebModule, myCollectionWebModelProvider));
    // The module passed to the builder alone decides which view is provided.
    this.provideViewProvider =
        DoubleCheck.provider(MyCollectionWebModule_ProvideViewFactory.create(builder.myCollectionWebModule));
    // The arguments are positional and the fields are raw Provider types, so the compiler cannot
    // catch a reordering; match the factory's parameter order.
    this.myCollectionWebPresenterProvider =
        DoubleCheck.provider(
            MyCollectionWebPresenter_Factory.create(
                provideModelProvider,
                provideViewProvider,
                new RxErrorHandlerProvider(builder.appComponent),
                applicationProvider,
                new ImageLoaderProvider(builder.appComponent),
                new AppManagerProvider(builder.appComponent)));
  }

  @Override
  public void inject(MyCollectionWebActivity activity) {
    injectMyCollectionWebActivity(activity);
  }

  // Every inject on the same component sets mPresenter to the same cached presenter.
  private MyCollectionWebActivity injectMyCollectionWebActivity(MyCollectionWebActivity instance) {
    // The raw Provider returns Object, hence the cast to the presenter type.
    BaseActivity_MembersInjector.injectMPresenter(instance, (MyCollectionWebPresenter) myCollectionWebPresenterProvider.get());
    return instance;
  }

  // Stores the module and AppComponent until build(); setters can be called in any order, and a
  // repeat call overwrites the earlier value.
  public static final class Builder {
    private MyCollectionWebModule myCollectionWebModule;

    private AppComponent appComponent;

    /**
     * Private constructor, so builders come only from builder().
     */
    private Builder() {}

    /**
     * A null argument fails immediately in checkNotNull.
     */
    public Builder myCollectionWebModule(MyCollectionWebModule myCollectionWebModule) {
      this.myCollectionWebModule = Preconditions.checkNotNull(myCollectionWebModule);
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
    public MyCollectionWebComponent build() {
      // This check comes first, so if neither field is set the exception message names the module.
      if (myCollectionWebModule == null) {
        throw new IllegalStateException(MyCollectionWebModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // initialize copies what it needs into providers; the builder is not retained by the
      // component.
      return new DaggerMyCollectionWebComponent(this);
    }
  }

  // These adapters query AppComponent on every get() without caching. A null answer from
  // AppComponent throws NullPointerException with the message below.
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    /**
     * Each get() delegates to this AppComponent with no caching of its own.
     */
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null repository manager causes a NullPointerException here, so the model factory never
      // gets null.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Passes AppComponent's Gson to the model factory.
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      // A null gson() throws with the message below rather than being returned.
      return Preconditions.checkNotNull(
          appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Supplies the Application to both the model and the presenter.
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

  // Supplies the presenter's error handler from AppComponent.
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

  // Supplies the presenter's image loader from AppComponent.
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

  // Supplies the presenter's AppManager from AppComponent.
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
