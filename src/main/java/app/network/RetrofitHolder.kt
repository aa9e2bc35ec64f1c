/*
 * Assembles a Retrofit instance from a base URL, a prepared OkHttp client, the Gson body converter
 * and the RxJava 2 call adapter.
 */
package app.network;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

class RetrofitHolder(url: String, client: OkHttpClient, gsonFactory: GsonConverterFactory,
                     rxJavaCallAdapterFactory: RxJava2CallAdapterFactory) {

    /**
     * Retrofit rejects a base URL whose path does not end with a slash.
     */
    val retrofit: Retrofit = Retrofit.Builder().apply {
        baseUrl(url)
        client(client)
        addConverterFactory(gsonFactory)
        addCallAdapterFactory(rxJavaCallAdapterFactory)
    }.build()

}
