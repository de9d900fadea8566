/*
 * Builds the app's object graph and hands it to the application. factory() yields a Factory whose
 * create call takes the DotHabitApplication and returns an ApplicationComponentImpl; that
 * component wires all of its provider fields in initialize before create returns. inject on that
 * component gives the application a dispatching injector, backed by a map from 28 activity,
 * fragment and receiver classes to providers of per-class subcomponent factories. When one of
 * those objects is injected, the dispatcher finds its class, gets a new factory, builds a
 * subcomponent for the instance and calls its inject, which sets the Android injector,
 * repositories and PreferencesHelper objects. The five repositories are held once per component
 * through DoubleCheck, while each PreferencesHelper request builds a new object from the
 * application context.
 */
package com.welvetia.idothabit.di.components;

import android.content.Context;

import com.google.common.collect.ImmutableMap;
import com.welvetia.idothabit.DotHabitApplication;
import com.welvetia.idothabit.data.prefs.PreferencesHelper;
import com.welvetia.idothabit.data.prefs.PreferencesHelper_Factory;
import com.welvetia.idothabit.data.repository.HabitRepository;
import com.welvetia.idothabit.data.repository.NoteRepository;
import com.welvetia.idothabit.data.repository.RecordRepository;
import com.welvetia.idothabit.data.repository.ReminderRepository;
import com.welvetia.idothabit.data.repository.TagRepository;
import com.welvetia.idothabit.di.ActivityBuilderModule_ProvideArchiveActivity;
import com.welvetia.idothabit.di.ActivityBuilderModule_ProvideCreateActivity;
import com.welvetia.idothabit.di.ActivityBuilderModule_ProvideDetailsActivity;
import com.welvetia.idothabit.di.ActivityBuilderModule_ProvideGeneralStatActivity;
import com.welvetia.idothabit.di.ActivityBuilderModule_ProvideMainActivity;
import com.welvetia.idothabit.di.ActivityBuilderModule_ProvidePurchaseActivity;
import com.welvetia.idothabit.di.ActivityBuilderModule_ProvideReminderActivity;
import com.welvetia.idothabit.di.ActivityBuilderModule_ProvideSearchActivity;
import com.welvetia.idothabit.di.ActivityBuilderModule_ProvideSettingsActivity;
import com.welvetia.idothabit.di.ActivityBuilderModule_ProvideSpecificStatActivity;
import com.welvetia.idothabit.di.ActivityBuilderModule_ProvideSplashScreenActivity;
import com.welvetia.idothabit.di.ActivityBuilderModule_ProvideTagActivity;
import com.welvetia.idothabit.di.ActivityBuilderModule_ProvideUpdateActivity;
import com.welvetia.idothabit.di.BroadcastReceiverBuilderModule_ProvideReminderReceiver;
import com.welvetia.idothabit.di.FragmentBuilderModule_ProvideArchiveFragment;
import com.welvetia.idothabit.di.FragmentBuilderModule_ProvideCalendarFragment;
import com.welvetia.idothabit.di.FragmentBuilderModule_ProvideDotsFragment;
import com.welvetia.idothabit.di.FragmentBuilderModule_ProvideFavoritesFragment;
import com.welvetia.idothabit.di.FragmentBuilderModule_ProvideFilterTagSheetFragment;
import com.welvetia.idothabit.di.FragmentBuilderModule_ProvideGeneralSettingsFragment;
import com.welvetia.idothabit.di.FragmentBuilderModule_ProvideLineChartFragment;
import com.welvetia.idothabit.di.FragmentBuilderModule_ProvideMainFragment;
import com.welvetia.idothabit.di.FragmentBuilderModule_ProvideNotesFragment;
import com.welvetia.idothabit.di.FragmentBuilderModule_ProvidePieChartFragment;
import com.welvetia.idothabit.di.FragmentBuilderModule_ProvidePurchaseFragment;
import com.welvetia.idothabit.di.FragmentBuilderModule_ProvideTagFragment;
import com.welvetia.idothabit.di.FragmentBuilderModule_ProvideTimelineFragment;
import com.welvetia.idothabit.di.FragmentBuilderModule_ProvideTitleFragment;
import com.welvetia.idothabit.di.modules.ApplicationModule;
import com.welvetia.idothabit.di.modules.ApplicationModule_ProvideContextFactory;
import com.welvetia.idothabit.di.modules.DataModule;
import com.welvetia.idothabit.di.modules.DataModule_ProvideHabitRepositoryFactory;
import com.welvetia.idothabit.di.modules.DataModule_ProvideNoteRepositoryFactory;
import com.welvetia.idothabit.di.modules.DataModule_ProvideRecordRepositoryFactory;
import com.welvetia.idothabit.di.modules.DataModule_ProvideReminderRepositoryFactory;
import com.welvetia.idothabit.di.modules.DataModule_ProvideTagRepositoryFactory;
import com.welvetia.idothabit.receiver.ReminderReceiver;
import com.welvetia.idothabit.ui.archive.ArchiveActivity;
import com.welvetia.idothabit.ui.archive.fragment.ArchiveFragment;
import com.welvetia.idothabit.ui.archive.fragment.ArchiveFragment_MembersInjector;
import com.welvetia.idothabit.ui.base.BaseActivity_MembersInjector;
import com.welvetia.idothabit.ui.base.DaggerBottomSheetDialogFragment_MembersInjector;
import com.welvetia.idothabit.ui.base.DaggerPreferenceFragmentCompat_MembersInjector;
import com.welvetia.idothabit.ui.creation.HabitCreationActivity;
import com.welvetia.idothabit.ui.creation.HabitCreationActivity_MembersInjector;
import com.welvetia.idothabit.ui.details.DetailsActivity;
import com.welvetia.idothabit.ui.details.DetailsActivity_MembersInjector;
import com.welvetia.idothabit.ui.details.fragments.CalendarFragment;
import com.welvetia.idothabit.ui.details.fragments.CalendarFragment_MembersInjector;
import com.welvetia.idothabit.ui.details.fragments.DotsFragment;
import com.welvetia.idothabit.ui.details.fragments.DotsFragment_MembersInjector;
import com.welvetia.idothabit.ui.details.fragments.FavoritesFragment;
import com.welvetia.idothabit.ui.details.fragments.FavoritesFragment_MembersInjector;
import com.welvetia.idothabit.ui.details.fragments.TimelineFragment;
import com.welvetia.idothabit.ui.details.fragments.TimelineFragment_MembersInjector;
import com.welvetia.idothabit.ui.main.MainActivity;
import com.welvetia.idothabit.ui.main.MainActivity_MembersInjector;
import com.welvetia.idothabit.ui.main.fragment.FilterTagSheetFragment;
import com.welvetia.idothabit.ui.main.fragment.FilterTagSheetFragment_MembersInjector;
import com.welvetia.idothabit.ui.main.fragment.MainFragment;
import com.welvetia.idothabit.ui.main.fragment.MainFragment_MembersInjector;
import com.welvetia.idothabit.ui.modification.HabitModificationActivity;
import com.welvetia.idothabit.ui.modification.HabitModificationActivity_MembersInjector;
import com.welvetia.idothabit.ui.purchase.activity.PurchaseActivity;
import com.welvetia.idothabit.ui.purchase.activity.PurchaseActivity_MembersInjector;
import com.welvetia.idothabit.ui.purchase.fragment.PurchaseFragment;
import com.welvetia.idothabit.ui.reminder.ReminderActivity;
import com.welvetia.idothabit.ui.reminder.ReminderActivity_MembersInjector;
import com.welvetia.idothabit.ui.search.SearchActivity;
import com.welvetia.idothabit.ui.search.fragments.NotesFragment;
import com.welvetia.idothabit.ui.search.fragments.TitleFragment;
import com.welvetia.idothabit.ui.settings.SettingsActivity;
import com.welvetia.idothabit.ui.settings.fragment.GeneralSettingsFragment;
import com.welvetia.idothabit.ui.settings.fragment.GeneralSettingsFragment_MembersInjector;
import com.welvetia.idothabit.ui.splash.SplashScreenActivity;
import com.welvetia.idothabit.ui.splash.SplashScreenActivity_MembersInjector;
import com.welvetia.idothabit.ui.stat.GeneralStatActivity;
import com.welvetia.idothabit.ui.stat.GeneralStatActivity_MembersInjector;
import com.welvetia.idothabit.ui.stat.SpecificStatActivity;
import com.welvetia.idothabit.ui.stat.SpecificStatActivity_MembersInjector;
import com.welvetia.idothabit.ui.stat.fragment.LineChartFragment;
import com.welvetia.idothabit.ui.stat.fragment.LineChartFragment_MembersInjector;
import com.welvetia.idothabit.ui.stat.fragment.PieChartFragment;
import com.welvetia.idothabit.ui.stat.fragment.PieChartFragment_MembersInjector;
import com.welvetia.idothabit.ui.tag.TagActivity;
import com.welvetia.idothabit.ui.tag.TagActivity_MembersInjector;
import com.welvetia.idothabit.ui.tag.fragment.TagFragment;
import com.welvetia.idothabit.ui.tag.fragment.TagFragment_MembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * The unchecked and rawtypes warnings come from the raw (Provider) casts used to put each typed
 * subcomponent factory provider into the single wildcard-typed injector map; the Kotlin entries
 * cover access to Kotlin-internal members.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerApplicationComponent {
  // A private constructor means the class is never instantiated, so the component is reachable
  // only through factory().
  private DaggerApplicationComponent() {
  }

  // A new Factory is returned on every call and holds no state. The graph is built only when
  // create is called, so two create calls give two independent components, each with its own
  // cached repositories.
  public static ApplicationComponent.Factory factory() {
    return new Factory();
  }

  // The only ApplicationComponent.Factory implementation here. It supplies the two modules itself,
  // so a caller provides just the application.
  private static final class Factory implements ApplicationComponent.Factory {
    @Override
    public ApplicationComponent create(DotHabitApplication application) {
      // A null application throws NullPointerException here, before any module or provider exists,
      // so the component never holds a null application or context source.
      Preconditions.checkNotNull(application);
      // The modules are constructed here with no arguments rather than passed in, so the
      // providers' behaviour depends only on these instances and the given application.
      return new ApplicationComponentImpl(new ApplicationModule(), new DataModule(), application);
    }
  }

  // The root component. Its factory and subcomponent classes are non-static inner classes, so they
  // read this object's provider fields and its preferencesHelper() directly. As a result, every
  // activity, fragment and receiver injected through it shares the repositories cached here.
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    /**
     * The subcomponents refer to the root through this field when they call
     * dispatchingAndroidInjectorOfObject(). Each such call builds a fresh dispatching injector
     * over the same 28 entries.
     */
    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * This field is kept together with application so that preferencesHelper() can obtain the
     * context straight from the module on each call, without going through provideContextProvider.
     */
    private final ApplicationModule applicationModule;

    /**
     * This is the same application passed to create. preferencesHelper() and the subcomponents'
     * own preferencesHelper() methods use it to get a context.
     */
    private final DotHabitApplication application;

    /**
     * This field and the twelve after it each hold one activity's provider. Calling get on such a
     * provider returns a newly built factory for that activity's subcomponent. initialize assigns
     * them, and the map builder reads them as values keyed by the activity class.
     */
    private Provider<ActivityBuilderModule_ProvideMainActivity.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

    private Provider<ActivityBuilderModule_ProvideCreateActivity.HabitCreationActivitySubcomponent.Factory> habitCreationActivitySubcomponentFactoryProvider;

    private Provider<ActivityBuilderModule_ProvideDetailsActivity.DetailsActivitySubcomponent.Factory> detailsActivitySubcomponentFactoryProvider;

    private Provider<ActivityBuilderModule_ProvideUpdateActivity.HabitModificationActivitySubcomponent.Factory> habitModificationActivitySubcomponentFactoryProvider;

    private Provider<ActivityBuilderModule_ProvideReminderActivity.ReminderActivitySubcomponent.Factory> reminderActivitySubcomponentFactoryProvider;

    private Provider<ActivityBuilderModule_ProvideSpecificStatActivity.SpecificStatActivitySubcomponent.Factory> specificStatActivitySubcomponentFactoryProvider;

    private Provider<ActivityBuilderModule_ProvideGeneralStatActivity.GeneralStatActivitySubcomponent.Factory> generalStatActivitySubcomponentFactoryProvider;

    private Provider<ActivityBuilderModule_ProvideSettingsActivity.SettingsActivitySubcomponent.Factory> settingsActivitySubcomponentFactoryProvider;

    private Provider<ActivityBuilderModule_ProvidePurchaseActivity.PurchaseActivitySubcomponent.Factory> purchaseActivitySubcomponentFactoryProvider;

    private Provider<ActivityBuilderModule_ProvideArchiveActivity.ArchiveActivitySubcomponent.Factory> archiveActivitySubcomponentFactoryProvider;

    private Provider<ActivityBuilderModule_ProvideSearchActivity.SearchActivitySubcomponent.Factory> searchActivitySubcomponentFactoryProvider;

    private Provider<ActivityBuilderModule_ProvideTagActivity.TagActivitySubcomponent.Factory> tagActivitySubcomponentFactoryProvider;

    private Provider<ActivityBuilderModule_ProvideSplashScreenActivity.SplashScreenActivitySubcomponent.Factory> splashScreenActivitySubcomponentFactoryProvider;

    /**
     * This field and the thirteen after it do the same for fragments: get returns a new factory,
     * and each provider is keyed in the map by its fragment class. Any fragment class left out of
     * the map cannot be injected through the dispatcher.
     */
    private Provider<FragmentBuilderModule_ProvideMainFragment.MainFragmentSubcomponent.Factory> mainFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilderModule_ProvideTimelineFragment.TimelineFragmentSubcomponent.Factory> timelineFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilderModule_ProvideCalendarFragment.CalendarFragmentSubcomponent.Factory> calendarFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilderModule_ProvideDotsFragment.DotsFragmentSubcomponent.Factory> dotsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilderModule_ProvideFavoritesFragment.FavoritesFragmentSubcomponent.Factory> favoritesFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilderModule_ProvideGeneralSettingsFragment.GeneralSettingsFragmentSubcomponent.Factory> generalSettingsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilderModule_ProvideLineChartFragment.LineChartFragmentSubcomponent.Factory> lineChartFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilderModule_ProvidePieChartFragment.PieChartFragmentSubcomponent.Factory> pieChartFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilderModule_ProvidePurchaseFragment.PurchaseFragmentSubcomponent.Factory> purchaseFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilderModule_ProvideArchiveFragment.ArchiveFragmentSubcomponent.Factory> archiveFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilderModule_ProvideTitleFragment.TitleFragmentSubcomponent.Factory> titleFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilderModule_ProvideNotesFragment.NotesFragmentSubcomponent.Factory> notesFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilderModule_ProvideTagFragment.TagFragmentSubcomponent.Factory> tagFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuilderModule_ProvideFilterTagSheetFragment.FilterTagSheetFragmentSubcomponent.Factory> filterTagSheetFragmentSubcomponentFactoryProvider;

    /**
     * The BroadcastReceiver entry and the last of the 28 providers placed in the injector map. The
     * subcomponent it leads to sets nothing on the receiver.
     */
    private Provider<BroadcastReceiverBuilderModule_ProvideReminderReceiver.ReminderReceiverSubcomponent.Factory> reminderReceiverSubcomponentFactoryProvider;

    /**
     * Wraps the application instance so it can be passed where a Provider is required. Every get
     * returns that same object.
     */
    private Provider<DotHabitApplication> applicationProvider;

    /**
     * Not wrapped in DoubleCheck, so each get asks the ApplicationModule for the context again. It
     * is a shared input to preferencesHelperProvider and to the record repository's factory.
     */
    private Provider<Context> provideContextProvider;

    /**
     * A lazily created, cached repository. The first get builds it through DataModule, and later
     * gets from any subcomponent return that same object for the life of this component.
     */
    private Provider<HabitRepository> provideHabitRepositoryProvider;

    /**
     * Cached in the same way as the habit repository. Details, Main, Favorites, Calendar and
     * Timeline all receive one shared instance.
     */
    private Provider<NoteRepository> provideNoteRepositoryProvider;

    /**
     * Unscoped, and read only as an input to the record repository's factory. The injection
     * methods do not use this provider; they call preferencesHelper() directly instead.
     */
    private Provider<PreferencesHelper> preferencesHelperProvider;

    /**
     * Cached like the other repositories. It is the only one whose factory also receives the
     * context and PreferencesHelper providers, so those must exist before this field is set.
     */
    private Provider<RecordRepository> provideRecordRepositoryProvider;

    /**
     * A cached reminder repository. Main, Details, Reminder, HabitCreation and HabitModification
     * activities all share one instance through it.
     */
    private Provider<ReminderRepository> provideReminderRepositoryProvider;

    /**
     * A cached tag repository. MainActivity, TagActivity, MainFragment, TagFragment and
     * FilterTagSheetFragment all receive the same object.
     */
    private Provider<TagRepository> provideTagRepositoryProvider;

    /**
     * The constructor is private, so a component can be built only through Factory.create, which
     * has already rejected a null application.
     */
    private ApplicationComponentImpl(ApplicationModule applicationModuleParam,
        DataModule dataModuleParam, DotHabitApplication applicationParam) {
      // The two fields are assigned before initialize runs, so nothing that reads
      // applicationModule or application can see them unset.
      this.applicationModule = applicationModuleParam;
      this.application = applicationParam;
      // initialize runs inside the constructor, so every provider field is non-null by the time
      // create returns and before any inject call can read one.
      initialize(applicationModuleParam, dataModuleParam, applicationParam);

    }

    /**
     * The result links each class that can be injected to the provider of its subcomponent
     * factory. The dispatcher uses the injected object's class as the lookup key.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // There are 13 activities, 14 fragments and one receiver, which matches the expected size of
      // 28. Guava's builder rejects duplicate keys when build runs, so putting the same class
      // twice would throw IllegalArgumentException. Each call builds a new immutable map, but its
      // values are the same provider objects.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(28).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(HabitCreationActivity.class, (Provider) habitCreationActivitySubcomponentFactoryProvider).put(DetailsActivity.class, (Provider) detailsActivitySubcomponentFactoryProvider).put(HabitModificationActivity.class, (Provider) habitModificationActivitySubcomponentFactoryProvider).put(ReminderActivity.class, (Provider) reminderActivitySubcomponentFactoryProvider).put(SpecificStatActivity.class, (Provider) specificStatActivitySubcomponentFactoryProvider).put(GeneralStatActivity.class, (Provider) generalStatActivitySubcomponentFactoryProvider).put(SettingsActivity.class, (Provider) settingsActivitySubcomponentFactoryProvider).put(PurchaseActivity.class, (Provider) purchaseActivitySubcomponentFactoryProvider).put(ArchiveActivity.class, (Provider) archiveActivitySubcomponentFactoryProvider).put(SearchActivity.class, (Provider) searchActivitySubcomponentFactoryProvider).put(TagActivity.class, (Provider) tagActivitySubcomponentFactoryProvider).put(SplashScreenActivity.class, (Provider) splashScreenActivitySubcomponentFactoryProvider).put(MainFragment.class, (Provider) mainFragmentSubcomponentFactoryProvider).put(TimelineFragment.class, (Provider) timelineFragmentSubcomponentFactoryProvider).put(CalendarFragment.class, (Provider) calendarFragmentSubcomponentFactoryProvider).put(DotsFragment.class, (Provider) dotsFragmentSubcomponentFactoryProvider).put(FavoritesFragment.class, (Provider) favoritesFragmentSubcomponentFactoryProvider).put(GeneralSettingsFragment.class, (Provider) generalSettingsFragmentSubcomponentFactoryProvider).put(LineChartFragment.class, (Provider) lineChartFragmentSubcomponentFactoryProvider).put(PieChartFragment.class, (Provider) pieChartFragmentSubcomponentFactoryProvider).put(PurchaseFragment.class, (Provider) purchaseFragmentSubcomponentFactoryProvider).put(ArchiveFragment.class, (Provider) archiveFragmentSubcomponentFactoryProvider).put(TitleFragment.class, (Provider) titleFragmentSubcomponentFactoryProvider).put(NotesFragment.class, (Provider) notesFragmentSubcomponentFactoryProvider).put(TagFragment.class, (Provider) tagFragmentSubcomponentFactoryProvider).put(FilterTagSheetFragment.class, (Provider) filterTagSheetFragmentSubcomponentFactoryProvider).put(ReminderReceiver.class, (Provider) reminderReceiverSubcomponentFactoryProvider).build();
    }

    /**
     * Every call creates a new DispatchingAndroidInjector over a newly built map. For example,
     * injecting MainActivity and then MainFragment builds two separate 28-entry maps. The second,
     * String-keyed map passed in is empty, so only class keys are looked up.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject(
        ) {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * A new PreferencesHelper is built on each call from the module's context. In
     * SplashScreenActivity injection it is called twice, so the BaseActivity field and the
     * SplashScreenActivity field end up holding two distinct objects with the same context.
     */
    private PreferencesHelper preferencesHelper() {
      return new PreferencesHelper(ApplicationModule_ProvideContextFactory.provideContext(applicationModule, application));
    }

    /**
     * The order of assignments matters for the later lines. Each create call receives the current
     * value of a field, so a line moved above the line that sets its input would capture null.
     */
    private void initialize(final ApplicationModule applicationModuleParam,
        final DataModule dataModuleParam, final DotHabitApplication applicationParam) {
      // Each anonymous provider here returns a new factory on every get rather than caching one.
      // Because the factories are inner classes of this component, everything they create reaches
      // the root's repository providers.
      this.mainActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_ProvideMainActivity.MainActivitySubcomponent.Factory>() {
        @Override
        public ActivityBuilderModule_ProvideMainActivity.MainActivitySubcomponent.Factory get(
            ) {
          return new MainActivitySubcomponentFactory();
        }
      };
      this.habitCreationActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_ProvideCreateActivity.HabitCreationActivitySubcomponent.Factory>() {
        @Override
        public ActivityBuilderModule_ProvideCreateActivity.HabitCreationActivitySubcomponent.Factory get(
            ) {
          return new HabitCreationActivitySubcomponentFactory();
        }
      };
      this.detailsActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_ProvideDetailsActivity.DetailsActivitySubcomponent.Factory>() {
        @Override
        public ActivityBuilderModule_ProvideDetailsActivity.DetailsActivitySubcomponent.Factory get(
            ) {
          return new DetailsActivitySubcomponentFactory();
        }
      };
      this.habitModificationActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_ProvideUpdateActivity.HabitModificationActivitySubcomponent.Factory>() {
        @Override
        public ActivityBuilderModule_ProvideUpdateActivity.HabitModificationActivitySubcomponent.Factory get(
            ) {
          return new HabitModificationActivitySubcomponentFactory();
        }
      };
      this.reminderActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_ProvideReminderActivity.ReminderActivitySubcomponent.Factory>() {
        @Override
        public ActivityBuilderModule_ProvideReminderActivity.ReminderActivitySubcomponent.Factory get(
            ) {
          return new ReminderActivitySubcomponentFactory();
        }
      };
      this.specificStatActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_ProvideSpecificStatActivity.SpecificStatActivitySubcomponent.Factory>() {
        @Override
        public ActivityBuilderModule_ProvideSpecificStatActivity.SpecificStatActivitySubcomponent.Factory get(
            ) {
          return new SpecificStatActivitySubcomponentFactory();
        }
      };
      this.generalStatActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_ProvideGeneralStatActivity.GeneralStatActivitySubcomponent.Factory>() {
        @Override
        public ActivityBuilderModule_ProvideGeneralStatActivity.GeneralStatActivitySubcomponent.Factory get(
            ) {
          return new GeneralStatActivitySubcomponentFactory();
        }
      };
      this.settingsActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_ProvideSettingsActivity.SettingsActivitySubcomponent.Factory>() {
        @Override
        public ActivityBuilderModule_ProvideSettingsActivity.SettingsActivitySubcomponent.Factory get(
            ) {
          return new SettingsActivitySubcomponentFactory();
        }
      };
      this.purchaseActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_ProvidePurchaseActivity.PurchaseActivitySubcomponent.Factory>() {
        @Override
        public ActivityBuilderModule_ProvidePurchaseActivity.PurchaseActivitySubcomponent.Factory get(
            ) {
          return new PurchaseActivitySubcomponentFactory();
        }
      };
      this.archiveActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_ProvideArchiveActivity.ArchiveActivitySubcomponent.Factory>() {
        @Override
        public ActivityBuilderModule_ProvideArchiveActivity.ArchiveActivitySubcomponent.Factory get(
            ) {
          return new ArchiveActivitySubcomponentFactory();
        }
      };
      this.searchActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_ProvideSearchActivity.SearchActivitySubcomponent.Factory>() {
        @Override
        public ActivityBuilderModule_ProvideSearchActivity.SearchActivitySubcomponent.Factory get(
            ) {
          return new SearchActivitySubcomponentFactory();
        }
      };
      this.tagActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_ProvideTagActivity.TagActivitySubcomponent.Factory>() {
        @Override
        public ActivityBuilderModule_ProvideTagActivity.TagActivitySubcomponent.Factory get(
            ) {
          return new TagActivitySubcomponentFactory();
        }
      };
      this.splashScreenActivitySubcomponentFactoryProvider = new Provider<ActivityBuilderModule_ProvideSplashScreenActivity.SplashScreenActivitySubcomponent.Factory>() {
        @Override
        public ActivityBuilderModule_ProvideSplashScreenActivity.SplashScreenActivitySubcomponent.Factory get(
            ) {
          return new SplashScreenActivitySubcomponentFactory();
        }
      };
      // The fragment providers follow the same pattern. They are keyed by fragment class, and the
      // fragment's host passes the fragment through the dispatcher it was given.
      this.mainFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvideMainFragment.MainFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilderModule_ProvideMainFragment.MainFragmentSubcomponent.Factory get(
            ) {
          return new MainFragmentSubcomponentFactory();
        }
      };
      this.timelineFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvideTimelineFragment.TimelineFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilderModule_ProvideTimelineFragment.TimelineFragmentSubcomponent.Factory get(
            ) {
          return new TimelineFragmentSubcomponentFactory();
        }
      };
      this.calendarFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvideCalendarFragment.CalendarFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilderModule_ProvideCalendarFragment.CalendarFragmentSubcomponent.Factory get(
            ) {
          return new CalendarFragmentSubcomponentFactory();
        }
      };
      this.dotsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvideDotsFragment.DotsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilderModule_ProvideDotsFragment.DotsFragmentSubcomponent.Factory get(
            ) {
          return new DotsFragmentSubcomponentFactory();
        }
      };
      this.favoritesFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvideFavoritesFragment.FavoritesFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilderModule_ProvideFavoritesFragment.FavoritesFragmentSubcomponent.Factory get(
            ) {
          return new FavoritesFragmentSubcomponentFactory();
        }
      };
      this.generalSettingsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvideGeneralSettingsFragment.GeneralSettingsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilderModule_ProvideGeneralSettingsFragment.GeneralSettingsFragmentSubcomponent.Factory get(
            ) {
          return new GeneralSettingsFragmentSubcomponentFactory();
        }
      };
      this.lineChartFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvideLineChartFragment.LineChartFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilderModule_ProvideLineChartFragment.LineChartFragmentSubcomponent.Factory get(
            ) {
          return new LineChartFragmentSubcomponentFactory();
        }
      };
      this.pieChartFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvidePieChartFragment.PieChartFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilderModule_ProvidePieChartFragment.PieChartFragmentSubcomponent.Factory get(
            ) {
          return new PieChartFragmentSubcomponentFactory();
        }
      };
      this.purchaseFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvidePurchaseFragment.PurchaseFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilderModule_ProvidePurchaseFragment.PurchaseFragmentSubcomponent.Factory get(
            ) {
          return new PurchaseFragmentSubcomponentFactory();
        }
      };
      this.archiveFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvideArchiveFragment.ArchiveFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilderModule_ProvideArchiveFragment.ArchiveFragmentSubcomponent.Factory get(
            ) {
          return new ArchiveFragmentSubcomponentFactory();
        }
      };
      this.titleFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvideTitleFragment.TitleFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilderModule_ProvideTitleFragment.TitleFragmentSubcomponent.Factory get(
            ) {
          return new TitleFragmentSubcomponentFactory();
        }
      };
      this.notesFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvideNotesFragment.NotesFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilderModule_ProvideNotesFragment.NotesFragmentSubcomponent.Factory get(
            ) {
          return new NotesFragmentSubcomponentFactory();
        }
      };
      this.tagFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvideTagFragment.TagFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilderModule_ProvideTagFragment.TagFragmentSubcomponent.Factory get(
            ) {
          return new TagFragmentSubcomponentFactory();
        }
      };
      this.filterTagSheetFragmentSubcomponentFactoryProvider = new Provider<FragmentBuilderModule_ProvideFilterTagSheetFragment.FilterTagSheetFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuilderModule_ProvideFilterTagSheetFragment.FilterTagSheetFragmentSubcomponent.Factory get(
            ) {
          return new FilterTagSheetFragmentSubcomponentFactory();
        }
      };
      // The receiver's provider is built the same way. The subcomponent it leads to takes the
      // receiver but sets no members on it.
      this.reminderReceiverSubcomponentFactoryProvider = new Provider<BroadcastReceiverBuilderModule_ProvideReminderReceiver.ReminderReceiverSubcomponent.Factory>() {
        @Override
        public BroadcastReceiverBuilderModule_ProvideReminderReceiver.ReminderReceiverSubcomponent.Factory get(
            ) {
          return new ReminderReceiverSubcomponentFactory();
        }
      };
      // This must come first, because the context provider on the next line takes
      // applicationProvider as its input.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      // This must be set before preferencesHelperProvider and provideRecordRepositoryProvider,
      // since both factories take this field's current value as their context source.
      this.provideContextProvider = ApplicationModule_ProvideContextFactory.create(applicationModuleParam, applicationProvider);
      // DoubleCheck memoises the first value that the wrapped factory returns. Its double-checked
      // locking means concurrent first requests still create only one HabitRepository for this
      // component.
      this.provideHabitRepositoryProvider = DoubleCheck.provider(DataModule_ProvideHabitRepositoryFactory.create(dataModuleParam));
      this.provideNoteRepositoryProvider = DoubleCheck.provider(DataModule_ProvideNoteRepositoryFactory.create(dataModuleParam));
      // This is built from the context provider set above. No injection method below reads it; it
      // exists so that the record repository factory can take it as an input.
      this.preferencesHelperProvider = PreferencesHelper_Factory.create(provideContextProvider);
      // This runs last among the dependent providers because it reads both provideContextProvider
      // and preferencesHelperProvider. The repository is created on the first get, for example
      // from DetailsActivity's injection, and cached after that.
      this.provideRecordRepositoryProvider = DoubleCheck.provider(DataModule_ProvideRecordRepositoryFactory.create(dataModuleParam, provideContextProvider, preferencesHelperProvider));
      // The reminder and tag repositories need only the DataModule, so where they sit among these
      // lines does not affect the other providers.
      this.provideReminderRepositoryProvider = DoubleCheck.provider(DataModule_ProvideReminderRepositoryFactory.create(dataModuleParam));
      this.provideTagRepositoryProvider = DoubleCheck.provider(DataModule_ProvideTagRepositoryFactory.create(dataModuleParam));
    }

    /**
     * The application calls this once the component exists. Until it runs, the application has no
     * dispatcher, so no activity, fragment or receiver can find its subcomponent.
     */
    @Override
    public void inject(DotHabitApplication dotHabitApplication) {
      injectDotHabitApplication(dotHabitApplication);
    }

    /**
     * The DaggerApplication injector field is set to a fresh dispatcher over all 28 entries.
     * Android objects later ask that dispatcher to find their subcomponent by class.
     */
    private DotHabitApplication injectDotHabitApplication(DotHabitApplication instance) {
      // This is the only member the root component sets on the application itself. The
      // repositories reach the Android classes only through their own subcomponents.
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * The dispatcher reaches this class through the MainActivity.class entry: the provider returns
     * a new one, and the dispatcher calls create on it with the activity being injected.
     */
    private final class MainActivitySubcomponentFactory implements ActivityBuilderModule_ProvideMainActivity.MainActivitySubcomponent.Factory {
      private MainActivitySubcomponentFactory() {
      }

      @Override
      public ActivityBuilderModule_ProvideMainActivity.MainActivitySubcomponent create(
          MainActivity instance) {
        // A null activity throws NullPointerException here, so a subcomponent is never built for a
        // missing instance.
        Preconditions.checkNotNull(instance);
        // The new subcomponent is bound to this root component, so its inject sees the root's
        // cached repositories and application context.
        return new MainActivitySubcomponentImpl(instance);
      }
    }

    /**
     * This is the factory behind the HabitCreationActivity.class entry. It rejects null and
     * returns a subcomponent that has its own preferencesHelper().
     */
    private final class HabitCreationActivitySubcomponentFactory implements ActivityBuilderModule_ProvideCreateActivity.HabitCreationActivitySubcomponent.Factory {
      private HabitCreationActivitySubcomponentFactory() {
      }

      @Override
      public ActivityBuilderModule_ProvideCreateActivity.HabitCreationActivitySubcomponent create(
          HabitCreationActivity instance) {
        Preconditions.checkNotNull(instance);
        return new HabitCreationActivitySubcomponentImpl(instance);
      }
    }

    /**
     * This is the factory behind the DetailsActivity.class entry. The subcomponent it returns
     * injects the most members of any class here: four repositories and two PreferencesHelper
     * objects.
     */
    private final class DetailsActivitySubcomponentFactory implements ActivityBuilderModule_ProvideDetailsActivity.DetailsActivitySubcomponent.Factory {
      private DetailsActivitySubcomponentFactory() {
      }

      @Override
      public ActivityBuilderModule_ProvideDetailsActivity.DetailsActivitySubcomponent create(
          DetailsActivity instance) {
        Preconditions.checkNotNull(instance);
        return new DetailsActivitySubcomponentImpl(instance);
      }
    }

    /**
     * This factory builds the HabitModificationActivity subcomponent, which receives the habit and
     * reminder repositories.
     */
    private final class HabitModificationActivitySubcomponentFactory implements ActivityBuilderModule_ProvideUpdateActivity.HabitModificationActivitySubcomponent.Factory {
      private HabitModificationActivitySubcomponentFactory() {
      }

      @Override
      public ActivityBuilderModule_ProvideUpdateActivity.HabitModificationActivitySubcomponent create(
          HabitModificationActivity instance) {
        Preconditions.checkNotNull(instance);
        return new HabitModificationActivitySubcomponentImpl(instance);
      }
    }

    /**
     * This factory serves the ReminderActivity.class entry. After the null check, its subcomponent
     * injects the cached reminder repository.
     */
    private final class ReminderActivitySubcomponentFactory implements ActivityBuilderModule_ProvideReminderActivity.ReminderActivitySubcomponent.Factory {
      private ReminderActivitySubcomponentFactory() {
      }

      @Override
      public ActivityBuilderModule_ProvideReminderActivity.ReminderActivitySubcomponent create(
          ReminderActivity instance) {
        Preconditions.checkNotNull(instance);
        return new ReminderActivitySubcomponentImpl(instance);
      }
    }

    /**
     * This factory serves SpecificStatActivity. Its subcomponent injects the record repository
     * and, like GeneralStatActivity's, two separate PreferencesHelper objects.
     */
    private final class SpecificStatActivitySubcomponentFactory implements ActivityBuilderModule_ProvideSpecificStatActivity.SpecificStatActivitySubcomponent.Factory {
      private SpecificStatActivitySubcomponentFactory() {
      }

      @Override
      public ActivityBuilderModule_ProvideSpecificStatActivity.SpecificStatActivitySubcomponent create(
          SpecificStatActivity instance) {
        Preconditions.checkNotNull(instance);
        return new SpecificStatActivitySubcomponentImpl(instance);
      }
    }

    /**
     * This factory serves GeneralStatActivity. The subcomponent it creates is identical in shape
     * to SpecificStatActivity's, differing only in the activity type.
     */
    private final class GeneralStatActivitySubcomponentFactory implements ActivityBuilderModule_ProvideGeneralStatActivity.GeneralStatActivitySubcomponent.Factory {
      private GeneralStatActivitySubcomponentFactory() {
      }

      @Override
      public ActivityBuilderModule_ProvideGeneralStatActivity.GeneralStatActivitySubcomponent create(
          GeneralStatActivity instance) {
        Preconditions.checkNotNull(instance);
        return new GeneralStatActivitySubcomponentImpl(instance);
      }
    }

    /**
     * This factory serves SettingsActivity, whose subcomponent sets only the injector and the
     * BaseActivity PreferencesHelper.
     */
    private final class SettingsActivitySubcomponentFactory implements ActivityBuilderModule_ProvideSettingsActivity.SettingsActivitySubcomponent.Factory {
      private SettingsActivitySubcomponentFactory() {
      }

      @Override
      public ActivityBuilderModule_ProvideSettingsActivity.SettingsActivitySubcomponent create(
          SettingsActivity instance) {
        Preconditions.checkNotNull(instance);
        return new SettingsActivitySubcomponentImpl(instance);
      }
    }

    /**
     * This factory serves PurchaseActivity. The subcomponent it creates gives that activity two
     * distinct PreferencesHelper objects.
     */
    private final class PurchaseActivitySubcomponentFactory implements ActivityBuilderModule_ProvidePurchaseActivity.PurchaseActivitySubcomponent.Factory {
      private PurchaseActivitySubcomponentFactory() {
      }

      @Override
      public ActivityBuilderModule_ProvidePurchaseActivity.PurchaseActivitySubcomponent create(
          PurchaseActivity instance) {
        Preconditions.checkNotNull(instance);
        return new PurchaseActivitySubcomponentImpl(instance);
      }
    }

    /**
     * This factory serves ArchiveActivity, which receives only the BaseActivity members.
     * ArchiveFragment has its own separate entry.
     */
    private final class ArchiveActivitySubcomponentFactory implements ActivityBuilderModule_ProvideArchiveActivity.ArchiveActivitySubcomponent.Factory {
      private ArchiveActivitySubcomponentFactory() {
      }

      @Override
      public ActivityBuilderModule_ProvideArchiveActivity.ArchiveActivitySubcomponent create(
          ArchiveActivity instance) {
        Preconditions.checkNotNull(instance);
        return new ArchiveActivitySubcomponentImpl(instance);
      }
    }

    /**
     * This factory serves SearchActivity. Its TitleFragment and NotesFragment have their own
     * entries and receive only an injector.
     */
    private final class SearchActivitySubcomponentFactory implements ActivityBuilderModule_ProvideSearchActivity.SearchActivitySubcomponent.Factory {
      private SearchActivitySubcomponentFactory() {
      }

      @Override
      public ActivityBuilderModule_ProvideSearchActivity.SearchActivitySubcomponent create(
          SearchActivity instance) {
        Preconditions.checkNotNull(instance);
        return new SearchActivitySubcomponentImpl(instance);
      }
    }

    /**
     * This factory serves TagActivity, whose subcomponent adds the shared tag repository to the
     * BaseActivity members.
     */
    private final class TagActivitySubcomponentFactory implements ActivityBuilderModule_ProvideTagActivity.TagActivitySubcomponent.Factory {
      private TagActivitySubcomponentFactory() {
      }

      @Override
      public ActivityBuilderModule_ProvideTagActivity.TagActivitySubcomponent create(
          TagActivity instance) {
        Preconditions.checkNotNull(instance);
        return new TagActivitySubcomponentImpl(instance);
      }
    }

    /**
     * This factory serves SplashScreenActivity. Its subcomponent sets two PreferencesHelper
     * fields, one in the base class and one in the activity.
     */
    private final class SplashScreenActivitySubcomponentFactory implements ActivityBuilderModule_ProvideSplashScreenActivity.SplashScreenActivitySubcomponent.Factory {
      private SplashScreenActivitySubcomponentFactory() {
      }

      @Override
      public ActivityBuilderModule_ProvideSplashScreenActivity.SplashScreenActivitySubcomponent create(
          SplashScreenActivity instance) {
        Preconditions.checkNotNull(instance);
        return new SplashScreenActivitySubcomponentImpl(instance);
      }
    }

    /**
     * This factory serves MainFragment, the fragment that receives the most repositories: habit,
     * record and tag.
     */
    private final class MainFragmentSubcomponentFactory implements FragmentBuilderModule_ProvideMainFragment.MainFragmentSubcomponent.Factory {
      private MainFragmentSubcomponentFactory() {
      }

      @Override
      public FragmentBuilderModule_ProvideMainFragment.MainFragmentSubcomponent create(
          MainFragment instance) {
        Preconditions.checkNotNull(instance);
        return new MainFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * This factory serves TimelineFragment, which receives the record and note repositories and a
     * new PreferencesHelper.
     */
    private final class TimelineFragmentSubcomponentFactory implements FragmentBuilderModule_ProvideTimelineFragment.TimelineFragmentSubcomponent.Factory {
      private TimelineFragmentSubcomponentFactory() {
      }

      @Override
      public FragmentBuilderModule_ProvideTimelineFragment.TimelineFragmentSubcomponent create(
          TimelineFragment instance) {
        Preconditions.checkNotNull(instance);
        return new TimelineFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * This factory serves CalendarFragment. Its subcomponent fetches the PreferencesHelper before
     * the repositories.
     */
    private final class CalendarFragmentSubcomponentFactory implements FragmentBuilderModule_ProvideCalendarFragment.CalendarFragmentSubcomponent.Factory {
      private CalendarFragmentSubcomponentFactory() {
      }

      @Override
      public FragmentBuilderModule_ProvideCalendarFragment.CalendarFragmentSubcomponent create(
          CalendarFragment instance) {
        Preconditions.checkNotNull(instance);
        return new CalendarFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * This factory serves DotsFragment, which needs only the record repository and preferences.
     */
    private final class DotsFragmentSubcomponentFactory implements FragmentBuilderModule_ProvideDotsFragment.DotsFragmentSubcomponent.Factory {
      private DotsFragmentSubcomponentFactory() {
      }

      @Override
      public FragmentBuilderModule_ProvideDotsFragment.DotsFragmentSubcomponent create(
          DotsFragment instance) {
        Preconditions.checkNotNull(instance);
        return new DotsFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * This factory serves FavoritesFragment, which receives the record and note repositories and a
     * PreferencesHelper.
     */
    private final class FavoritesFragmentSubcomponentFactory implements FragmentBuilderModule_ProvideFavoritesFragment.FavoritesFragmentSubcomponent.Factory {
      private FavoritesFragmentSubcomponentFactory() {
      }

      @Override
      public FragmentBuilderModule_ProvideFavoritesFragment.FavoritesFragmentSubcomponent create(
          FavoritesFragment instance) {
        Preconditions.checkNotNull(instance);
        return new FavoritesFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * This factory serves GeneralSettingsFragment, a preference fragment that receives its
     * injector through a different base-class injector.
     */
    private final class GeneralSettingsFragmentSubcomponentFactory implements FragmentBuilderModule_ProvideGeneralSettingsFragment.GeneralSettingsFragmentSubcomponent.Factory {
      private GeneralSettingsFragmentSubcomponentFactory() {
      }

      @Override
      public FragmentBuilderModule_ProvideGeneralSettingsFragment.GeneralSettingsFragmentSubcomponent create(
          GeneralSettingsFragment instance) {
        Preconditions.checkNotNull(instance);
        return new GeneralSettingsFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * This factory serves LineChartFragment, whose members match PieChartFragment's.
     */
    private final class LineChartFragmentSubcomponentFactory implements FragmentBuilderModule_ProvideLineChartFragment.LineChartFragmentSubcomponent.Factory {
      private LineChartFragmentSubcomponentFactory() {
      }

      @Override
      public FragmentBuilderModule_ProvideLineChartFragment.LineChartFragmentSubcomponent create(
          LineChartFragment instance) {
        Preconditions.checkNotNull(instance);
        return new LineChartFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * This factory serves PieChartFragment. It rejects null like every factory here.
     */
    private final class PieChartFragmentSubcomponentFactory implements FragmentBuilderModule_ProvidePieChartFragment.PieChartFragmentSubcomponent.Factory {
      private PieChartFragmentSubcomponentFactory() {
      }

      @Override
      public FragmentBuilderModule_ProvidePieChartFragment.PieChartFragmentSubcomponent create(
          PieChartFragment instance) {
        Preconditions.checkNotNull(instance);
        return new PieChartFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * This factory serves PurchaseFragment, which receives only its injector.
     */
    private final class PurchaseFragmentSubcomponentFactory implements FragmentBuilderModule_ProvidePurchaseFragment.PurchaseFragmentSubcomponent.Factory {
      private PurchaseFragmentSubcomponentFactory() {
      }

      @Override
      public FragmentBuilderModule_ProvidePurchaseFragment.PurchaseFragmentSubcomponent create(
          PurchaseFragment instance) {
        Preconditions.checkNotNull(instance);
        return new PurchaseFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * This factory serves ArchiveFragment, which receives the shared habit repository.
     */
    private final class ArchiveFragmentSubcomponentFactory implements FragmentBuilderModule_ProvideArchiveFragment.ArchiveFragmentSubcomponent.Factory {
      private ArchiveFragmentSubcomponentFactory() {
      }

      @Override
      public FragmentBuilderModule_ProvideArchiveFragment.ArchiveFragmentSubcomponent create(
          ArchiveFragment instance) {
        Preconditions.checkNotNull(instance);
        return new ArchiveFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * This factory serves TitleFragment, which receives only its injector.
     */
    private final class TitleFragmentSubcomponentFactory implements FragmentBuilderModule_ProvideTitleFragment.TitleFragmentSubcomponent.Factory {
      private TitleFragmentSubcomponentFactory() {
      }

      @Override
      public FragmentBuilderModule_ProvideTitleFragment.TitleFragmentSubcomponent create(
          TitleFragment instance) {
        Preconditions.checkNotNull(instance);
        return new TitleFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * This factory serves NotesFragment, which receives only its injector.
     */
    private final class NotesFragmentSubcomponentFactory implements FragmentBuilderModule_ProvideNotesFragment.NotesFragmentSubcomponent.Factory {
      private NotesFragmentSubcomponentFactory() {
      }

      @Override
      public FragmentBuilderModule_ProvideNotesFragment.NotesFragmentSubcomponent create(
          NotesFragment instance) {
        Preconditions.checkNotNull(instance);
        return new NotesFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * This factory serves TagFragment, which receives the habit and tag repositories and
     * preferences.
     */
    private final class TagFragmentSubcomponentFactory implements FragmentBuilderModule_ProvideTagFragment.TagFragmentSubcomponent.Factory {
      private TagFragmentSubcomponentFactory() {
      }

      @Override
      public FragmentBuilderModule_ProvideTagFragment.TagFragmentSubcomponent create(TagFragment instance) {
        Preconditions.checkNotNull(instance);
        return new TagFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * This factory serves FilterTagSheetFragment, a bottom-sheet dialog that receives its injector
     * through the bottom-sheet base class.
     */
    private final class FilterTagSheetFragmentSubcomponentFactory implements FragmentBuilderModule_ProvideFilterTagSheetFragment.FilterTagSheetFragmentSubcomponent.Factory {
      private FilterTagSheetFragmentSubcomponentFactory() {
      }

      @Override
      public FragmentBuilderModule_ProvideFilterTagSheetFragment.FilterTagSheetFragmentSubcomponent create(
          FilterTagSheetFragment instance) {
        Preconditions.checkNotNull(instance);
        return new FilterTagSheetFragmentSubcomponentImpl(instance);
      }
    }

    /**
     * This factory serves ReminderReceiver. The null check still applies even though the resulting
     * subcomponent sets nothing.
     */
    private final class ReminderReceiverSubcomponentFactory implements BroadcastReceiverBuilderModule_ProvideReminderReceiver.ReminderReceiverSubcomponent.Factory {
      private ReminderReceiverSubcomponentFactory() {
      }

      @Override
      public BroadcastReceiverBuilderModule_ProvideReminderReceiver.ReminderReceiverSubcomponent create(
          ReminderReceiver instance) {
        Preconditions.checkNotNull(instance);
        return new ReminderReceiverSubcomponentImpl(instance);
      }
    }

    /**
     * The constructor ignores the receiver it is given, and no provider is read. Injecting a
     * ReminderReceiver therefore leaves its fields exactly as they were.
     */
    private final class ReminderReceiverSubcomponentImpl implements BroadcastReceiverBuilderModule_ProvideReminderReceiver.ReminderReceiverSubcomponent {
      private final ReminderReceiverSubcomponentImpl reminderReceiverSubcomponentImpl = this;

      private ReminderReceiverSubcomponentImpl(ReminderReceiver instance) {

      }

      /**
       * The body is empty, so this subcomponent supplies no repository or injector to the
       * receiver.
       */
      @Override
      public void inject(ReminderReceiver receiver) {
      }
    }

    /**
     * The subcomponent for the tag filter sheet, with the same empty constructor used throughout.
     */
    private final class FilterTagSheetFragmentSubcomponentImpl implements FragmentBuilderModule_ProvideFilterTagSheetFragment.FilterTagSheetFragmentSubcomponent {
      private final FilterTagSheetFragmentSubcomponentImpl filterTagSheetFragmentSubcomponentImpl = this;

      private FilterTagSheetFragmentSubcomponentImpl(FilterTagSheetFragment instance) {

      }

      @Override
      public void inject(FilterTagSheetFragment fragment) {
        injectFilterTagSheetFragment(fragment);
      }

      /**
       * The injector is set through DaggerBottomSheetDialogFragment's member injector rather than
       * DaggerFragment's, matching this fragment's base class. The tag repository it receives is
       * the same object MainFragment and TagActivity get.
       */
      private FilterTagSheetFragment injectFilterTagSheetFragment(FilterTagSheetFragment instance) {
        DaggerBottomSheetDialogFragment_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
        FilterTagSheetFragment_MembersInjector.injectTagRepository(instance, provideTagRepositoryProvider.get());
        return instance;
      }
    }

    private final class TagFragmentSubcomponentImpl implements FragmentBuilderModule_ProvideTagFragment.TagFragmentSubcomponent {
      private final TagFragmentSubcomponentImpl tagFragmentSubcomponentImpl = this;

      private TagFragmentSubcomponentImpl(TagFragment instance) {

      }

      @Override
      public void inject(TagFragment fragment) {
        injectTagFragment(fragment);
      }

      /**
       * The injector is set first, then the two cached repositories. preferencesHelper() here is
       * the root's method, so this fragment gets its own new PreferencesHelper, not one shared
       * with its activity.
       */
      private TagFragment injectTagFragment(TagFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
        TagFragment_MembersInjector.injectHabitRepository(instance, provideHabitRepositoryProvider.get());
        TagFragment_MembersInjector.injectTagRepository(instance, provideTagRepositoryProvider.get());
        TagFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        return instance;
      }
    }

    private final class NotesFragmentSubcomponentImpl implements FragmentBuilderModule_ProvideNotesFragment.NotesFragmentSubcomponent {
      private final NotesFragmentSubcomponentImpl notesFragmentSubcomponentImpl = this;

      private NotesFragmentSubcomponentImpl(NotesFragment instance) {

      }

      @Override
      public void inject(NotesFragment fragment) {
        injectNotesFragment(fragment);
      }

      /**
       * The only member set is the fragment's own dispatcher, which lets any child fragment it
       * hosts look up its subcomponent.
       */
      private NotesFragment injectNotesFragment(NotesFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    private final class TitleFragmentSubcomponentImpl implements FragmentBuilderModule_ProvideTitleFragment.TitleFragmentSubcomponent {
      private final TitleFragmentSubcomponentImpl titleFragmentSubcomponentImpl = this;

      private TitleFragmentSubcomponentImpl(TitleFragment instance) {

      }

      @Override
      public void inject(TitleFragment fragment) {
        injectTitleFragment(fragment);
      }

      /**
       * Like NotesFragment, this fragment receives only a new dispatcher built over the same
       * 28-entry map.
       */
      private TitleFragment injectTitleFragment(TitleFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    private final class ArchiveFragmentSubcomponentImpl implements FragmentBuilderModule_ProvideArchiveFragment.ArchiveFragmentSubcomponent {
      private final ArchiveFragmentSubcomponentImpl archiveFragmentSubcomponentImpl = this;

      private ArchiveFragmentSubcomponentImpl(ArchiveFragment instance) {

      }

      @Override
      public void inject(ArchiveFragment fragment) {
        injectArchiveFragment(fragment);
      }

      /**
       * The habit repository is the cached instance, so changes made through it are seen by
       * MainActivity and MainFragment, which hold the same object.
       */
      private ArchiveFragment injectArchiveFragment(ArchiveFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
        ArchiveFragment_MembersInjector.injectHabitRepository(instance, provideHabitRepositoryProvider.get());
        return instance;
      }
    }

    private final class PurchaseFragmentSubcomponentImpl implements FragmentBuilderModule_ProvidePurchaseFragment.PurchaseFragmentSubcomponent {
      private final PurchaseFragmentSubcomponentImpl purchaseFragmentSubcomponentImpl = this;

      private PurchaseFragmentSubcomponentImpl(PurchaseFragment instance) {

      }

      @Override
      public void inject(PurchaseFragment fragment) {
        injectPurchaseFragment(fragment);
      }

      /**
       * Only the injector is set, so whatever data this fragment uses must come from somewhere
       * other than this component.
       */
      private PurchaseFragment injectPurchaseFragment(PurchaseFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
        return instance;
      }
    }

    private final class PieChartFragmentSubcomponentImpl implements FragmentBuilderModule_ProvidePieChartFragment.PieChartFragmentSubcomponent {
      private final PieChartFragmentSubcomponentImpl pieChartFragmentSubcomponentImpl = this;

      private PieChartFragmentSubcomponentImpl(PieChartFragment instance) {

      }

      @Override
      public void inject(PieChartFragment fragment) {
        injectPieChartFragment(fragment);
      }

      /**
       * Reading the record repository here creates it if no earlier injection has done so. Its
       * factory receives the context and PreferencesHelper providers. The PreferencesHelper set on
       * the fragment is a separate new object.
       */
      private PieChartFragment injectPieChartFragment(PieChartFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
        PieChartFragment_MembersInjector.injectRecordRepository(instance, provideRecordRepositoryProvider.get());
        PieChartFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        return instance;
      }
    }

    private final class LineChartFragmentSubcomponentImpl implements FragmentBuilderModule_ProvideLineChartFragment.LineChartFragmentSubcomponent {
      private final LineChartFragmentSubcomponentImpl lineChartFragmentSubcomponentImpl = this;

      private LineChartFragmentSubcomponentImpl(LineChartFragment instance) {

      }

      @Override
      public void inject(LineChartFragment fragment) {
        injectLineChartFragment(fragment);
      }

      /**
       * The members and their order match PieChartFragment: the injector, the cached record
       * repository, then a new PreferencesHelper.
       */
      private LineChartFragment injectLineChartFragment(LineChartFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
        LineChartFragment_MembersInjector.injectRecordRepository(instance, provideRecordRepositoryProvider.get());
        LineChartFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        return instance;
      }
    }

    private final class GeneralSettingsFragmentSubcomponentImpl implements FragmentBuilderModule_ProvideGeneralSettingsFragment.GeneralSettingsFragmentSubcomponent {
      private final GeneralSettingsFragmentSubcomponentImpl generalSettingsFragmentSubcomponentImpl = this;

      private GeneralSettingsFragmentSubcomponentImpl(GeneralSettingsFragment instance) {

      }

      @Override
      public void inject(GeneralSettingsFragment fragment) {
        injectGeneralSettingsFragment(fragment);
      }

      /**
       * The dispatcher is set through DaggerPreferenceFragmentCompat's member injector because
       * this fragment's base class is a preference fragment. It then receives a new
       * PreferencesHelper.
       */
      private GeneralSettingsFragment injectGeneralSettingsFragment(GeneralSettingsFragment instance) {
        DaggerPreferenceFragmentCompat_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
        GeneralSettingsFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        return instance;
      }
    }

    private final class FavoritesFragmentSubcomponentImpl implements FragmentBuilderModule_ProvideFavoritesFragment.FavoritesFragmentSubcomponent {
      private final FavoritesFragmentSubcomponentImpl favoritesFragmentSubcomponentImpl = this;

      private FavoritesFragmentSubcomponentImpl(FavoritesFragment instance) {

      }

      @Override
      public void inject(FavoritesFragment fragment) {
        injectFavoritesFragment(fragment);
      }

      /**
       * Three members after the injector: the record and note repositories are shared
       * component-wide, while the PreferencesHelper is created for this injection only.
       */
      private FavoritesFragment injectFavoritesFragment(FavoritesFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
        FavoritesFragment_MembersInjector.injectRecordRepository(instance, provideRecordRepositoryProvider.get());
        FavoritesFragment_MembersInjector.injectNoteRepository(instance, provideNoteRepositoryProvider.get());
        FavoritesFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        return instance;
      }
    }

    private final class DotsFragmentSubcomponentImpl implements FragmentBuilderModule_ProvideDotsFragment.DotsFragmentSubcomponent {
      private final DotsFragmentSubcomponentImpl dotsFragmentSubcomponentImpl = this;

      private DotsFragmentSubcomponentImpl(DotsFragment instance) {

      }

      @Override
      public void inject(DotsFragment fragment) {
        injectDotsFragment(fragment);
      }

      /**
       * The record repository is shared with the charts, Calendar, Timeline and Favorites
       * fragments. A new PreferencesHelper is built for this fragment.
       */
      private DotsFragment injectDotsFragment(DotsFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
        DotsFragment_MembersInjector.injectRecordRepository(instance, provideRecordRepositoryProvider.get());
        DotsFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        return instance;
      }
    }

    private final class CalendarFragmentSubcomponentImpl implements FragmentBuilderModule_ProvideCalendarFragment.CalendarFragmentSubcomponent {
      private final CalendarFragmentSubcomponentImpl calendarFragmentSubcomponentImpl = this;

      private CalendarFragmentSubcomponentImpl(CalendarFragment instance) {

      }

      @Override
      public void inject(CalendarFragment fragment) {
        injectCalendarFragment(fragment);
      }

      /**
       * This order differs from the other fragments: the PreferencesHelper is created before the
       * note and record repositories are fetched. Each setter takes an independent value.
       */
      private CalendarFragment injectCalendarFragment(CalendarFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
        CalendarFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        CalendarFragment_MembersInjector.injectNoteRepository(instance, provideNoteRepositoryProvider.get());
        CalendarFragment_MembersInjector.injectRecordRepository(instance, provideRecordRepositoryProvider.get());
        return instance;
      }
    }

    private final class TimelineFragmentSubcomponentImpl implements FragmentBuilderModule_ProvideTimelineFragment.TimelineFragmentSubcomponent {
      private final TimelineFragmentSubcomponentImpl timelineFragmentSubcomponentImpl = this;

      private TimelineFragmentSubcomponentImpl(TimelineFragment instance) {

      }

      @Override
      public void inject(TimelineFragment fragment) {
        injectTimelineFragment(fragment);
      }

      /**
       * The same three members as FavoritesFragment, in the same order.
       */
      private TimelineFragment injectTimelineFragment(TimelineFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
        TimelineFragment_MembersInjector.injectRecordRepository(instance, provideRecordRepositoryProvider.get());
        TimelineFragment_MembersInjector.injectNoteRepository(instance, provideNoteRepositoryProvider.get());
        TimelineFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        return instance;
      }
    }

    private final class MainFragmentSubcomponentImpl implements FragmentBuilderModule_ProvideMainFragment.MainFragmentSubcomponent {
      private final MainFragmentSubcomponentImpl mainFragmentSubcomponentImpl = this;

      private MainFragmentSubcomponentImpl(MainFragment instance) {

      }

      @Override
      public void inject(MainFragment fragment) {
        injectMainFragment(fragment);
      }

      /**
       * Three cached repositories plus a new PreferencesHelper. The habit, record and tag objects
       * are the same ones MainActivity and the other fragments receive.
       */
      private MainFragment injectMainFragment(MainFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
        MainFragment_MembersInjector.injectHabitRepository(instance, provideHabitRepositoryProvider.get());
        MainFragment_MembersInjector.injectRecordRepository(instance, provideRecordRepositoryProvider.get());
        MainFragment_MembersInjector.injectTagRepository(instance, provideTagRepositoryProvider.get());
        MainFragment_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        return instance;
      }
    }

    private final class SplashScreenActivitySubcomponentImpl implements ActivityBuilderModule_ProvideSplashScreenActivity.SplashScreenActivitySubcomponent {
      private final SplashScreenActivitySubcomponentImpl splashScreenActivitySubcomponentImpl = this;

      private SplashScreenActivitySubcomponentImpl(SplashScreenActivity instance) {

      }

      @Override
      public void inject(SplashScreenActivity activity) {
        injectSplashScreenActivity(activity);
      }

      /**
       * preferencesHelper() runs twice, so the BaseActivity field and the activity's own field
       * hold two separate PreferencesHelper objects built from the same context.
       */
      private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
        BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        SplashScreenActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        return instance;
      }
    }

    private final class TagActivitySubcomponentImpl implements ActivityBuilderModule_ProvideTagActivity.TagActivitySubcomponent {
      private final TagActivitySubcomponentImpl tagActivitySubcomponentImpl = this;

      private TagActivitySubcomponentImpl(TagActivity instance) {

      }

      @Override
      public void inject(TagActivity activity) {
        injectTagActivity(activity);
      }

      /**
       * The base-class members are set before the activity's own field. The tag repository is the
       * instance shared with the tag fragments.
       */
      private TagActivity injectTagActivity(TagActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
        BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        TagActivity_MembersInjector.injectTagRepository(instance, provideTagRepositoryProvider.get());
        return instance;
      }
    }

    private final class SearchActivitySubcomponentImpl implements ActivityBuilderModule_ProvideSearchActivity.SearchActivitySubcomponent {
      private final SearchActivitySubcomponentImpl searchActivitySubcomponentImpl = this;

      private SearchActivitySubcomponentImpl(SearchActivity instance) {

      }

      @Override
      public void inject(SearchActivity activity) {
        injectSearchActivity(activity);
      }

      /**
       * Only the base members are set: a new dispatcher for its fragments and a new
       * PreferencesHelper.
       */
      private SearchActivity injectSearchActivity(SearchActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
        BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        return instance;
      }
    }

    private final class ArchiveActivitySubcomponentImpl implements ActivityBuilderModule_ProvideArchiveActivity.ArchiveActivitySubcomponent {
      private final ArchiveActivitySubcomponentImpl archiveActivitySubcomponentImpl = this;

      private ArchiveActivitySubcomponentImpl(ArchiveActivity instance) {

      }

      @Override
      public void inject(ArchiveActivity activity) {
        injectArchiveActivity(activity);
      }

      /**
       * Only the base members are set. The archive data reaches ArchiveFragment through its own
       * subcomponent.
       */
      private ArchiveActivity injectArchiveActivity(ArchiveActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
        BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        return instance;
      }
    }

    private final class PurchaseActivitySubcomponentImpl implements ActivityBuilderModule_ProvidePurchaseActivity.PurchaseActivitySubcomponent {
      private final PurchaseActivitySubcomponentImpl purchaseActivitySubcomponentImpl = this;

      private PurchaseActivitySubcomponentImpl(PurchaseActivity instance) {

      }

      @Override
      public void inject(PurchaseActivity activity) {
        injectPurchaseActivity(activity);
      }

      /**
       * Like SplashScreenActivity, it makes two preferencesHelper() calls and so receives two
       * distinct objects.
       */
      private PurchaseActivity injectPurchaseActivity(PurchaseActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
        BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        PurchaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        return instance;
      }
    }

    private final class SettingsActivitySubcomponentImpl implements ActivityBuilderModule_ProvideSettingsActivity.SettingsActivitySubcomponent {
      private final SettingsActivitySubcomponentImpl settingsActivitySubcomponentImpl = this;

      private SettingsActivitySubcomponentImpl(SettingsActivity instance) {

      }

      @Override
      public void inject(SettingsActivity activity) {
        injectSettingsActivity(activity);
      }

      /**
       * Only the base members are set. GeneralSettingsFragment receives its own PreferencesHelper
       * separately.
       */
      private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
        BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        return instance;
      }
    }

    private final class GeneralStatActivitySubcomponentImpl implements ActivityBuilderModule_ProvideGeneralStatActivity.GeneralStatActivitySubcomponent {
      private final GeneralStatActivitySubcomponentImpl generalStatActivitySubcomponentImpl = this;

      private GeneralStatActivitySubcomponentImpl(GeneralStatActivity instance) {

      }

      @Override
      public void inject(GeneralStatActivity activity) {
        injectGeneralStatActivity(activity);
      }

      /**
       * Two PreferencesHelper objects are created, one for BaseActivity and one for this class,
       * around the single shared record repository.
       */
      private GeneralStatActivity injectGeneralStatActivity(GeneralStatActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
        BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        GeneralStatActivity_MembersInjector.injectRecordRepository(instance, provideRecordRepositoryProvider.get());
        GeneralStatActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        return instance;
      }
    }

    private final class SpecificStatActivitySubcomponentImpl implements ActivityBuilderModule_ProvideSpecificStatActivity.SpecificStatActivitySubcomponent {
      private final SpecificStatActivitySubcomponentImpl specificStatActivitySubcomponentImpl = this;

      private SpecificStatActivitySubcomponentImpl(SpecificStatActivity instance) {

      }

      @Override
      public void inject(SpecificStatActivity activity) {
        injectSpecificStatActivity(activity);
      }

      /**
       * The same members and order as GeneralStatActivity; only the target type differs.
       */
      private SpecificStatActivity injectSpecificStatActivity(SpecificStatActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
        BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        SpecificStatActivity_MembersInjector.injectRecordRepository(instance, provideRecordRepositoryProvider.get());
        SpecificStatActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        return instance;
      }
    }

    private final class ReminderActivitySubcomponentImpl implements ActivityBuilderModule_ProvideReminderActivity.ReminderActivitySubcomponent {
      private final ReminderActivitySubcomponentImpl reminderActivitySubcomponentImpl = this;

      private ReminderActivitySubcomponentImpl(ReminderActivity instance) {

      }

      @Override
      public void inject(ReminderActivity activity) {
        injectReminderActivity(activity);
      }

      /**
       * The reminder repository is the cached instance, so reminders changed here are seen by
       * MainActivity, DetailsActivity and the habit creation and modification screens.
       */
      private ReminderActivity injectReminderActivity(ReminderActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
        BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        ReminderActivity_MembersInjector.injectReminderRepository(instance, provideReminderRepositoryProvider.get());
        return instance;
      }
    }

    private final class HabitModificationActivitySubcomponentImpl implements ActivityBuilderModule_ProvideUpdateActivity.HabitModificationActivitySubcomponent {
      private final HabitModificationActivitySubcomponentImpl habitModificationActivitySubcomponentImpl = this;

      private HabitModificationActivitySubcomponentImpl(HabitModificationActivity instance) {

      }

      @Override
      public void inject(HabitModificationActivity activity) {
        injectHabitModificationActivity(activity);
      }

      /**
       * The habit and reminder repositories are both fetched from the root's cached providers
       * after the base members are set.
       */
      private HabitModificationActivity injectHabitModificationActivity(
          HabitModificationActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
        BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        HabitModificationActivity_MembersInjector.injectHabitRepository(instance, provideHabitRepositoryProvider.get());
        HabitModificationActivity_MembersInjector.injectReminderRepository(instance, provideReminderRepositoryProvider.get());
        return instance;
      }
    }

    /**
     * This subcomponent defines its own preferencesHelper() with the same body as the root's.
     */
    private final class DetailsActivitySubcomponentImpl implements ActivityBuilderModule_ProvideDetailsActivity.DetailsActivitySubcomponent {
      private final DetailsActivitySubcomponentImpl detailsActivitySubcomponentImpl = this;

      private DetailsActivitySubcomponentImpl(DetailsActivity instance) {

      }

      /**
       * Calls inside this class resolve to this method instead of the root's. It still builds a
       * new object from the root's module and application, so the result is the same as the
       * root's.
       */
      private PreferencesHelper preferencesHelper() {
        return new PreferencesHelper(ApplicationModule_ProvideContextFactory.provideContext(applicationModule, application));
      }

      @Override
      public void inject(DetailsActivity activity) {
        injectDetailsActivity(activity);
      }

      /**
       * The four repository getters return objects shared across the app. The two
       * preferencesHelper() calls, at the base and activity level, produce two distinct instances.
       */
      private DetailsActivity injectDetailsActivity(DetailsActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
        BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        DetailsActivity_MembersInjector.injectRecordRepository(instance, provideRecordRepositoryProvider.get());
        DetailsActivity_MembersInjector.injectHabitRepository(instance, provideHabitRepositoryProvider.get());
        DetailsActivity_MembersInjector.injectNoteRepository(instance, provideNoteRepositoryProvider.get());
        DetailsActivity_MembersInjector.injectReminderRepository(instance, provideReminderRepositoryProvider.get());
        DetailsActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        return instance;
      }
    }

    /**
     * Like Details, this subcomponent declares a local preferencesHelper(), which hides the root
     * method for calls made inside this class.
     */
    private final class HabitCreationActivitySubcomponentImpl implements ActivityBuilderModule_ProvideCreateActivity.HabitCreationActivitySubcomponent {
      private final HabitCreationActivitySubcomponentImpl habitCreationActivitySubcomponentImpl = this;

      private HabitCreationActivitySubcomponentImpl(HabitCreationActivity instance) {

      }

      /**
       * Each call creates a new PreferencesHelper from the root's applicationModule and
       * application fields, exactly as the root method does.
       */
      private PreferencesHelper preferencesHelper() {
        return new PreferencesHelper(ApplicationModule_ProvideContextFactory.provideContext(applicationModule, application));
      }

      @Override
      public void inject(HabitCreationActivity activity) {
        injectHabitCreationActivity(activity);
      }

      /**
       * Only the BaseActivity PreferencesHelper is set here. The reminder repository is fetched
       * before the habit repository, and both are shared instances.
       */
      private HabitCreationActivity injectHabitCreationActivity(HabitCreationActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
        BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        HabitCreationActivity_MembersInjector.injectReminderRepository(instance, provideReminderRepositoryProvider.get());
        HabitCreationActivity_MembersInjector.injectHabitRepository(instance, provideHabitRepositoryProvider.get());
        return instance;
      }
    }

    /**
     * MainActivity's subcomponent, the last of the 28, also declares its own preferencesHelper().
     */
    private final class MainActivitySubcomponentImpl implements ActivityBuilderModule_ProvideMainActivity.MainActivitySubcomponent {
      private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl = this;

      private MainActivitySubcomponentImpl(MainActivity instance) {

      }

      /**
       * This hides the root's method within MainActivitySubcomponentImpl. The result is still a
       * new object for each call.
       */
      private PreferencesHelper preferencesHelper() {
        return new PreferencesHelper(ApplicationModule_ProvideContextFactory.provideContext(applicationModule, application));
      }

      @Override
      public void inject(MainActivity activity) {
        injectMainActivity(activity);
      }

      /**
       * This injects the most repositories of any activity except Details. Two preferencesHelper()
       * calls give the base class and MainActivity separate objects, while the four repositories
       * are the component-wide instances.
       */
      private MainActivity injectMainActivity(MainActivity instance) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, applicationComponentImpl.dispatchingAndroidInjectorOfObject());
        BaseActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        MainActivity_MembersInjector.injectHabitRepository(instance, provideHabitRepositoryProvider.get());
        MainActivity_MembersInjector.injectNoteRepository(instance, provideNoteRepositoryProvider.get());
        MainActivity_MembersInjector.injectReminderRepository(instance, provideReminderRepositoryProvider.get());
        MainActivity_MembersInjector.injectTagRepository(instance, provideTagRepositoryProvider.get());
        MainActivity_MembersInjector.injectPreferencesHelper(instance, preferencesHelper());
        return instance;
      }
    }
  }
}
