/*
 * Fetches the server's product version record and exposes it as LiveData, using a lazily created
 * shared instance reached through getInstance. fetchVersion queues the request and returns at
 * once. VersionCallback later sets Resource.success with the version data, or
 * Resource.fromErrorCode with an error code.
 */
package app.data.remote;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.RetrofitHelper;

import com.norretra.yxyap.bean.ProductVersionInfo;
import com.norretra.yxyap.net.Resource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class VersionRepository {

    companion object {
        private var instance: VersionRepository? = null
            @JvmName("instanceOrNull") get() {
                if (field == null) {
                    synchronized(VersionRepository::class.java) {
                        if (field == null) {
                            field = VersionRepository()
                        }
                    }
                }
                return field
            }

        fun getInstance(): VersionRepository {
            return instance!!
        }
    }

    val apiService = RetrofitHelper.getApiService()

    /**
     * Each call sends a new request and returns its own LiveData, which stays empty until the
     * callback runs, so repeated calls are never merged.
     */
    fun fetchVersion(): LiveData<Resource<ProductVersionInfo>> {
        val liveData = MutableLiveData<Resource<ProductVersionInfo>>()
        apiService.getProductVersion().enqueue(VersionCallback(liveData))
        return liveData
    }

    private class VersionCallback(val liveData: MutableLiveData<Resource<ProductVersionInfo>>) : Callback<Resource<ProductVersionInfo>> {

        /**
         * Network and conversion failures discard the throwable and report the generic
         * Resource.ERROR code with null data.
         */
        override fun onFailure(call: Call<Resource<ProductVersionInfo>>, t: Throwable) {
            liveData.value = Resource.fromErrorCode(Resource.ERROR, null)
        }

        override fun onResponse(call: Call<Resource<ProductVersionInfo>>, response: Response<Resource<ProductVersionInfo>>) {
            Resource.handleResponse(response, { emit(it) }, {
                emit(it)
            })
        }

        private fun emit(data: ProductVersionInfo?) {
            liveData.value = Resource.success(data)
        }

        private fun emit(code: Int) {
            liveData.value = Resource.fromErrorCode(code, null)
        }

    }


}
