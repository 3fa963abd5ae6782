/*
 * Wires TakeawayRestaurantListFragment with its TakeawayRestaurantListPresenter and an
 * RxErrorHandler. The fragment injector from the base fragment class sets the presenter, and the
 * fragment's own injector sets the handler. A Builder takes the AppComponent and the
 * TakewayRestaurantListContract.View, and build() runs the constructor, which links all providers
 * in initialize. The model and presenter are cached per component and built when inject first
 * runs; the error handler is fetched from the AppComponent on every injection.
 */
package com.mitador.ricepon.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.mitador.ricepon.mvp.takefood.contract.TakewayRestaurantListContract;
import com.mitador.ricepon.mvp.takefood.model.TakewayRestaurantListModel_Factory;
import com.mitador.ricepon.mvp.takefood.presenter.TakeawayRestaurantListPresenter;
import com.mitador.ricepon.mvp.takefood.presenter.TakeawayRestaurantListPresenter_Factory;
import com.mitador.ricepon.mvp.takefood.ui.fragment.TakeawayRestaurantListFragment;
import com.mitador.ricepon.mvp.takefood.ui.fragment.TakeawayRestaurantListFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Raw Provider fields and the presenter cast in the inject helper cause raw and unchecked
 * warnings, which are suppressed here.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerTakewayResturantListComponent implements TakewayResturantListComponent {
  // Kept after construction because the inject helper reads it to obtain the fragment's
  // RxErrorHandler.
  private final AppComponent appComponent;

  // Lazily constructs TakewayRestaurantListModel on the first get() through DoubleCheck and keeps
  // returning that instance.
  private Provider takewayRestaurantListModelProvider;

  // Shares the model field's provider object, so the presenter gets the one cached model.
  private Provider provideModelProvider;

  private Provider provideViewProvider;

  // Cached, so repeated injections through one component hand the fragment the same presenter; a
  // fresh component creates a fresh one.
  private Provider takeawayRestaurantListPresenterProvider;

  // Invoked only by Builder.build once both the view and the AppComponent are known to be set.
  private DaggerTakewayResturantListComponent(Builder builder) {
    this.appComponent = builder.appComponent;
    initialize(builder);
  }

  public static TakewayResturantListComponent.Builder builder() {
    return new Builder();
  }

  // Providers are built in dependency order: the model, the module's model binding that wraps it,
  // the view, and finally the presenter that takes both.
  private void initialize(final Builder builder) {
    // The same application provider is shared by the model and the presenter
    ApplicationProvider applicationProvider = new ApplicationProvider(builder.appComponent);
    // The factory is wrapped, not called. Its repository manager, Gson and Application are fetched
    // on the first request, and DoubleCheck guards that creation against concurrent callers.
    this.takewayRestaurantListModelProvider =
        DoubleCheck.provider(
            TakewayRestaurantListModel_Factory.create(
                new RepositoryManagerProvider(builder.appComponent),
                new GsonProvider(builder.appComponent),
                applicationProvider));
    // The module adds no bindings: the model is bound as the contract Model, and the view given
    // to the builder is the contract View.
    this.provideModelProvider = takewayRestaurantListModelProvider;
    // Every get() yields the exact view instance given to the builder.
    this.provideViewProvider = InstanceFactory.create(builder.view);
    // Because the model and view providers are raw, swapping them would compile with only an
    // unchecked warning; keep them in the parameter order of
    // TakeawayRestaurantListPresenter_Factory.create.
    this.takeawayRestaurantListPresenterProvider =
        DoubleCheck.provider(
            TakeawayRestaurantListPresenter_Factory.create(
                provideModelProvider,
                provideViewProvider,
                new RxErrorHandlerProvider(builder.appComponent),
                applicationProvider,
                new ImageLoaderProvider(builder.appComponent),
                new AppManagerProvider(builder.appComponent)));
  }

  @Override
  public void inject(TakeawayRestaurantListFragment fragment) {
    injectTakeawayRestaurantListFragment(fragment);
  }

  private TakeawayRestaurantListFragment injectTakeawayRestaurantListFragment(TakeawayRestaurantListFragment instance) {
    // The first call creates the model and then the presenter, and later calls reuse both. The
    // fragment is not checked against the view supplied to the builder.
    BaseFragment_MembersInjector.injectMPresenter(instance, (TakeawayRestaurantListPresenter) takeawayRestaurantListPresenterProvider.get());
    // Each injection builds a new adapter that asks the AppComponent directly, so the handler is
    // not memoized by this component; it is assigned after the presenter.
    TakeawayRestaurantListFragment_MembersInjector.injectMErrorHandler(instance, new RxErrorHandlerProvider(appComponent).get());
    return instance;
  }

  private static final class Builder implements TakewayResturantListComponent.Builder {
    private AppComponent appComponent;

    private TakewayRestaurantListContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Null is refused with NullPointerException. A later call replaces the stored component, and
      // the method returns this for chaining.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(TakewayRestaurantListContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Both AppComponent and the view are required, and a missing one throws
     * IllegalStateException here. Passing null to either setter already fails in checkNotNull.
     */
    @Override
    public TakewayResturantListComponent build() {
      // The view is validated first, so a builder missing both values reports
      // TakewayRestaurantListContract.View.
      if (view == null) {
        throw new IllegalStateException(TakewayRestaurantListContract.View.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTakewayResturantListComponent(this);
    }
  }

  // Presents an AppComponent accessor as a Provider. get() calls it on every request with no
  // caching, and a null return throws NullPointerException with the shown message. The other
  // adapter classes below behave the same way.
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
