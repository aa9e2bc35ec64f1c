package app.course.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.data.remote.StudyRepository
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.norretra.yxyap.bean.StudyAllInfo
import com.norretra.yxyap.net.Resource

/**
 * One study tab (all / unfinished "0" / finished "1"). list holds every course loaded so far;
 * it stays null until a page arrives, and a first page replaces it.
 */
class StudyAllViewModel : ViewModel() {

    var list: MutableList<StudyAllInfo>? = null
    private var loadingPage = 1

    fun load(page: Int, pageSize: Int, type: String?): LiveData<Resource<List<StudyAllInfo>>> {
        loadingPage = page
        return StudyRepository.Companion.getInstance().getStudyAll(page, pageSize, type)
    }

    /** Records the page just loaded and returns it as StudyAllRvAdapter rows. */
    fun toItems(page: List<StudyAllInfo>): List<MultiItemEntity> {
        val all = list
        if (all == null || loadingPage == 1) {
            list = ArrayList(page)
        } else {
            all.addAll(page)
        }
        return ArrayList<MultiItemEntity>(page)
    }
}
