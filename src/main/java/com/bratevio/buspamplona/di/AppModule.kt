/*
 * Builds the app's object graph for Dagger: use cases are made from repositories, repositories
 * from remote and local data sources, and those from Retrofit services and a Room database. Most
 * use-case providers build their whole chain by calling this class's other provider methods
 * directly, so each use case gets fresh repositories, sources and Retrofit services. All calls to
 * provideAppDatabase on one module instance return one AppDatabase, kept in a field. The OkHttp
 * clients are fields built once per module instance, each from a new base builder plus its own
 * interceptors; the point-of-sale client needs the token service, so the order of those fields
 * matters.
 */
package com.bratevio.buspamplona.di

import android.content.Context
import androidx.room.Room
import com.bratevio.buspamplona.data.repositories.AlertsRepository
import com.bratevio.buspamplona.data.repositories.AnalyticsRepository
import com.bratevio.buspamplona.data.repositories.BannersRepository
import com.bratevio.buspamplona.data.repositories.BusPositionsRepository
import com.bratevio.buspamplona.data.repositories.GooglePlacesRepository
import com.bratevio.buspamplona.data.repositories.HowToGetThereRepository
import com.bratevio.buspamplona.data.repositories.LinesRepository
import com.bratevio.buspamplona.data.repositories.PlannedConfigRepository
import com.bratevio.buspamplona.data.repositories.PointsOfSaleRepository
import com.bratevio.buspamplona.data.repositories.PopupMessagesRepository
import com.bratevio.buspamplona.data.repositories.StopRepository
import com.bratevio.buspamplona.data.sources.local.IncidentsLocalDataInterface
import com.bratevio.buspamplona.data.sources.local.RoutesLocalDataInterface
import com.bratevio.buspamplona.data.sources.local.StopsLocalDataInterface
import com.bratevio.buspamplona.data.sources.remote.PlannedConfigRemoteDataSourceInterface
import com.bratevio.buspamplona.provider.local.AppDatabase
import com.bratevio.buspamplona.provider.local.DatabaseMigrations
import com.bratevio.buspamplona.provider.local.sources.IncidentsLocalDataSource
import com.bratevio.buspamplona.provider.local.sources.RoutesLocalDataSource
import com.bratevio.buspamplona.provider.local.sources.StopsLocalDataSource
import com.bratevio.buspamplona.provider.preferences.PreferenceRepository
import com.bratevio.buspamplona.provider.remote.AuthorizationInterceptor
import com.bratevio.buspamplona.provider.remote.GooglePlacesService
import com.bratevio.buspamplona.provider.remote.VillavesaAlertsService
import com.bratevio.buspamplona.provider.remote.VillavesaCCWService
import com.bratevio.buspamplona.provider.remote.VillavesaCITAlertsService
import com.bratevio.buspamplona.provider.remote.VillavesaCITTokenService
import com.bratevio.buspamplona.provider.remote.VillavesaPlannedConfigService
import com.bratevio.buspamplona.provider.remote.VillavesaPointsOfSaleService
import com.bratevio.buspamplona.provider.remote.VillavesaService
import com.bratevio.buspamplona.provider.remote.XMLService
import com.bratevio.buspamplona.provider.remote.sources.AlertsCITRemoteDataSource
import com.bratevio.buspamplona.provider.remote.sources.AlertsRemoteDataSource
import com.bratevio.buspamplona.provider.remote.sources.BannerRemoteDataSource
import com.bratevio.buspamplona.provider.remote.sources.BusPositionsRemoteDataSource
import com.bratevio.buspamplona.provider.remote.sources.GooglePlacesRemoteDataSource
import com.bratevio.buspamplona.provider.remote.sources.PlannedConfigRemoteDataSource
import com.bratevio.buspamplona.provider.remote.sources.PointsOfSaleRemoteDataSource
import com.bratevio.buspamplona.provider.remote.sources.PopupMessagesRemoteDataSource
import com.bratevio.buspamplona.provider.remote.sources.RoutesRemoteDataSource
import com.bratevio.buspamplona.provider.remote.sources.StopsRemoteDataSource
import com.bratevio.buspamplona.usercases.AlertsUseCase
import com.bratevio.buspamplona.usercases.AnalyticsUseCase
import com.bratevio.buspamplona.usercases.ArrivalTimesUseCase
import com.bratevio.buspamplona.usercases.BannersUseCase
import com.bratevio.buspamplona.usercases.BusPositionsUseCase
import com.bratevio.buspamplona.usercases.ConnectionsUseCase
import com.bratevio.buspamplona.usercases.DirectionsUseCase
import com.bratevio.buspamplona.usercases.EstimatedTimesUseCase
import com.bratevio.buspamplona.usercases.GetOccupationsUseCase
import com.bratevio.buspamplona.usercases.GetPlannedConfigUseCase
import com.bratevio.buspamplona.usercases.GooglePlacesUseCase
import com.bratevio.buspamplona.usercases.HowToGetThereUseCase
import com.bratevio.buspamplona.usercases.LinesUseCase
import com.bratevio.buspamplona.usercases.PointsOfSaleUseCase
import com.bratevio.buspamplona.usercases.PopupMessagesUseCase
import com.bratevio.buspamplona.usercases.StopsUseCase
import com.bratevio.buspamplona.usercases.TheoreticalTimesUseCase
import com.bratevio.buspamplona.usercases.TrajectoryUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.GsonBuilder
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.moczul.ok2curl.CurlInterceptor
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

/**
 * Dagger module whose instance state is the cached AppDatabase and the OkHttp clients, all built
 * when the module is constructed; provider methods that call each other directly reuse these
 * fields, and they do not go through Dagger's scoping.
 */
@Module
class AppModule {

    /**
     * Singleton-scoped, so Dagger hands out one PreferenceRepository per component and runs
     * initialize only once for that binding.
     */
    @Singleton
    @Provides
    fun providePreferenceRepository(@ApplicationContext context: Context): PreferenceRepository {
        // The repository comes from its own getInstance accessor, and initialize runs before it is
        // returned, so an injected instance has already received the application context.
        val preferenceRepository = PreferenceRepository.getInstance()
        preferenceRepository.initialize(context)
        return preferenceRepository
    }

    // DI de UserCases

    @Provides
    fun getLinesUserCaseProvider(
        @ApplicationContext appContext: Context
    ): LinesUseCase {
        // The chain is LinesRepository fed by RoutesRemoteDataSource, which uses both the JSON
        // service and the XML service, and by RoutesLocalDataSource on the shared Room database;
        // every provider call builds a new chain.
        return LinesUseCase(
            linesRepository = LinesRepository(
                appContext = appContext,
                remoteDataSource = routesRemoteDataSourceDataSourceProvider(
                    appContext,
                    provideRetrofit(),
                    provideRetrofitXML()
                ),
                localDataSource = routesLocalDataSourceDataSourceProvider(
                    appContext,
                    appDataBase = provideAppDatabase(appContext)
                )
            )
        )
    }

    @Provides
    fun getDirectionsUserCaseProvider(
        @ApplicationContext appContext: Context
    ): DirectionsUseCase {
        // The same LinesRepository chain as in getLinesUserCaseProvider, built again here, so this
        // use case does not share repository objects with LinesUseCase.
        return DirectionsUseCase(
            linesRepository = LinesRepository(
                appContext = appContext,
                remoteDataSource = routesRemoteDataSourceDataSourceProvider(
                    appContext,
                    provideRetrofit(),
                    provideRetrofitXML()
                ),
                localDataSource = routesLocalDataSourceDataSourceProvider(
                    appContext,
                    appDataBase = provideAppDatabase(appContext)
                )
            )
        )
    }

    @Provides
    fun getTrajectoryUserCaseProvider(
        @ApplicationContext appContext: Context
    ): TrajectoryUseCase {
        // Another separate LinesRepository chain; only the AppDatabase is shared, because
        // provideAppDatabase returns the cached instance.
        return TrajectoryUseCase(
            linesRepository = LinesRepository(
                appContext = appContext,
                remoteDataSource = routesRemoteDataSourceDataSourceProvider(
                    appContext,
                    provideRetrofit(),
                    provideRetrofitXML()
                ),
                localDataSource = routesLocalDataSourceDataSourceProvider(
                    appContext,
                    appDataBase = provideAppDatabase(appContext)
                )
            )
        )
    }

    @Provides
    fun getStopUserCaseProvider(
        @ApplicationContext appContext: Context
    ): StopsUseCase {
        // StopRepository takes its local side from favoritesLocalDataSourceDataSourceProvider,
        // which returns a StopsLocalDataSource, and its remote side uses only the JSON service.
        return StopsUseCase(
            stopsRepository = StopRepository(
                appContext = appContext,
                remoteDataSource = stopsRemoteDataSourceDataSourceProvider(
                    appContext,
                    provideRetrofit()
                ),
                localDataSource = favoritesLocalDataSourceDataSourceProvider(
                    appContext,
                    appDataBase = provideAppDatabase(appContext)
                )
            )
        )
    }

    @Provides
    fun howToGetThereUserCaseProvider(
        @ApplicationContext appContext: Context
    ): HowToGetThereUseCase {
        // HowToGetThereRepository is built from the context alone, with no data sources from this
        // module.
        return HowToGetThereUseCase(HowToGetThereRepository(appContext))
    }

    @Provides
    fun getPointsOfSaleUserCaseProvider(): PointsOfSaleUseCase {
        // The points-of-sale service runs on okHttpClientPointOfSale, so its requests pass through
        // AuthorizationInterceptor.
        return PointsOfSaleUseCase(
            pointsOfSaleRepository = PointsOfSaleRepository(
                remoteDataSource = pointsOfSaleRemoteDataSourceDataSourceProvider(
                    provideRetrofitPointsOfSale()
                )
            )
        )
    }

    @Provides
    fun getAlertsUserCaseProvider(): AlertsUseCase {
        // The alerts service shares okHttpClient, and so DefaultInterceptor, with the main JSON
        // service, while using its own base URL.
        return AlertsUseCase(
            alertsRepository = AlertsRepository(
                remoteDataSource = alertsRemoteDataSourceDataSourceProvider(
                    provideRetrofitAlerts()
                )
            )
        )
    }

    @Provides
    fun getBannersUserCaseProvider(): BannersUseCase {
        return BannersUseCase(
            bannersRepository = BannersRepository(
                remoteDataSource = bannersRemoteDataSourceDataSourceProvider(
                    provideRetrofit()
                )
            )
        )
    }

    @Provides
    fun getPopupMessagesUserCaseProvider(): PopupMessagesUseCase {
        // Popup messages go through okHttpClientCCW, the only client that carries CcwInterceptor.
        return PopupMessagesUseCase(
            popupMessagesRepository = PopupMessagesRepository(
                remoteDataSource = popupMessagesRemoteDataSourceDataSourceProvider(
                    provideRetrofitCCW()
                )
            )
        )
    }

    @Provides
    fun getAnalyticsUserCaseProvider(
        @ApplicationContext appContext: Context
    ): AnalyticsUseCase {
        // provideAnalytics is called directly; it returns FirebaseAnalytics.getInstance for the
        // context, so the instance is the SDK's own shared one.
        return AnalyticsUseCase(
            analyticsRepository = AnalyticsRepository(
                provideAnalytics(appContext)
            )
        )
    }

    @Provides
    fun correspondencesUserCaseProvider(
        @ApplicationContext appContext: Context
    ): ConnectionsUseCase {
        // Both repositories are new here, and their local sources sit on the same cached
        // AppDatabase.
        return ConnectionsUseCase(
            routesRepository = LinesRepository(
                appContext = appContext,
                remoteDataSource = routesRemoteDataSourceDataSourceProvider(
                    appContext,
                    provideRetrofit(),
                    provideRetrofitXML()
                ),
                localDataSource = routesLocalDataSourceDataSourceProvider(
                    appContext,
                    appDataBase = provideAppDatabase(appContext)
                )
            ),
            stopRepository = StopRepository(
                appContext = appContext,
                remoteDataSource = stopsRemoteDataSourceDataSourceProvider(
                    appContext,
                    provideRetrofit()
                ),
                localDataSource = favoritesLocalDataSourceDataSourceProvider(
                    appContext,
                    appDataBase = provideAppDatabase(appContext)
                )
            )
        )
    }

    @Provides
    fun arrivalTimesUserCaseProvider(
        @ApplicationContext appContext: Context
    ): ArrivalTimesUseCase {
        // The arguments are positional, so their order must match ArrivalTimesUseCase's
        // constructor: a LinesRepository, then a StopRepository, then a second LinesRepository
        // built the same way but as a separate object.
        return ArrivalTimesUseCase(
            LinesRepository(
                appContext = appContext,
                remoteDataSource = routesRemoteDataSourceDataSourceProvider(
                    appContext,
                    provideRetrofit(),
                    provideRetrofitXML()
                ),
                localDataSource = routesLocalDataSourceDataSourceProvider(
                    appContext,
                    appDataBase = provideAppDatabase(appContext)
                )
            ),
            StopRepository(
                appContext = appContext,
                remoteDataSource = stopsRemoteDataSourceDataSourceProvider(
                    appContext,
                    provideRetrofit()
                ),
                localDataSource = favoritesLocalDataSourceDataSourceProvider(
                    appContext,
                    appDataBase = provideAppDatabase(appContext)
                )
            ),
            LinesRepository(
                appContext = appContext,
                remoteDataSource = routesRemoteDataSourceDataSourceProvider(
                    appContext,
                    provideRetrofit(),
                    provideRetrofitXML()
                ),
                localDataSource = routesLocalDataSourceDataSourceProvider(
                    appContext,
                    appDataBase = provideAppDatabase(appContext)
                )
            )
        )
    }

    @Provides
    fun estimatedTimesUserCaseProvider(
        @ApplicationContext appContext: Context
    ): EstimatedTimesUseCase {
        // Named arguments, so the order of the two repositories here need not follow the
        // constructor.
        return EstimatedTimesUseCase(
            routesRepository = LinesRepository(
                appContext = appContext,
                remoteDataSource = routesRemoteDataSourceDataSourceProvider(
                    appContext,
                    provideRetrofit(),
                    provideRetrofitXML()
                ),
                localDataSource = routesLocalDataSourceDataSourceProvider(
                    appContext,
                    appDataBase = provideAppDatabase(appContext)
                )
            ),
            stopRepository = StopRepository(
                appContext = appContext,
                remoteDataSource = stopsRemoteDataSourceDataSourceProvider(
                    appContext,
                    provideRetrofit()
                ),
                localDataSource = favoritesLocalDataSourceDataSourceProvider(
                    appContext,
                    appDataBase = provideAppDatabase(appContext)
                )
            )
        )
    }

    @Provides
    fun theoreticalTimesUserCaseProvider(
        @ApplicationContext appContext: Context
    ): TheoreticalTimesUseCase {
        // Here the stop repository is written before the lines repository; since the arguments are
        // named, that does not change which parameter receives which.
        return TheoreticalTimesUseCase(
            stopRepository = StopRepository(
                appContext = appContext,
                remoteDataSource = stopsRemoteDataSourceDataSourceProvider(
                    appContext,
                    provideRetrofit()
                ),
                localDataSource = favoritesLocalDataSourceDataSourceProvider(
                    appContext,
                    appDataBase = provideAppDatabase(appContext)
                )
            ),
            linesRepository = LinesRepository(
                appContext = appContext,
                remoteDataSource = routesRemoteDataSourceDataSourceProvider(
                    appContext,
                    provideRetrofit(),
                    provideRetrofitXML()
                ),
                localDataSource = routesLocalDataSourceDataSourceProvider(
                    appContext,
                    appDataBase = provideAppDatabase(appContext)
                )
            )
        )
    }

    @Provides
    fun occupationsUserCaseProvider(
        @ApplicationContext appContext: Context
    ): GetOccupationsUseCase {
        // Only the routes side is wired; this use case gets no StopRepository.
        return GetOccupationsUseCase(
            routesRepository = LinesRepository(
                appContext = appContext,
                remoteDataSource = routesRemoteDataSourceDataSourceProvider(
                    appContext,
                    provideRetrofit(),
                    provideRetrofitXML()
                ),
                localDataSource = routesLocalDataSourceDataSourceProvider(
                    appContext,
                    appDataBase = provideAppDatabase(appContext)
                )
            )
        )
    }

    @Provides
    fun busPositionsUserCaseProvider(): BusPositionsUseCase {
        // Bus positions come from the main JSON service alone and have no local data source.
        return BusPositionsUseCase(
            busPositionsRepository = BusPositionsRepository(
                remoteDataSource = busPositionsRemoteDataSourceProvider(
                    provideRetrofit()
                )
            )
        )
    }

    @Provides
    fun googlePlacesUserCaseProvider(): GooglePlacesUseCase {
        // Uses the Places nearby-search service, whose client is okHttpClient, the same client as
        // the main JSON service.
        return GooglePlacesUseCase(
            googlePlacesRepository = GooglePlacesRepository(
                remoteDataSource = googlePlacesRemoteDataSourceDataSourceProvider(
                    provideRetrofitGooglePlaces()
                )
            )
        )
    }

    @Provides
    fun getPlannedConfigUseCaseProvider(): GetPlannedConfigUseCase {
        // The planned-config chain is typed through PlannedConfigRemoteDataSourceInterface and
        // runs on okHttpClientTokenConfig.
        return GetPlannedConfigUseCase(
            configRepository = PlannedConfigRepository(
                remoteDataSource = plannedConfigRemoteDataSourceProvider(
                    provideRetrofitConfig()
                )
            )
        )
    }

    // DI Local Data Source
    @Provides
    fun provideRoutesLocalDataInterface(
        @ApplicationContext context: Context,
        database: AppDatabase
    ): RoutesLocalDataInterface {
        // Binds the routes interface to the concrete local source; the database comes from Dagger,
        // not from the cached field.
        return RoutesLocalDataSource(
            appContext = context,
            appDatabase = database
        )
    }

    @Provides
    fun provideStopsLocalDataInterface(
        database: AppDatabase,
        @ApplicationContext context: Context
    ): StopsLocalDataInterface {
        // Passed by position, context first, even though this provider lists database first; the
        // order must match StopsLocalDataSource's constructor.
        return StopsLocalDataSource(context, database)
    }

    @Provides
    fun provideIncidentsLocalDataInterface(
        database: AppDatabase,
        @ApplicationContext context: Context
    ): IncidentsLocalDataInterface {
        // Incidents local source on the injected database; no use case built in this module uses
        // it.
        return IncidentsLocalDataSource(
            appContext = context,
            appDatabase = database
        )
    }

    @Provides
    fun favoritesLocalDataSourceDataSourceProvider(
        @ApplicationContext context: Context,
        appDataBase: AppDatabase
    ): StopsLocalDataSource {
        // Returns the concrete StopsLocalDataSource type, the same class bound to
        // StopsLocalDataInterface above, and each call makes a new instance.
        return StopsLocalDataSource(
            appContext = context,
            appDatabase = appDataBase
        )
    }

    @Provides
    fun routesLocalDataSourceDataSourceProvider(
        @ApplicationContext context: Context,
        appDataBase: AppDatabase
    ): RoutesLocalDataSource {
        // Mixes positional context and named appDatabase; the result is the same as the
        // interface-typed provider above.
        return RoutesLocalDataSource(context, appDatabase = appDataBase)
    }

    // DI RemoteDataSource

    @Provides
    fun routesRemoteDataSourceDataSourceProvider(
        @ApplicationContext context: Context,
        remoteClient: VillavesaService,
        remoteClientXML: XMLService
    ): RoutesRemoteDataSource {
        // Routes are the only remote source that gets both the JSON service and the XML service.
        return RoutesRemoteDataSource(
            appContext = context,
            villavesaService = remoteClient,
            xmlService = remoteClientXML
        )
    }

    @Provides
    fun stopsRemoteDataSourceDataSourceProvider(
        @ApplicationContext context: Context,
        remoteClient: VillavesaService
    ): StopsRemoteDataSource {
        // Context and JSON service are passed by position, in that order.
        return StopsRemoteDataSource(context, remoteClient)
    }

    @Provides
    fun pointsOfSaleRemoteDataSourceDataSourceProvider(
        remoteClient: VillavesaPointsOfSaleService
    ): PointsOfSaleRemoteDataSource {
        // The client passed here is expected to be the one with AuthorizationInterceptor, as
        // provideRetrofitPointsOfSale builds it.
        return PointsOfSaleRemoteDataSource(remoteClient)
    }

    @Provides
    fun alertsRemoteDataSourceDataSourceProvider(
        remoteClient: VillavesaAlertsService
    ): AlertsRemoteDataSource {
        // Wraps the alerts service alone.
        return AlertsRemoteDataSource(remoteClient)
    }

    fun alertsCITRemoteDataSourceDataSourceProvider(
        remoteClientToken: VillavesaCITTokenService,
        remoteClientAlerts: VillavesaCITAlertsService,
        preferenceRepository: PreferenceRepository
    ): AlertsCITRemoteDataSource {
        return AlertsCITRemoteDataSource(remoteClientToken, remoteClientAlerts, preferenceRepository)
    }

    @Provides
    fun bannersRemoteDataSourceDataSourceProvider(
        remoteClient: VillavesaService
    ): BannerRemoteDataSource {
        // Banners are read through the main JSON service.
        return BannerRemoteDataSource(remoteClient)
    }

    @Provides
    fun popupMessagesRemoteDataSourceDataSourceProvider(
        remoteClient2: VillavesaCCWService
    ): PopupMessagesRemoteDataSource {
        // Wraps the CCW service alone.
        return PopupMessagesRemoteDataSource(remoteClient2)
    }

    @Provides
    fun busPositionsRemoteDataSourceProvider(
        remoteClient: VillavesaService
    ): BusPositionsRemoteDataSource {
        // Wraps the main JSON service for bus positions.
        return BusPositionsRemoteDataSource(remoteClient)
    }

    @Provides
    fun googlePlacesRemoteDataSourceDataSourceProvider(
        remoteClient: GooglePlacesService
    ): GooglePlacesRemoteDataSource {
        // Wraps the Places service alone.
        return GooglePlacesRemoteDataSource(remoteClient)
    }

    @Provides
    fun plannedConfigRemoteDataSourceProvider(
        remoteClient: VillavesaPlannedConfigService
    ): PlannedConfigRemoteDataSourceInterface {
        // Declared as the interface type, so callers depend on the interface and not on
        // PlannedConfigRemoteDataSource itself.
        return PlannedConfigRemoteDataSource(remoteClient)
    }

    // DI Provider

    private var appDatabase: AppDatabase? = null

    @Provides
    @Singleton
    @Synchronized
    fun provideAppDatabase(
        @ApplicationContext context: Context
    ): AppDatabase {
        // Migrations from DatabaseMigrations.ALL_MIGRATIONS run first; an upgrade that starts at
        // schema versions 1 to 6 and has no migration path may drop and recreate the tables,
        // losing the stored data.
        return appDatabase ?: Room.databaseBuilder(
            context,
            AppDatabase::class.java, "app_database"
        ).addMigrations(*DatabaseMigrations.ALL_MIGRATIONS)
            .fallbackToDestructiveMigrationFrom(1, 2, 3, 4, 5, 6)
            .build().also { appDatabase = it }
    }

    /**
     * The token client has logging and curl interceptors only; AuthorizationInterceptor receives a
     * service built on it, so requests made through that service do not pass through the
     * interceptor again.
     */
    private val okHttpClientToken = okHttpClientBase
        .addCurlInterceptor()
        .build()

    /**
     * TokenConfigInterceptor runs after the logging interceptor, so any headers it adds do not
     * appear in the HEADERS log, but the curl interceptor, added last, sees them.
     */
    private val okHttpClientTokenConfig = okHttpClientBase
        .addInterceptor(TokenConfigInterceptor())
        .addCurlInterceptor()
        .build()

    /**
     * The shared client for the main JSON, alerts and Places services; DefaultInterceptor sits
     * between logging and curl.
     */
    private val okHttpClient = okHttpClientBase
        .addInterceptor(DefaultInterceptor())
        .addCurlInterceptor()
        .build()

    // Reads the whole response body and hands it on as a fresh body
    private val okHttpClientXML = okHttpClientBase
        .addInterceptor { chain ->
            val originalResponse = chain.proceed(chain.request())
            // body can be null, for example on some responses that carry no content, so the
            // following steps use safe calls.
            val responseBody = originalResponse.body
            // string() reads the whole stream and closes it, so the original body cannot be read
            // again; a missing body becomes the empty string.
            val originalResponseString = responseBody?.string().orEmpty()

            // The new body keeps the original media type, or none if the original had none or was
            // null, and holds the text already read.
            val newResponseBody = originalResponseString.toResponseBody(responseBody?.contentType())
            // Only the body is replaced; status, headers and request stay those of the original
            // response.
            originalResponse.newBuilder().body(newResponseBody).build()
        }
        .addCurlInterceptor()
        .build()

    /**
     * The client used only for the CCW messages service.
     */
    private val okHttpClientCCW = okHttpClientBase
        .addInterceptor(CcwInterceptor())
        .addCurlInterceptor()
        .build()

    /**
     * provideRetrofitToken is called while this field is built, which reads okHttpClientToken;
     * that field is declared earlier, so it already holds a client, and moving it below this one
     * would leave it null at this point.
     */
    private val okHttpClientPointOfSale = okHttpClientBase
        .addInterceptor(AuthorizationInterceptor(provideRetrofitToken()))
        .addCurlInterceptor()
        .build()

    /**
     * Extension used by every shared client so the curl logger is always the last interceptor
     * added, after any request changes made by the earlier ones.
     */
    fun OkHttpClient.Builder.addCurlInterceptor(): OkHttpClient.Builder {
        // A new CurlInterceptor with a new CurlLogger is made for each client.
        return this.addInterceptor(CurlInterceptor(CurlLogger()))
    }

    /**
     * A getter with no backing field, so each read returns a new builder with its own HEADERS
     * logger; this keeps interceptors from piling up across clients, and lets fields declared
     * above it use it during construction.
     */
    private val okHttpClientBase: OkHttpClient.Builder
        get() = OkHttpClient.Builder().addInterceptor(
            HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.HEADERS }
        )

    /**
     * Singleton for Dagger, but every direct call from this class, such as in the use-case
     * providers, builds a new Retrofit and service.
     */
    @Provides
    @Singleton
    fun provideRetrofit(): VillavesaService =
        Retrofit.Builder()
            .baseUrl("https://transit-data.example/")
            .client(okHttpClient)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
            .create(VillavesaService::class.java)

    /**
     * Planned configuration has its own base URL and the TokenConfigInterceptor client.
     */
    @Provides
    @Singleton
    fun provideRetrofitConfig(): VillavesaPlannedConfigService =
        Retrofit.Builder()
            .baseUrl("https://admin.bus-operator.example/")
            .client(okHttpClientTokenConfig)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
            .create(VillavesaPlannedConfigService::class.java)


    /**
     * Same base URL as provideRetrofit, but responses go through the body-copying XML client and a
     * SimpleXml converter created non-strict, which does not reject elements the model does not
     * map.
     */
    @Provides
    @Singleton
    fun provideRetrofitXML(): XMLService =
        Retrofit.Builder()
            .baseUrl("https://transit-data.example/")
            .client(okHttpClientXML)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(SimpleXmlConverterFactory.createNonStrict())
            .build()
            .create(XMLService::class.java)

    /**
     * Not scoped, so each injection or call creates a new service.
     */
    @Provides
    fun provideRetrofitCCW(): VillavesaCCWService =
        Retrofit.Builder()
            .baseUrl("https://messages.app-backend.example/")
            .client(okHttpClientCCW)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
            .create(VillavesaCCWService::class.java)

    /**
     * Same base URL as provideRetrofitToken; the two differ only in the client, and only this one
     * carries AuthorizationInterceptor.
     */
    @Provides
    fun provideRetrofitPointsOfSale(): VillavesaPointsOfSaleService =
        Retrofit.Builder()
            .baseUrl("https://api.transport-authority.example/")
            .client(okHttpClientPointOfSale)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
            .create(VillavesaPointsOfSaleService::class.java)

    /**
     * Returns the points-of-sale service type, built for fetching tokens; it is passed to
     * AuthorizationInterceptor when okHttpClientPointOfSale is built.
     */
    @Provides
    fun provideRetrofitToken(): VillavesaPointsOfSaleService =
        Retrofit.Builder()
            .baseUrl("https://api.transport-authority.example/")
            .client(okHttpClientToken)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
            .create(VillavesaPointsOfSaleService::class.java)

    /**
     * Alerts use the shared okHttpClient and Gson.
     */
    @Provides
    fun provideRetrofitAlerts(): VillavesaAlertsService =
        Retrofit.Builder()
            .baseUrl("https://www.bus-info.example/")
            .client(okHttpClient)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
            .create(VillavesaAlertsService::class.java)

    /**
     * Builds its own client instead of using okHttpClientBase, so it has no curl interceptor and
     * logs at BASIC level only.
     */
    @Provides
    fun provideCitTokenService(): VillavesaCITTokenService {
        val logging =
            HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }
        // A new client on each call, with no connection pool shared with the clients above.
        val client = OkHttpClient.Builder().addInterceptor(logging).build()

        // No CoroutineCallAdapterFactory is added, so Deferred return types are not adapted for
        // this service, and Gson is used with default settings.
        return Retrofit.Builder()
            .baseUrl("https://idp.bus-operator.example/realms/cit-production/protocol/openid-connect/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(VillavesaCITTokenService::class.java)
    }

    /**
     * The CIT alerts client logs full bodies; logging is added before CitInterceptor, so the
     * logged request is the one before CitInterceptor changes it.
     */
    @Provides
    fun provideCitService(): VillavesaCITAlertsService {
        val logging =
            HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }
        // The decoder skips unknown keys, reads missing nullable fields as null, uses a property's
        // default when it gets a null or unknown enum value where that does not fit, and accepts
        // loosely formatted JSON.
        val json = Json { ignoreUnknownKeys = true;explicitNulls = false; coerceInputValues = true; isLenient = true }

        val client = OkHttpClient.Builder()
            .addInterceptor(logging)
            .addInterceptor(CitInterceptor())
            .build()

        // Uses a kotlinx.serialization converter for the JSON media type instead of Gson, and adds
        // no coroutine call adapter.
        return Retrofit.Builder()
            .baseUrl("https://cit.bus-operator.example/siri/siri-sx/")
            .client(client)
            .addConverterFactory(
                json.asConverterFactory(
                    "application/json".toMediaType()
                )
            )
            .build()
            .create(VillavesaCITAlertsService::class.java)
    }

    /**
     * The Places base URL ends at the nearby-search path, so method paths in GooglePlacesService
     * resolve under it.
     */
    @Provides
    fun provideRetrofitGooglePlaces(): GooglePlacesService =
        Retrofit.Builder()
            .baseUrl("https://maps.googleapis.com/maps/api/place/nearbysearch/")
            .client(okHttpClient)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
            .create(GooglePlacesService::class.java)

    /**
     * Scoped as singleton, and getInstance also returns the SDK's shared instance, so direct calls
     * give the same object.
     */
    @Singleton
    @Provides
    fun provideAnalytics(
        @ApplicationContext context: Context,
    ): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }

    /**
     * A dispatcher for database work that lets at most one coroutine run on it at a time.
     */
    object DatabaseDispatcher {
        /**
         * limitedParallelism(1) on IO uses IO threads but runs one task at a time in order of
         * dispatch, so work sent here cannot overlap.
         */
        @OptIn(ExperimentalCoroutinesApi::class)
        val io: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)
    }
}
