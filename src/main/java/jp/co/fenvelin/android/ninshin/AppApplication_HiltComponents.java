/*
 * Defines the Hilt component tree for the app: a singleton root component and the
 * retained-activity, activity, fragment, view, view-with-fragment, view-model and service
 * subcomponents below it. A parent exposes a child by installing a builder module. That module's
 * subcomponents attribute names the child, and its @Binds method maps the child's Builder to
 * Hilt's generic builder type. Hilt's component managers then fetch that builder through the
 * entry-point interfaces each component implements. Concrete Android classes get injected because
 * the matching component extends their injector interfaces, so a new injected screen needs its
 * injector added to the right component here.
 */
package jp.co.fenvelin.android.ninshin;

import androidx.hilt.lifecycle.ViewModelFactoryModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

import jp.co.fenvelin.android.ninshin.ui.activity.MainActivity_GeneratedInjector;
import jp.co.fenvelin.android.ninshin.ui.fragment.MamaFragment_GeneratedInjector;
import jp.co.fenvelin.android.ninshin.ui.fragment.PostpartumDietFragment_GeneratedInjector;
import jp.co.fenvelin.android.ninshin.ui.fragment.TargetWeightFragment_GeneratedInjector;
import jp.co.fenvelin.android.ninshin.ui.fragment.TargetWeightSettingFragment_GeneratedInjector;
import jp.co.fenvelin.android.ninshin.ui.fragment.WeightGraphFragment_GeneratedInjector;
import jp.co.fenvelin.android.ninshin.ui.fragment.WeightRecordFragment_GeneratedInjector;
import jp.co.fenvelin.android.ninshin.ui.fragment.pregnancy_schedule.PregnancyScheduleFragment_GeneratedInjector;
import jp.co.fenvelin.android.ninshin.viewmodel.PregnancyScheduleViewModel_HiltModules;
import jp.co.fenvelin.android.ninshin.viewmodel.TargetWeightViewModel_HiltModules;
import jp.co.fenvelin.android.ninshin.viewmodel.WeightManagementViewModel_HiltModules;

public final class AppApplication_HiltComponents {
  /**
   * The private constructor blocks instantiation; the class only groups the nested components and
   * modules.
   */
  private AppApplication_HiltComponents() {
  }

  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          PregnancyScheduleViewModel_HiltModules.KeyModule.class,
          TargetWeightViewModel_HiltModules.KeyModule.class,
          WeightManagementViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Extends Hilt's generic builder so ActivityRetainedCBuilderModule can bind it to that type.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC. It adds the default view-model factory modules for activities.
   * Extending MainActivity_GeneratedInjector makes MainActivity injectable from this component.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          ViewModelFactoryModules.ActivityModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      MainActivity_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Child of ActivityC. Each of the seven fragment injector interfaces it extends lets that
   * fragment be injected here, and it also carries the fragment-level view-model factory module.
   */
  @Subcomponent(
      modules = {
          ViewWithFragmentCBuilderModule.class,
          ViewModelFactoryModules.FragmentModule.class
      }
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      MamaFragment_GeneratedInjector,
      PostpartumDietFragment_GeneratedInjector,
      TargetWeightFragment_GeneratedInjector,
      TargetWeightSettingFragment_GeneratedInjector,
      WeightGraphFragment_GeneratedInjector,
      WeightRecordFragment_GeneratedInjector,
      PregnancyScheduleFragment_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Built per view model from ActivityRetainedC. Each BindsModule contributes its view model to
   * the factories that HiltViewModelFactory reads through ViewModelFactoriesEntryPoint.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          PregnancyScheduleViewModel_HiltModules.BindsModule.class,
          TargetWeightViewModel_HiltModules.BindsModule.class,
          WeightManagementViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Has no modules and no injectors. It is reachable from ActivityC through ViewCBuilderModule.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Has no modules and no injectors. It is reachable from FragmentC through
   * ViewWithFragmentCBuilderModule.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of SingletonC through ServiceCBuilderModule. No service injector interface is listed, so
   * no service receives fields from it.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          NinshinasDatabaseModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent, AppApplication_GeneratedInjector {
  }

  /**
   * Installed in SingletonC. Its subcomponents attribute is what makes ActivityRetainedC.Builder
   * resolvable there.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract interface ActivityRetainedCBuilderModule {
    /**
     * Exposes the concrete Builder as ActivityRetainedComponentBuilder, the type SingletonC hands
     * out through the retained-component builder entry point.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, making ActivityC its child.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract interface ActivityCBuilderModule {
    /**
     * Maps to ActivityComponentBuilder, which ActivityRetainedC returns via
     * ActivityComponentBuilderEntryPoint.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so every view-model component descends from the retained
   * component.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  abstract interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC, making ViewC its child.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract interface ViewCBuilderModule {
    /**
     * Maps to ViewComponentBuilder, which ActivityC hands out via ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, making FragmentC its child.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract interface FragmentCBuilderModule {
    /**
     * Maps to FragmentComponentBuilder, which ActivityC hands out via
     * FragmentComponentBuilderEntryPoint.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, making ViewWithFragmentC its child.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract interface ViewWithFragmentCBuilderModule {
    /**
     * Maps to ViewWithFragmentComponentBuilder, which FragmentC hands out via
     * ViewWithFragmentComponentBuilderEntryPoint.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in SingletonC, making ServiceC its child.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract interface ServiceCBuilderModule {
    /**
     * Maps to ServiceComponentBuilder, which SingletonC hands out via
     * ServiceComponentBuilderEntryPoint.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
