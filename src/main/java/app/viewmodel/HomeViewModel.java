package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.norretra.yxyap.bean.HomeInfo;
import com.norretra.yxyap.net.Resource;

import java.util.ArrayList;
import java.util.List;

import app.data.remote.HomeRepository;
import app.media.HomePresenter;

/**
 * Home tab data. The server sends hot knowledge with the first page only and pages the new
 * knowledge; on the first page each non-empty group gets its title row.
 */
public final class HomeViewModel extends ViewModel {
    /** The last home info loaded successfully; null until one arrives. */
    private HomeInfo currentHomeInfo;

    public HomeInfo getCurrentHomeInfo() {
        return currentHomeInfo;
    }

    public LiveData<Resource<HomeInfo>> loadHomeInfo(int pageNum, int pageSize) {
        return HomeRepository.Companion.getInstance().fetchHome(pageNum, pageSize);
    }

    /** Turns one loaded page into HomeFragmentRvAdapter rows (title 0, hot 1, new 2). */
    public List<MultiItemEntity> buildItems(HomeInfo info, HomePresenter presenter) {
        currentHomeInfo = info;
        boolean firstPage = presenter.getPageNum() == 1;
        List<MultiItemEntity> items = new ArrayList<>();
        addGroup(items, firstPage ? "热门知识" : null, info.getHotKnowledge());
        addGroup(items, firstPage ? "最新知识" : null, info.getNewKnowledge());
        return items;
    }

    private static void addGroup(List<MultiItemEntity> items, String title, List<? extends MultiItemEntity> group) {
        if (group == null || group.isEmpty()) {
            return;
        }
        if (title != null) {
            items.add(new HomeInfo.Title(title));
        }
        items.addAll(group);
    }
}
