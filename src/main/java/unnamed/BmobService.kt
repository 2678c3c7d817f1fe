/*
 * Declares Bmob's REST endpoints as suspend Retrofit calls and builds the client for them. Every
 * request goes through create's interceptor, which adds the application id and REST key headers.
 * The PUT calls on users/{id} also send a session token under SESSION_TOKEN. PayCode, MyApp and
 * PayInfo objects are read under classes/ with a where query. Responses are decoded by the Moshi
 * instance that create assembles.
 */
package unnamed

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.torritor.period.PeriodApp
import com.torritor.period.R
import com.torritor.period.bmob.model.AlwaysSerializeNullsFactory
import com.torritor.period.bmob.model.BmobAuthData
import com.torritor.period.bmob.model.BmobMyApp
import com.torritor.period.bmob.model.BmobPayCode
import com.torritor.period.bmob.model.BmobPayInfo
import com.torritor.period.bmob.model.BmobResults
import com.torritor.period.bmob.model.BmobSignInUser
import com.torritor.period.bmob.model.BmobSignUpUser
import com.torritor.period.bmob.model.BmobUpdateResult
import com.torritor.period.bmob.model.HiddenFieldReader
import com.torritor.period.data.UserData
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** Bmob's REST API; base URL, application id and REST key are the settings in res/values/accounts.xml. */
interface BmobService {
    @GET("login")
    suspend fun signIn(@Query("username") userName: String, @Query("password") password: String): BmobSignInUser?

    @POST("users")
    suspend fun signUp(@Body user: UserData): BmobSignUpUser

    /**
     * Posts to the same path as signUp, and only the body differs. The Response wrapper lets a
     * caller read the HTTP status and error body instead of getting an exception on a non-2xx
     * answer.
     */
    @POST("users")
    suspend fun loginWithAuthData(@Body authData: MutableMap<String, BmobAuthData>): Response<BmobSignInUser>

    /**
     * The where filter goes as a query parameter, which Retrofit URL-encodes. Callers pass the
     * query text already built.
     */
    @GET("users")
    suspend fun queryUsers(@Query("where") where: String): BmobResults<BmobSignInUser>?

    @PUT("users/{id}")
    suspend fun updateUserData(@Header(SESSION_TOKEN) sessionToken: String, @Path("id") id: String, @Body data: Any): BmobUpdateResult?

    @PUT("users/{id}")
    suspend fun updateUserBinding(@Header(SESSION_TOKEN) sessionToken: String, @Path("id") id: String, @Body data: MutableMap<String, Any>): BmobUpdateResult?

    @PUT("users/{id}")
    suspend fun updateAuthData(@Header(SESSION_TOKEN) sessionToken: String, @Path("id") id: String, @Body data: MutableMap<String, Any?>): BmobUpdateResult?

    @PUT("users/{id}")
    suspend fun updateUserInfo(@Header(SESSION_TOKEN) sessionToken: String, @Path("id") id: String, @Body data: MutableMap<String, String>): BmobUpdateResult?

    @GET("classes/PayCode")
    suspend fun queryPayCodes(@Query("where") where: String, @Query("limit") limit: Int): BmobResults<BmobPayCode>?

    @PUT("classes/PayCode/{objectId}")
    suspend fun updateObject(@Path("objectId") objectId: String, @Body data: MutableMap<String, Any?>): BmobUpdateResult?

    @GET("classes/MyApp")
    suspend fun getAppList(): BmobResults<BmobMyApp>?

    @GET("classes/PayInfo")
    suspend fun queryPayInfo(@Query("where") where: String): BmobResults<BmobPayInfo>?

    companion object {
        // Header name under which the per-user session token travels on the users/{id} updates.
        const val SESSION_TOKEN = "X-Bmob-Session-Token"

        // Each call builds a fresh OkHttp client and Retrofit instance. It reads string resources
        // from PeriodApp.getInstance(), so the application object must exist first.
        fun create(): BmobService {
            val context = PeriodApp.getInstance()
            val appId = context.getString(R.string.bmob_application_id)
            val restKey = context.getString(R.string.bmob_rest_api_key)
            // header() replaces any value of the same name, so each request carries exactly one id
            // and one key.
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("X-Bmob-Application-Id", appId)
                        .header("X-Bmob-REST-API-Key", restKey)
                        .build()
                )
            }.build()
            // Moshi asks factories in the order they were added. The two custom adapters therefore
            // win over the reflective Kotlin adapter for any type they handle.
            val moshi = Moshi.Builder()
                .add(AlwaysSerializeNullsFactory())
                .add(HiddenFieldReader)
                .add(KotlinJsonAdapterFactory())
                .build()
            // Relative paths such as "login" resolve against this resource, and Retrofit requires
            // the base URL to end with "/".
            return Retrofit.Builder()
                .baseUrl(context.getString(R.string.bmob_base_url))
                .client(client)
                .addConverterFactory(MoshiConverterFactory.create(moshi))
                .build()
                .create(BmobService::class.java)
        }
    }
}
