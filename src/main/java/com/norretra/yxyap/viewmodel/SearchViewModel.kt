/*
 * Holds no state; each search call is passed straight to the SearchRepository instance and its
 * LiveData is returned as is.
 */
package com.norretra.yxyap.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.data.remote.SearchRepository
import com.norretra.yxyap.bean.SearchInfo
import com.norretra.yxyap.net.Resource

/** Search screen: one page of courses matching a keyword. */
class SearchViewModel : ViewModel() {

    /**
     * A null keyword is passed on unchanged.
     */
    fun requestSearch(page: Int, pageSize: Int, keyword: String?): LiveData<Resource<List<SearchInfo>>> =
        SearchRepository.Companion.getInstance().search(page, pageSize, keyword)
}
