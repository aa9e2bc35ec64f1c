package com.norretra.yxyap.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.data.remote.VersionRepository
import com.norretra.yxyap.bean.ProductVersionInfo
import com.norretra.yxyap.net.Resource

class AppViewModel : ViewModel() {

    /** The newest served version; the request is made when this is first read. */
    val versionLiveData: LiveData<Resource<ProductVersionInfo>> by lazy {
        VersionRepository.getInstance().fetchVersion()
    }
}
