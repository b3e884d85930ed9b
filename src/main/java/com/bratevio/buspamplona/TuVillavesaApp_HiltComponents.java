/*
 * Declares the app's dependency-injection graph as a tree of Dagger components, one per Android
 * lifetime. The root application component has activity-retained and service components below it.
 * The activity-retained component has activity and view model components below it, the activity
 * component has fragment and view components, and each fragment component has view-with-fragment
 * components. Each parent installs a small builder module that registers its child subcomponents
 * and binds the library's builder interface to the child's Builder. Screens get injection through
 * the injector interfaces each component implements, so activities and fragments are injected by
 * the component of their own kind.
 */
package com.bratevio.buspamplona;

import com.bratevio.buspamplona.di.AppModule;
import com.bratevio.buspamplona.ui.MainActivity_GeneratedInjector;
import com.bratevio.buspamplona.ui.MainViewModel_HiltModules;
import com.bratevio.buspamplona.ui.alerts.AlertsFragment_GeneratedInjector;
import com.bratevio.buspamplona.ui.alerts.AlertsViewModel_HiltModules;
import com.bratevio.buspamplona.ui.favorites.FavoritesFragment_GeneratedInjector;
import com.bratevio.buspamplona.ui.favorites.FavoritesViewModel_HiltModules;
import com.bratevio.buspamplona.ui.home.HomeFragment_GeneratedInjector;
import com.bratevio.buspamplona.ui.home.HomeViewModel_HiltModules;
import com.bratevio.buspamplona.ui.home.stops_favorites.FavoriteFragment_GeneratedInjector;
import com.bratevio.buspamplona.ui.home.stops_favorites.FavoriteViewModel_HiltModules;
import com.bratevio.buspamplona.ui.howToGetThere.HowToGetThereFragment_GeneratedInjector;
import com.bratevio.buspamplona.ui.howToGetThere.HowToGetThereViewModel_HiltModules;
import com.bratevio.buspamplona.ui.incident.IncidentDialogFragment_GeneratedInjector;
import com.bratevio.buspamplona.ui.more.MoreFragment_GeneratedInjector;
import com.bratevio.buspamplona.ui.more.MoreViewModel_HiltModules;
import com.bratevio.buspamplona.ui.pointsOfSale.PointsOfSaleFragment_GeneratedInjector;
import com.bratevio.buspamplona.ui.pointsOfSale.PointsOfSaleViewModel_HiltModules;
import com.bratevio.buspamplona.ui.routes.directions.DirectionsFragment_GeneratedInjector;
import com.bratevio.buspamplona.ui.routes.directions.DirectionsViewModel_HiltModules;
import com.bratevio.buspamplona.ui.routes.routesList.RoutesFragment_GeneratedInjector;
import com.bratevio.buspamplona.ui.routes.routesList.RoutesViewModel_HiltModules;
import com.bratevio.buspamplona.ui.routes.stopDetail.StopDetailFragment_GeneratedInjector;
import com.bratevio.buspamplona.ui.routes.stopDetail.StopDetailViewModel_HiltModules;
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.todayArrivals.TodayArrivalTimesFragment_GeneratedInjector;
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.todayArrivals.TodayArrivalTimesViewModel_HiltModules;
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.tomorrowArrivals.TomorrowArrivalTimesFragment_GeneratedInjector;
import com.bratevio.buspamplona.ui.routes.stopDetail.arrivalTimesFragment.tomorrowArrivals.TomorrowArrivalTimesViewModel_HiltModules;
import com.bratevio.buspamplona.ui.routes.stopDetail.infoOccupancy.InfoOccupancyFragment_GeneratedInjector;
import com.bratevio.buspamplona.ui.routes.stopDetail.infoOccupancy.InfoOccupancyViewModel_HiltModules;
import com.bratevio.buspamplona.ui.routes.trajectory.TrajectoryFragment_GeneratedInjector;
import com.bratevio.buspamplona.ui.routes.trajectory.TrajectoryViewModel_HiltModules;
import com.bratevio.buspamplona.ui.splashscreen.SplashScreenActivity_GeneratedInjector;
import com.bratevio.buspamplona.ui.stop_seach.StopSearchFragment_GeneratedInjector;
import com.bratevio.buspamplona.ui.stop_seach.StopSearchViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Only a namespace for the nested component and module types, all of which are static.
 */
public final class TuVillavesaApp_HiltComponents {
  /**
   * Private so the holder itself is never instantiated.
   */
  private TuVillavesaApp_HiltComponents() {
  }

  /**
   * Leaf for views created inside a fragment. It installs no modules, so it sees only what
   * FragmentC and its ancestors bind. It shares the ViewScoped annotation with ViewC, though the
   * two are separate components.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * FragmentC hands this builder out through ViewWithFragmentCBuilderModule, and callers ask for
     * it by the library's ViewWithFragmentComponentBuilder type.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Component for fragments that implements the injector interface of each of the sixteen
   * fragments listed, so a new fragment needing injection must be added here. FragmentEntryPoint
   * supplies the default view model factory for fragments. The view-with-fragment builder entry
   * point lets views attached to a fragment create their own ViewWithFragmentC.
   */
  @Subcomponent(
      modules =  {
          ViewWithFragmentCBuilderModule.class,
      }
  )
  @dagger.hilt.android.scopes.FragmentScoped
  public static abstract class FragmentC implements AlertsFragment_GeneratedInjector,
      FavoritesFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      FavoriteFragment_GeneratedInjector,
      HowToGetThereFragment_GeneratedInjector,
      IncidentDialogFragment_GeneratedInjector,
      MoreFragment_GeneratedInjector,
      PointsOfSaleFragment_GeneratedInjector,
      DirectionsFragment_GeneratedInjector,
      RoutesFragment_GeneratedInjector,
      StopDetailFragment_GeneratedInjector,
      TodayArrivalTimesFragment_GeneratedInjector,
      TomorrowArrivalTimesFragment_GeneratedInjector,
      InfoOccupancyFragment_GeneratedInjector,
      TrajectoryFragment_GeneratedInjector,
      StopSearchFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Bound to FragmentComponentBuilder in FragmentCBuilderModule, which ActivityC installs, so a
    // fragment component is always a child of an activity component.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf for views attached directly to an activity; like ViewWithFragmentC it has no modules, and
   * as a child of ActivityC it cannot see fragment-scoped bindings.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public static abstract class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Per-view-model component. Each BindsModule listed contributes one view model to what
   * ViewModelFactoriesEntryPoint exposes to HiltViewModelFactory. The keys for those view models
   * come from the matching KeyModule in ActivityRetainedC, so every view model listed here also
   * appears in that list.
   */
  @Subcomponent(
      modules =  {
          AlertsViewModel_HiltModules.BindsModule.class,
          DirectionsViewModel_HiltModules.BindsModule.class,
          FavoriteViewModel_HiltModules.BindsModule.class,
          FavoritesViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          HowToGetThereViewModel_HiltModules.BindsModule.class,
          InfoOccupancyViewModel_HiltModules.BindsModule.class,
          MainViewModel_HiltModules.BindsModule.class,
          MoreViewModel_HiltModules.BindsModule.class,
          PointsOfSaleViewModel_HiltModules.BindsModule.class,
          RoutesViewModel_HiltModules.BindsModule.class,
          StopDetailViewModel_HiltModules.BindsModule.class,
          StopSearchViewModel_HiltModules.BindsModule.class,
          TodayArrivalTimesViewModel_HiltModules.BindsModule.class,
          TomorrowArrivalTimesViewModel_HiltModules.BindsModule.class,
          TrajectoryViewModel_HiltModules.BindsModule.class,
      }
  )
  @dagger.hilt.android.scopes.ViewModelScoped
  public static abstract class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Created through ViewModelCBuilderModule, which ActivityRetainedC installs, so a view model
    // component lives below the activity-retained component rather than below ActivityC.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Component for each activity, injecting the two activities whose injectors it implements. It
   * installs the builder modules for FragmentC and ViewC and exposes both builders through entry
   * points. ActivityCreatorEntryPoint lets the view model factory read the view model keys and
   * builder bound higher up in ActivityRetainedC, which this child component can see.
   */
  @Subcomponent(
      modules =  {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
      }
  )
  @dagger.hilt.android.scopes.ActivityScoped
  public static abstract class ActivityC implements MainActivity_GeneratedInjector,
      SplashScreenActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Reached by the library through ActivityComponentBuilderEntryPoint on ActivityRetainedC.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Component that survives configuration changes of one activity. It holds the view model key
   * modules, the saved-state handle module and the retained-lifecycle module. It registers both
   * ActivityC and ViewModelC as children, so each sees these bindings, but as siblings they do not
   * see each other's bindings.
   */
  @Subcomponent(
      modules =  {
          AlertsViewModel_HiltModules.KeyModule.class,
          DirectionsViewModel_HiltModules.KeyModule.class,
          FavoriteViewModel_HiltModules.KeyModule.class,
          FavoritesViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          HowToGetThereViewModel_HiltModules.KeyModule.class,
          InfoOccupancyViewModel_HiltModules.KeyModule.class,
          MainViewModel_HiltModules.KeyModule.class,
          MoreViewModel_HiltModules.KeyModule.class,
          PointsOfSaleViewModel_HiltModules.KeyModule.class,
          RoutesViewModel_HiltModules.KeyModule.class,
          StopDetailViewModel_HiltModules.KeyModule.class,
          StopSearchViewModel_HiltModules.KeyModule.class,
          TodayArrivalTimesViewModel_HiltModules.KeyModule.class,
          TomorrowArrivalTimesViewModel_HiltModules.KeyModule.class,
          TrajectoryViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
      }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public static abstract class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Obtained from SingletonC through the activity-retained builder entry point.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Leaf for services; it installs no modules, so anything it provides comes from SingletonC.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ServiceScoped
  public static abstract class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Bound to ServiceComponentBuilder in ServiceCBuilderModule, which only SingletonC installs.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules =  {
          AppModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
      }
  )
  @Singleton
  public static abstract class SingletonC implements TuVillavesaApp_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }

  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Lets code asking for ViewWithFragmentComponentBuilder receive ViewWithFragmentC.Builder
     * without a separate provider method.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, making FragmentC its child.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Satisfies FragmentComponentBuilder, which ActivityC returns through
     * FragmentComponentBuilderEntryPoint.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, making ViewC its child.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Satisfies ViewComponentBuilder for ViewComponentBuilderEntryPoint on ActivityC.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, so view model components hang off the retained component.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Satisfies ViewModelComponentBuilder, which the view model factory uses to create a
     * ViewModelC when it builds a view model.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, making ActivityC its child.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Satisfies ActivityComponentBuilder for ActivityComponentBuilderEntryPoint on
     * ActivityRetainedC.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed by SingletonC, making ActivityRetainedC its child.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Satisfies ActivityRetainedComponentBuilder for the matching entry point on SingletonC.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by SingletonC, making ServiceC its child.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Satisfies ServiceComponentBuilder for ServiceComponentBuilderEntryPoint on SingletonC;
     * without this binding that entry point would have nothing to return and the graph would not
     * build.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
