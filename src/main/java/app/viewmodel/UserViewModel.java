/*
 * Forwards login and profile requests to the UserRepository singleton and caches nothing.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.norretra.yxyap.bean.LoginInfo;
import com.norretra.yxyap.bean.UserInfo;
import com.norretra.yxyap.net.Resource;

import app.data.remote.UserRepository;

/** Login screen and the study tab's user header. */
public final class UserViewModel extends ViewModel {

    public LiveData<Resource<LoginInfo>> login(String account, String password) {
        // The account and password are passed on unchanged, and a success carries the token in
        // LoginInfo.
        return UserRepository.Companion.getInstance().login(account, password);
    }

    public LiveData<Resource<UserInfo>> getUserInfo() {
        return UserRepository.Companion.getInstance().getUserInfo();
    }
}
