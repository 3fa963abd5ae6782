package com.mitador.ricepon.di.component;

import android.app.Application;

import com.mitador.ricepon.mvp.guidance.contract.GuideVideoContract;
import com.mitador.ricepon.mvp.guidance.model.GuideVideoModel_Factory;
import com.mitador.ricepon.mvp.guidance.presenter.GuideVideoPresenter;
import com.mitador.ricepon.mvp.guidance.presenter.GuideVideoPresenter_Factory;
import com.mitador.ricepon.mvp.guidance.ui.activity.GuideVideoActivity;
import com.google.gson.Gson;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Component for the guide video screen, the first screen after the launcher.
 * Provider fields are raw types, hence the suppressed unchecked and rawtypes warnings.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerGuideVideoComponent implements GuideVideoComponent {
  private Provider guideVideoModelProvider;

  private Provider viewProvider;

  private Provider guideVideoPresenterProvider;

  private DaggerGuideVideoComponent(Builder builder) {
    initialize(builder);
  }

  public static GuideVideoComponent.Builder builder() {
    return new Builder();
  }

  // Providers must be built in dependency order: the model first, then the view bound by the
  // builder, and finally the presenter that takes both. The module declares no bindings, so the
  // model itself serves as the contract's Model.
  private void initialize(final Builder builder) {
    // The same application provider is shared by the model and the presenter
    ApplicationProvider applicationProvider = new ApplicationProvider(builder.appComponent);
    // DoubleCheck caches the first get(). The model and presenter are each created once per
    // component instance and reused on every later inject.
    this.guideVideoModelProvider =
        DoubleCheck.provider(
            GuideVideoModel_Factory.create(
                new RepositoryManagerProvider(builder.appComponent),
                new GsonProvider(builder.appComponent),
                applicationProvider));
    // The view given to the builder, handed out as it is.
    this.viewProvider = InstanceFactory.create(builder.view);
    this.guideVideoPresenterProvider =
        DoubleCheck.provider(
            GuideVideoPresenter_Factory.create(
                guideVideoModelProvider,
                viewProvider,
                new RxErrorHandlerProvider(builder.appComponent),
                applicationProvider,
                new ImageLoaderProvider(builder.appComponent),
                new AppManagerProvider(builder.appComponent)));
  }

  @Override
  public void inject(GuideVideoActivity activity) {
    injectGuideVideoActivity(activity);
  }

  // Every inject on the same component sets mPresenter to the same cached presenter.
  private GuideVideoActivity injectGuideVideoActivity(GuideVideoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, (GuideVideoPresenter) guideVideoPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements GuideVideoComponent.Builder {
    private AppComponent appComponent;

    private GuideVideoContract.View view;

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder view(GuideVideoContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Both the view and AppComponent are required, and a missing one throws
     * IllegalStateException here. Passing null to either setter already fails in checkNotNull.
     */
    @Override
    public GuideVideoComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(GuideVideoContract.View.class.getCanonicalName() + " must be set");
      }
      return new DaggerGuideVideoComponent(this);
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

  // One instance is shared by the model factory and the presenter factory.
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
