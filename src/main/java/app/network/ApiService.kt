/*
 * Declares the server endpoints as a Retrofit interface. RetrofitHelper turns it into one shared
 * implementation whose methods build requests against the configured base URL. Most calls are
 * form-encoded POSTs: Gson parses each reply into the Resource wrapper, and the method returns it
 * as a Call that sends nothing until it is enqueued or executed. The update download instead
 * returns an RxJava Observable over the raw streamed body. Every request also passes through the
 * header interceptor, which appends version, client and token query parameters.
 */
package app.network;

import com.norretra.yxyap.bean.CategoryInfo;
import com.norretra.yxyap.bean.CategoryListInfo;
import com.norretra.yxyap.bean.CourseCatelogueInfo;
import com.norretra.yxyap.bean.CourseDetailInfo;
import com.norretra.yxyap.bean.EmptyBean;
import com.norretra.yxyap.bean.ExampleInfo;
import com.norretra.yxyap.bean.HomeInfo;
import com.norretra.yxyap.bean.LoginInfo;
import com.norretra.yxyap.bean.MyNotesInfo;
import com.norretra.yxyap.bean.NoteListInfo;
import com.norretra.yxyap.bean.ProductVersionInfo;
import com.norretra.yxyap.bean.RankInfo;
import com.norretra.yxyap.bean.SearchInfo;
import com.norretra.yxyap.bean.StudyAllInfo;
import com.norretra.yxyap.bean.UserInfo;
import com.norretra.yxyap.net.Resource;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;

interface ApiService {

    /**
     * The annotation sits on the property getter, so Retrofit sees a getExample method that issues
     * a GET. Every read of the property builds a new single-use Call.
     */
    @get:GET("api/example")
    val example: Call<Resource<ExampleInfo>>

    // 首页
    @FormUrlEncoded
    @POST("app/knowledge/getHomePage.do")
    fun getHomePage(@Field("pageNo") pageNo: Int?, @Field("pageSize") pageSize: Int?): Call<Resource<HomeInfo>>

    /**
     * Returns one page of category items. CategoryRepository replaces -1 ids with null before
     * calling, so a missing childId or parentid drops that field from the request entirely.
     */
    @FormUrlEncoded
    @POST("app/knowledge/getKnowledgeList.do")
    fun getKnowledgeList(@Field("pageNo") pageNo: Int?, @Field("pageSize") pageSize: Int?,
                         @Field("childId") childId: Int?, @Field("parentid") parentId: Int?): Call<Resource<List<CategoryListInfo>>>

    // 获取分类标签
    @POST("app/knowledge/getKnowledgeTypes.do")
    fun getKnowledgeTypes(): Call<Resource<List<CategoryInfo>>>

    // 获取课程详情
    @FormUrlEncoded
    @POST("app/knowledge/getKnowledgeDetail.do")
    fun getKnowledgeDetail(@Field("id") courseId: Int?): Call<Resource<CourseDetailInfo>>

    // 获取课程目录列表
    @FormUrlEncoded
    @POST("app/knowledge/getKnowledgeClassList.do")
    fun getKnowledgeCatalogue(@Field("id") courseId: Int?): Call<Resource<List<CourseCatelogueInfo>>>

    // 获取当前用户的笔记列表
    @FormUrlEncoded
    @POST("app/study/userNotes.do")
    fun getUserNotes(@Field("knowledgeId") knowledgeId: String?, @Field("pageNo") pageNo: String,
                     @Field("pageSzie") pageSize: String): Call<Resource<List<MyNotesInfo>>>

    // 用户登录
    @FormUrlEncoded
    @POST("app/user/userLogin.do")
    fun login(@Field("account") account: String?, @Field("password") password: String?): Call<Resource<LoginInfo>>

    /**
     * Records study progress for a knowledge item. time and objectType are always sent, while a
     * null knowledgeId, objectId or isFinish is omitted from the form.
     */
    @FormUrlEncoded
    @POST("app/study/joinLearn.do")
    fun joinLearn(@Field("knowledgeId") knowledgeId: String?, @Field("time") time: Int,
                  @Field("objectId") objectId: String?, @Field("objectType") objectType: Int,
                  @Field("isFinish") isFinish: Int?): Call<Resource<EmptyBean>>

    // 获取课程笔记列表
    @FormUrlEncoded
    @POST("app/study/knowledgeNotes.do")
    fun getKnowledgeNotes(@Field("knowledgeId") knowledgeId: String): Call<Resource<NoteListInfo>>

    // 保存笔记
    @FormUrlEncoded
    @POST("app/study/saveNotes.do")
    fun saveNotes(@Field("id") id: String?, @Field("knowledgeId") knowledgeId: String, @Field("score") score: Int,
                  @Field("content") content: String): Call<Resource<EmptyBean>>

    // 获取我的学习列表
    @FormUrlEncoded
    @POST("app/study/getUserStudyList.do")
    fun getUserStudyList(@Field("pageNo") pageNo: Int?, @Field("pageSize") pageSize: Int?, @Field("type") type: String?): Call<Resource<List<StudyAllInfo>>>

    // 搜索课程
    @FormUrlEncoded
    @POST("app/knowledge/getKnowledgeQuery.do")
    fun searchKnowledge(@Field("pageNo") pageNo: Int?, @Field("pageSize") pageSize: Int?, @Field("keyword") keyword: String?): Call<Resource<List<SearchInfo>>>

    // 获取用户信息
    @POST("app/user/userInfo.do")
    fun getUserInfo(): Call<Resource<UserInfo>>

    // 修改密码
    @FormUrlEncoded
    @POST("app/user/updatePwd.do")
    fun updatePassword(@Field("oldPwd") oldPwd: String?, @Field("newPwd") newPwd: String?): Call<Resource<LoginInfo>>

    // 点赞
    @FormUrlEncoded
    @POST("app/knowledge/praise.do")
    fun praise(@Field("id") id: Int?): Call<Resource<EmptyBean>>

    // 上传头像
    @Multipart
    @POST("app/user/uploadHeadImage.do")
    fun uploadHeadImage(@Part list: List<MultipartBody.Part>?): Call<Resource<Any>>

    // 学习排行榜
    @POST("app/study/studyRank.do")
    fun getStudyRank(): Call<Resource<RankInfo>>

    // 从服务器获取版本
    @POST("app/version/getProductVersion.do")
    fun getProductVersion(): Call<Resource<ProductVersionInfo>>

    // 下载更新
    @Streaming
    @GET("app/version/updateVersionForApp.do")
    fun downloadUpdate(): Observable<ResponseBody>
}
