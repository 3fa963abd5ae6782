/*
 * Builds the object graph for MyCouponWebActivity and injects its presenter into the activity's
 * mPresenter field. Unlike a module-based component, its Builder implements the component's nested
 * Builder interface and receives the contract View directly along with AppComponent. build()
 * requires both, then initialize creates the model from the repository manager, Gson and the
 * Application, taken from AppComponent via the adapter classes. The model and the supplied view
 * feed a presenter factory, with the model and presenter cached per component by DoubleCheck. Each
 * component therefore yields at most one model and one presenter, and always the view instance it
 * was built with.
 */
package com.mitador.ricepon.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.mitador.ricepon.mvp.my.contract.MyCouponWebActivityContract;
import com.mitador.ricepon.mvp.my.model.MyCouponWebActivityModel_Factory;
import com.mitador.ricepon.mvp.my.presenter.MyCouponWebActivityPresenter;
import com.mitador.ricepon.mvp.my.presenter.MyCouponWebActivityPresenter_Factory;
import com.mitador.ricepon.mvp.my.ui.activity.MyCouponWebActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Provider fields are raw types, hence the suppressed unchecked and rawtypes warnings.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerMyCouponWebActivityComponent implements MyCouponWebActivityComponent {
  // Cached model built from the repository manager, Gson and Application.
  private Provider myCouponWebActivityModelProvider;

  // The same provider object as the model field, so the presenter receives the one cached model.
  private Provider provideModelProvider;

  // Returns the exact view passed to the builder on every get().
  private Provider provideViewProvider;

  // Cached presenter; every inject on this component receives the same instance.
  private Provider myCouponWebActivityPresenterProvider;

  // Called only from build(), after the view and AppComponent are known to be non-null.
  private DaggerMyCouponWebActivityComponent(Builder builder) {
    initialize(builder);
  }

  // The return type is the component's Builder interface because the concrete Builder class here
  // is private.
  public static MyCouponWebActivityComponent.Builder builder() {
    return new Builder();
  }

  // Providers are built in dependency order: the model, the module's model binding that wraps it,
  // the view, and finally the presenter that takes both.
  private void initialize(final Builder builder) {
    // A single ApplicationProvider is shared by the model and presenter factories; it calls
    // appComponent.application() on each get().
    ApplicationProvider applicationProvider = new ApplicationProvider(builder.appComponent);
    // DoubleCheck defers the model factory until the first get(), then returns that same model
    // every time.
    this.myCouponWebActivityModelProvider =
        DoubleCheck.provider(
            MyCouponWebActivityModel_Factory.create(
                new RepositoryManagerProvider(builder.appComponent),
                new GsonProvider(builder.appComponent),
                applicationProvider));
    // The module adds no bindings: the model is bound as the contract Model, and the view given
    // to the builder is the contract View.
    this.provideModelProvider = myCouponWebActivityModelProvider;
    // InstanceFactory simply returns the stored view, so no DoubleCheck wrapper is needed to keep
    // it unique.
    this.provideViewProvider = InstanceFactory.create(builder.view);
    // The arguments are positional and the fields are raw Provider types, so the compiler cannot
    // catch a reordering; keep them in the factory's parameter order.
    this.myCouponWebActivityPresenterProvider =
        DoubleCheck.provider(
            MyCouponWebActivityPresenter_Factory.create(
                provideModelProvider,
                provideViewProvider,
                new RxErrorHandlerProvider(builder.appComponent),
                applicationProvider,
                new ImageLoaderProvider(builder.appComponent),
                new AppManagerProvider(builder.appComponent)));
  }

  @Override
  public void inject(MyCouponWebActivity activity) {
    injectMyCouponWebActivity(activity);
  }

  // Every inject on the same component sets mPresenter to the same cached presenter.
  private MyCouponWebActivity injectMyCouponWebActivity(MyCouponWebActivity instance) {
    // The cast is required because the raw Provider's get() returns Object.
    BaseActivity_MembersInjector.injectMPresenter(instance, (MyCouponWebActivityPresenter) myCouponWebActivityPresenterProvider.get());
    return instance;
  }

  // Private with no explicit constructor, so outside code reaches it only through builder() and
  // the interface.
  private static final class Builder implements MyCouponWebActivityComponent.Builder {
    private AppComponent appComponent;

    /**
     * The activity-side view; its value becomes the presenter's view through InstanceFactory.
     */
    private MyCouponWebActivityContract.View view;

    /**
     * The setters return this, so the calls can be chained in either order; calling a setter again
     * overwrites its field.
     */
    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A null view is rejected at once by checkNotNull.
     */
    @Override
    public Builder view(MyCouponWebActivityContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Both AppComponent and the view are required, and a missing one throws
     * IllegalStateException here. Passing null to either setter already fails in checkNotNull.
     */
    @Override
    public MyCouponWebActivityComponent build() {
      // The view is checked before AppComponent, so when both are missing the error names the
      // view.
      if (view == null) {
        throw new IllegalStateException(MyCouponWebActivityContract.View.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // The component keeps the view and AppComponent through its providers but does not retain
      // this builder.
      return new DaggerMyCouponWebActivityComponent(this);
    }
  }

  // These adapters query AppComponent on every get() without caching. A null answer from
  // AppComponent throws NullPointerException with the message below.
  private static class RepositoryManagerProvider implements Provider<IRepositoryManager> {
    /**
     * Re-queried on every get(), since the adapter stores no result.
     */
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null repository manager throws here, so the model factory never receives null.
      return Preconditions.checkNotNull(
          appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Supplies AppComponent's Gson to the model factory.
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      // A null gson() becomes an exception with the message below.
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
