/*
 * Keeps the category tab's list across configuration changes and starts category fetches through
 * the repository singleton.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.norretra.yxyap.bean.CategoryInfo;
import com.norretra.yxyap.net.Resource;

import java.util.List;

import app.data.remote.CategoryRepository;

/** Category tab data: the knowledge types, and the last list loaded successfully. */
public final class CategoryViewModel extends ViewModel {
    /**
     * Stays null until the screen stores a load through setCategories.
     */
    private List<CategoryInfo> categories;

    public List<CategoryInfo> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoryInfo> categories) {
        this.categories = categories;
    }

    /**
     * Returns the repository's LiveData without storing the result here, so the caller hands a
     * success to setCategories.
     */
    public LiveData<Resource<List<CategoryInfo>>> loadCategories() {
        return CategoryRepository.Companion.getInstance().getCategories();
    }
}
