/*
 * Fetches the user's profile and changes the password through the UserRepository singleton.
 */
package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.norretra.yxyap.bean.LoginInfo;
import com.norretra.yxyap.bean.UserInfo;
import com.norretra.yxyap.net.Resource;

import app.data.remote.UserRepository;

/** Mine tab and change-password screen. */
public final class MineViewModel extends ViewModel {

    public LiveData<Resource<UserInfo>> getUserInfo() {
        // Makes the same request as UserViewModel.getUserInfo.
        return UserRepository.Companion.getInstance().getUserInfo();
    }

    /** The answer carries the new token. */
    public LiveData<Resource<LoginInfo>> changePsw(String oldPsw, String newPsw) {
        // Both passwords go to the repository as given, with no checks here.
        return UserRepository.Companion.getInstance().changePassword(oldPsw, newPsw);
    }
}
