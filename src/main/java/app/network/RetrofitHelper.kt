/*
 * Builds the single ApiService the app uses. When the object is first touched, createService
 * builds an OkHttp client with 30-second timeouts and the interceptors, wraps it in Retrofit
 * through RetrofitHolder for the configured base URL, and keeps the generated implementation.
 * HeaderInterceptor tags every outgoing request with query parameters. When
 * ServerConfig.debugEnabled is set, the body-level logger writes each exchange through
 * LogInterceptor.
 */
package app.network;

import com.orhanobut.logger.Logger;

import app.config.BuildInfo;
import app.config.ServerConfig;

import app.util.UserPrefs;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

object RetrofitHelper {

    private val TAG = "RetrofitHelper"
    private const val CONNECT_TIMEOUT = 30L
    private const val READ_TIMEOUT = 30L
    private const val WRITE_TIMEOUT = 30L
    val CLIENT_TYPE = "2"

    /**
     * Each call builds a new client and Retrofit instance. Here it runs only once, through the
     * apiService initializer.
     */
    private fun createRetrofit(url: String): Retrofit {
        val okHttpClientBuilder = OkHttpClient().newBuilder().apply {
            connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            // Added before the logger, so logged requests already show the appended query
            // parameters.
            addInterceptor(HeaderInterceptor)
            // The flag is read once, when the client is built, so changing it later has no effect
            // on logging.
            if (ServerConfig.debugEnabled) {
                addInterceptor(HttpLoggingInterceptor(LogInterceptor).apply {
                    level = HttpLoggingInterceptor.Level.BODY // 在测试模式时，才打印请求的输出
                })
            }
        }
        val client: OkHttpClient = okHttpClientBuilder.build()
        val gsonFactory: GsonConverterFactory = GsonConverterFactory.create()
        val rxJavaCallAdapterFactory: RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()
        return RetrofitHolder(url, client, gsonFactory, rxJavaCallAdapterFactory).retrofit
    }

    private fun <T> createService(url: String, clazz: Class<T>): T {
        return createRetrofit(url).create(clazz)
    }

    private val apiService = createService(ServerConfig.BASE_URL, ApiService::class.java)

    private object HeaderInterceptor : Interceptor {

        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            // The token is read from UserPrefs on every request, so a token saved after login
            // applies to the next call without rebuilding the client.
            val url = request.url.newBuilder()
                    .addQueryParameter("version", BuildInfo.VERSION_NAME)
                    .addQueryParameter("client", CLIENT_TYPE)
                    .addQueryParameter("token", UserPrefs.INSTANCE.userToken)
                    .build()

            val newRequest = request.newBuilder().url(url).build()
            // 处理返回
            return chain.proceed(newRequest)
        }
    }

    fun getApiService(): ApiService {
        return apiService
    }

    private object LogInterceptor : HttpLoggingInterceptor.Logger {

        override fun log(it: String) {
            // Lines with these prefixes and blank lines are dropped, except a line starting with {
            // which is printed as formatted JSON. For example, "--> POST ..." goes to Logger.d,
            // while "Content-Type: ..." is discarded.
            if (it.startsWith("Content") || it.startsWith("Empty") || it.startsWith("Transfer") ||
                    it.startsWith("Date") || it.startsWith("Server") || it.startsWith("{") ||
                    it.startsWith("Set-Cookie") || it.isEmpty()) {
                if (it.startsWith("{")) {
                    Logger.json(it)
                }
            } else {
                Logger.d(it)
            }
        }

    }

}
