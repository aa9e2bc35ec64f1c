/*
 * Fetches knowledge categories and paged lists of category items from the server and exposes each
 * result as LiveData. A caller gets the shared instance through getInstance, calls a fetch method
 * and observes the LiveData it returns. The request is queued with Retrofit, and a private
 * callback class later sets either Resource.success with the payload or Resource.fromErrorCode
 * with an error code. Both fetch methods use the one ApiService held by RetrofitHelper.
 */
package app.data.remote;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.network.RetrofitHelper;

import com.norretra.yxyap.bean.CategoryInfo;
import com.norretra.yxyap.bean.CategoryListInfo;
import com.norretra.yxyap.net.Resource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CategoryRepository {

    companion object {
        /**
         * Created lazily by its getter on first read. The null check is repeated inside the class
         * lock so that two threads racing past the outer check still build only one repository.
         */
        private var instance: CategoryRepository? = null
            @JvmName("instanceOrNull") get() {
                if (field == null) {
                    synchronized(CategoryRepository::class.java) {
                        if (field == null) {
                            field = CategoryRepository()
                        }
                    }
                }
                return field
            }

        fun getInstance(): CategoryRepository {
            // The getter above always assigns before returning, so this non-null assertion does
            // not throw.
            return instance!!
        }
    }

    val apiService = RetrofitHelper.getApiService()

    /**
     * Each call returns a fresh LiveData that has no value until the response arrives, so
     * observers of an earlier call never see later pages.
     */
    fun getCategoryList(pageNo: Int, pageSize: Int, childId: Int?, parentId: Int?)
            : LiveData<Resource<List<CategoryListInfo>>> {
        val liveData = MutableLiveData<Resource<List<CategoryListInfo>>>()
        // -1 表示不按该分类过滤
        val secondCategoryId = if (childId == -1) null else childId
        val firstCategoryId = if (parentId == -1) null else parentId
        apiService.getKnowledgeList(pageNo, pageSize, secondCategoryId,
                firstCategoryId).enqueue(CategoryListCallback(liveData))
        return liveData
    }

    fun getCategories(): LiveData<Resource<List<CategoryInfo>>> {
        val liveData = MutableLiveData<Resource<List<CategoryInfo>>>()
        apiService.getKnowledgeTypes().enqueue(CategoryCallback(liveData))
        return liveData
    }

    private class CategoryListCallback(val liveData: MutableLiveData<Resource<List<CategoryListInfo>>>) : Callback<Resource<List<CategoryListInfo>>> {

        /**
         * Transport failures and body conversion errors land here. The cause is only printed, and
         * observers get the generic Resource.ERROR code with no data.
         */
        override fun onFailure(call: Call<Resource<List<CategoryListInfo>>>, t: Throwable) {
            t.printStackTrace()
            liveData.value = Resource.fromErrorCode(Resource.ERROR, null)
        }

        override fun onResponse(call: Call<Resource<List<CategoryListInfo>>>, response: Response<Resource<List<CategoryListInfo>>>) {
            // Resource.handleResponse chooses between the two lambdas. Each one forwards to
            // whichever emit overload matches the value it receives: the payload or an Int error
            // code.
            Resource.handleResponse(response, { emit(it) }, {
                emit(it)
            })
        }

        private fun emit(list: List<CategoryListInfo>?) {
            // Setting value directly relies on Retrofit's Android callback executor delivering
            // callbacks on the main thread.
            liveData.value = Resource.success(list)
        }

        private fun emit(code: Int) {
            liveData.value = Resource.fromErrorCode(code, null)
        }

    }

    private class CategoryCallback(val liveData: MutableLiveData<Resource<List<CategoryInfo>>>) : Callback<Resource<List<CategoryInfo>>> {

        /**
         * Unlike the list callback, this one drops the failure cause without printing it.
         */
        override fun onFailure(call: Call<Resource<List<CategoryInfo>>>, t: Throwable) {
            liveData.value = Resource.fromErrorCode(Resource.ERROR, null)
        }

        override fun onResponse(call: Call<Resource<List<CategoryInfo>>>, response: Response<Resource<List<CategoryInfo>>>) {
            Resource.handleResponse(response, { emit(it) }, {
                emit(it)
            })
        }

        private fun emit(list: List<CategoryInfo>?) {
            liveData.value = Resource.success(list)
        }

        private fun emit(code: Int) {
            liveData.value = Resource.fromErrorCode(code, null)
        }

    }
}
