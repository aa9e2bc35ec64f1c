/*
 * Wraps the account calls of ApiService so that each one returns a LiveData holder that is filled
 * later. Every public method creates a new holder of type r, enqueues its Retrofit call with a
 * callback class bound to that holder, and returns the holder at once. Each callback turns a
 * transport failure into a Resource built from Resource.ERROR. A received response goes to
 * Resource.Companion.handleResponse with two nested handlers: one wraps the decoded body with
 * success, and one wraps an int code with fromErrorCode.
 */
package app.data.remote;

import androidx.lifecycle.LiveData;

import b.r.r;

import com.norretra.yxyap.bean.LoginInfo;
import com.norretra.yxyap.bean.UserInfo;
import com.norretra.yxyap.net.Resource;

import app.network.ApiService;
import app.network.RetrofitHelper;

import f.q2.s.l;
import f.q2.t.i0;
import f.q2.t.j0;
import f.y1;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserRepository {
/**
 * Stays null until Companion.getInstance assigns it on its first call.
 */
public static UserRepository instance;
public static final Companion Companion = new Companion();

/**
 * Fetched from RetrofitHelper once per repository, so every request of this instance goes through
 * the same ApiService.
 */
@j.b.a.d_2
private final ApiService api = RetrofitHelper.INSTANCE.getApiService();

@j.b.a.d_2
public final ApiService getApi() {
return this.api;
}

@j.b.a.d_2
public final LiveData<Resource<LoginInfo>> login(@j.b.a.e_2 String username, @j.b.a.e_2 String password) {
r<Resource<LoginInfo>> liveData = new r<>();
// enqueue returns at once, and the returned holder stays empty until LoginCallback gets a response
// or a failure, so observers only see a later value.
this.api.login(username, password).enqueue(new LoginCallback(liveData));
return liveData;
}

@j.b.a.d_2
public final LiveData<Resource<LoginInfo>> changePassword(@j.b.a.e_2 String oldPwd, @j.b.a.e_2 String newPwd) {
r<Resource<LoginInfo>> liveData = new r<>();
// The password change is decoded as LoginInfo, the same type as login, and both strings go to
// updatePassword unchanged.
this.api.updatePassword(oldPwd, newPwd).enqueue(new ChangePasswordCallback(liveData));
return liveData;
}

@j.b.a.d_2
public final LiveData<Resource<Object>> uploadFile(@j.b.a.d_2 String filePath) {
i0.q(filePath, "filePath");
r<Resource<Object>> liveData = new r<>();
File file = new File(filePath);
MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
// okhttp reads the file only when the request body is written, so a missing or unreadable path
// shows up later in onFailure, not here.
RequestBody create = RequestBody.create(MediaType.parse("multipart/form-data"), file);
builder.addFormDataPart("file", file.getName(), create);
// Only the part list is handed on, here exactly one part; for filePath /sdcard/a.jpg it is a field
// named file with filename a.jpg.
List<MultipartBody.Part> parts = builder.build().parts();
this.api.uploadHeadImage(parts).enqueue(new UploadCallback(liveData));
return liveData;
}

@j.b.a.d_2
public final LiveData<Resource<UserInfo>> getUserInfo() {
r<Resource<UserInfo>> liveData = new r<>();
this.api.getUserInfo().enqueue(new UserInfoCallback(liveData));
return liveData;
}

public static final class Companion {
private Companion() {
}

@j.b.a.d_2
public final UserRepository getInstance() {
if (instance == null) {
// The null check is repeated inside the class lock because another thread may have assigned
// instance while this one waited.
synchronized (UserRepository.class) {
if (instance == null) {
instance = new UserRepository();
}
}
}
UserRepository repository = instance;
if (repository == null) {
i0.K();
}
return repository;
}
}

/**
 * Keeps the holder from getUserInfo; the nested handlers write into it through this field.
 */
private static final class UserInfoCallback implements Callback<Resource<UserInfo>> {
private final r<Resource<UserInfo>> liveData;

public UserInfoCallback(r<Resource<UserInfo>> liveData) {
this.liveData = liveData;
}

/**
 * The throwable is dropped, so a timeout and a refused connection both end as the same
 * Resource.ERROR result with no data.
 */
public void onFailure(@j.b.a.d_2 Call<Resource<UserInfo>> call, @j.b.a.d_2 Throwable th) {
i0.q(call, "call");
i0.q(th, "t");
this.liveData.m(Resource.Companion.fromErrorCode(Resource.ERROR, null));
}

public void onResponse(@j.b.a.d_2 Call<Resource<UserInfo>> call, @j.b.a.d_2 Response<Resource<UserInfo>> response) {
i0.q(call, "call");
i0.q(response, "response");
// Resource.Companion.handleResponse decides which handler runs; the handlers are created per
// response and hold no state of their own.
Resource.Companion.handleResponse(response, new UserInfoSuccess(), new UserInfoError());
}

private final class UserInfoSuccess extends j0 implements l {
UserInfoSuccess() {
super(1);
}

/**
 * N casts its argument to UserInfo, so a body of another type makes this throw ClassCastException.
 */
@Override
public Object N(Object obj) {
handle((UserInfo) obj);
return y1.a;
}

public final void handle(@j.b.a.e_2 UserInfo userInfo) {
liveData.m(Resource.Companion.success(userInfo));
}
}

private final class UserInfoError extends j0 implements l {
UserInfoError() {
super(1);
}

/**
 * N unboxes any Number, so an Integer 401 and a Long 401L both become fromErrorCode(401, null).
 */
@Override
public Object N(Object obj) {
handle(((Number) obj).intValue());
return y1.a;
}

public final void handle(int code) {
liveData.m(Resource.Companion.fromErrorCode(code, null));
}
}
}

private static final class UploadCallback implements Callback<Resource<Object>> {
private final r<Resource<Object>> liveData;

public UploadCallback(r<Resource<Object>> liveData) {
this.liveData = liveData;
}

/**
 * Same failure path as the other callbacks, but it also prints the stack trace.
 */
public void onFailure(@j.b.a.d_2 Call<Resource<Object>> call, @j.b.a.d_2 Throwable th) {
i0.q(call, "call");
i0.q(th, "t");
this.liveData.m(Resource.Companion.fromErrorCode(Resource.ERROR, null));
th.printStackTrace();
}

public void onResponse(@j.b.a.d_2 Call<Resource<Object>> call, @j.b.a.d_2 Response<Resource<Object>> response) {
i0.q(call, "call");
i0.q(response, "response");
Resource.Companion.handleResponse(response, new UploadSuccess(), new UploadError());
}

private final class UploadSuccess extends j0 implements l {
UploadSuccess() {
super(1);
}

/**
 * No cast here: the upload body is passed on as a plain Object, so any type that handleResponse
 * supplies is accepted.
 */
@Override
public Object N(Object obj) {
handle(obj);
return y1.a;
}

public final void handle(@j.b.a.e_2 Object obj) {
liveData.m(Resource.Companion.success(obj));
}
}

private final class UploadError extends j0 implements l {
UploadError() {
super(1);
}

@Override
public Object N(Object obj) {
handle(((Number) obj).intValue());
return y1.a;
}

public final void handle(int code) {
liveData.m(Resource.Companion.fromErrorCode(code, null));
}
}
}

/**
 * Mirrors LoginCallback step for step; only the holder comes from changePassword.
 */
private static final class ChangePasswordCallback implements Callback<Resource<LoginInfo>> {
private final r<Resource<LoginInfo>> liveData;

public ChangePasswordCallback(r<Resource<LoginInfo>> liveData) {
this.liveData = liveData;
}

public void onFailure(@j.b.a.d_2 Call<Resource<LoginInfo>> call, @j.b.a.d_2 Throwable th) {
i0.q(call, "call");
i0.q(th, "t");
this.liveData.m(Resource.Companion.fromErrorCode(Resource.ERROR, null));
}

public void onResponse(@j.b.a.d_2 Call<Resource<LoginInfo>> call, @j.b.a.d_2 Response<Resource<LoginInfo>> response) {
i0.q(call, "call");
i0.q(response, "response");
Resource.Companion.handleResponse(response, new ChangePasswordSuccess(), new ChangePasswordError());
}

private final class ChangePasswordSuccess extends j0 implements l {
ChangePasswordSuccess() {
super(1);
}

@Override
public Object N(Object obj) {
handle((LoginInfo) obj);
return y1.a;
}

public final void handle(@j.b.a.e_2 LoginInfo loginInfo) {
liveData.m(Resource.Companion.success(loginInfo));
}
}

private final class ChangePasswordError extends j0 implements l {
ChangePasswordError() {
super(1);
}

@Override
public Object N(Object obj) {
handle(((Number) obj).intValue());
return y1.a;
}

public final void handle(int code) {
liveData.m(Resource.Companion.fromErrorCode(code, null));
}
}
}

/**
 * Bound to one login call; its handlers fill that call's holder with success(loginInfo) or
 * fromErrorCode(code, null).
 */
private static final class LoginCallback implements Callback<Resource<LoginInfo>> {
private final r<Resource<LoginInfo>> liveData;

public LoginCallback(r<Resource<LoginInfo>> liveData) {
this.liveData = liveData;
}

public void onFailure(@j.b.a.d_2 Call<Resource<LoginInfo>> call, @j.b.a.d_2 Throwable th) {
i0.q(call, "call");
i0.q(th, "t");
this.liveData.m(Resource.Companion.fromErrorCode(Resource.ERROR, null));
}

public void onResponse(@j.b.a.d_2 Call<Resource<LoginInfo>> call, @j.b.a.d_2 Response<Resource<LoginInfo>> response) {
i0.q(call, "call");
i0.q(response, "response");
Resource.Companion.handleResponse(response, new LoginSuccess(), new LoginError());
}

private final class LoginSuccess extends j0 implements l {
LoginSuccess() {
super(1);
}

@Override
public Object N(Object obj) {
handle((LoginInfo) obj);
return y1.a;
}

public final void handle(@j.b.a.e_2 LoginInfo loginInfo) {
liveData.m(Resource.Companion.success(loginInfo));
}
}

private final class LoginError extends j0 implements l {
LoginError() {
super(1);
}

@Override
public Object N(Object obj) {
handle(((Number) obj).intValue());
return y1.a;
}

public final void handle(int code) {
liveData.m(Resource.Companion.fromErrorCode(code, null));
}
}
}
}
