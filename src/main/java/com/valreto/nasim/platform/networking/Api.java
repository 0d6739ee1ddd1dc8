/*
 * Declares the app's server endpoints as a Retrofit interface. Each method returns a Call that
 * does nothing until it is executed or enqueued. Paths are relative and resolve against the base
 * URL of the Retrofit instance that builds this interface. Most inputs travel as HTTP headers
 * rather than query parameters, including paging values, ids and the package name; some endpoints
 * also send a request object as the body. A Call can be enqueued with CustomCB, which casts a
 * non-null body to BaseResponse and posts it on the EventBus when its resultCode is "200".
 */
package com.valreto.nasim.platform.networking;

import com.valreto.nasim.platform.networking.postrequest.CommentRequest;
import com.valreto.nasim.platform.networking.postrequest.PostRequest;
import com.valreto.nasim.platform.networking.postrequest.PurchaceRequest;
import com.valreto.nasim.platform.networking.postrequest.SaveSurveyRequest;
import com.valreto.nasim.platform.networking.postrequest.SearchRequest;
import com.valreto.nasim.platform.networking.postrequest.UserRegRequest;
import com.valreto.nasim.platform.networking.postrequest.UserRequest;
import com.valreto.nasim.platform.networking.response.ActivateBaseResponse;
import com.valreto.nasim.platform.networking.response.ActivateBaseResponse12;
import com.valreto.nasim.platform.networking.response.ActivateBaseResponse2;
import com.valreto.nasim.platform.networking.response.ActivateBaseResponse3;
import com.valreto.nasim.platform.networking.response.ActivateBaseResponse7;
import com.valreto.nasim.platform.networking.response.CommentsListResponse;
import com.valreto.nasim.platform.networking.response.CommentsListResponse1;
import com.valreto.nasim.platform.networking.response.DrawerCategoryListResponse;
import com.valreto.nasim.platform.networking.response.FileResponse;
import com.valreto.nasim.platform.networking.response.IslamicOffsetResponse;
import com.valreto.nasim.platform.networking.response.PostCategoryListResponse;
import com.valreto.nasim.platform.networking.response.PostListResponse;
import com.valreto.nasim.platform.networking.response.PostListResponse10;
import com.valreto.nasim.platform.networking.response.PostListResponse5;
import com.valreto.nasim.platform.networking.response.PostListResponse6;
import com.valreto.nasim.platform.networking.response.PostListResponse7;
import com.valreto.nasim.platform.networking.response.PostListResponse8;
import com.valreto.nasim.platform.networking.response.PostListResponse9;
import com.valreto.nasim.platform.networking.response.ProductCategoryListResponse;
import com.valreto.nasim.platform.networking.response.ProductListResponse;
import com.valreto.nasim.platform.networking.response.ProductListResponse1;
import com.valreto.nasim.platform.networking.response.SaveCommentResponse;
import com.valreto.nasim.platform.networking.response.SaveCommentResponse1;
import com.valreto.nasim.platform.networking.response.SaveCommentResponse2;
import com.valreto.nasim.platform.networking.response.SaveCommentResponse3;
import com.valreto.nasim.platform.networking.response.SaveCommentResponse4;
import com.valreto.nasim.platform.networking.response.SharingLinkResponse;
import com.valreto.nasim.platform.networking.response.SliderListResponse;
import com.valreto.nasim.platform.networking.response.Subscribe1SaveResponse;
import com.valreto.nasim.platform.networking.response.Subscribe2SaveResponse;
import com.valreto.nasim.platform.networking.response.SubscribeStatusResponse;
import com.valreto.nasim.platform.networking.response.SurveyListResponse;
import com.valreto.nasim.platform.networking.response.TourListResponse;
import com.valreto.nasim.platform.networking.response.TransactionListResponse;
import com.valreto.nasim.platform.networking.response.UserFollowListResponse;
import com.valreto.nasim.platform.networking.response.UserFollowListResponse1;
import com.valreto.nasim.platform.networking.response.UserFollowListResponse2;
import com.valreto.nasim.platform.networking.response.UserListResponse;
import com.valreto.nasim.platform.networking.response.UserListResponse1;
import com.valreto.nasim.platform.networking.response.UserPointResponse;
import com.valreto.nasim.platform.networking.response.UserRegResponse;
import com.valreto.nasim.platform.networking.response.UserRegResponse1;
import com.valreto.nasim.platform.networking.response.UserRegResponse2;
import com.valreto.nasim.platform.networking.response.UserViewListResponse;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface Api {

    @POST("posts/saveMedia")
    @Multipart
    Call<FileResponse> saveFile(
            @Header("type") String type,
            @Part MultipartBody.Part part);

    /**
     * The PostRequest is written into the body by the converter that the Retrofit instance was
     * built with.
     */
    @POST("posts/savePost")
    Call<ActivateBaseResponse3> savePost(
            @Body PostRequest postRequest);

    /**
     * Paging arrives as string headers, so callers turn numbers into text themselves, for example
     * "0" and "10".
     */
    @GET("posts/getComments")
    Call<CommentsListResponse> getComments(
            @Header("postId") String postId,
            @Header("from") String from,
            @Header("size") String size
    );

    /**
     * This and the other userLog endpoints declare no parameters, so any user identity must come
     * from headers added outside these signatures.
     */
    @GET("users/userLogProducts")
    Call<ProductListResponse1> getUserLogProducts();

    @GET("users/userLogConsumes")
    Call<TransactionListResponse> getUserLogTransactions();

    @GET("users/userLogFriends")
    Call<UserFollowListResponse> getUserLogFriends(@Header("followType") String followType);

    /**
     * Posts, rates and likes all come back as the same PostListResponse6 type, so one handler can
     * process all three.
     */
    @GET("users/userLogPosts")
    Call<PostListResponse6> getUserLogPosts();

    @GET("users/userLogRates")
    Call<PostListResponse6> getUserLogRates();

    @GET("users/userLogLikes")
    Call<PostListResponse6> getUserLogLikes();

    @GET("users/userLogComments")
    Call<CommentsListResponse1> getUserLogComments();

    @GET("configs/onlineTour")
    Call<TourListResponse> getOnlineTours();

    @GET("surveys/getSurveys")
    Call<SurveyListResponse> getSurveys();

    /**
     * The survey id goes in a header and the answers go in the SaveSurveyRequest body.
     */
    @POST("surveys/saveSurvey")
    Call<SaveCommentResponse3> saveSurvey(
            @Header("surveyId") String surveyId,
            @Body SaveSurveyRequest saveSurveyRequest);

    @GET("posts/getHomePagePostsNew")
    Call<PostListResponse> getHomePosts(
            @Header("packageName") String packageName,
            @Header("type") String type,
            @Header("from") String from,
            @Header("size") String size);

    /**
     * Tag lookups hit the getSubscribePostsByCat path. Unlike getHomePosts, packageName comes last
     * here, so arguments must follow this order.
     */
    @GET("posts/getSubscribePostsByCat")
    Call<PostListResponse> getPostsByTag(
            @Header("tagId") String tagId,
            @Header("from") String from,
            @Header("size") String size,
            @Header("packageName") String packageName
    );


    /**
     * Buying is a GET that carries only the product id header, and the reply is parsed as a
     * product list.
     */
    @GET("products/buyProduct")
    Call<ProductListResponse> buyProduct(@Header("productId") String productId
    );


    /**
     * Adds tagType and filterTagId to the tag query, and the reply is a PostCategoryListResponse
     * rather than a plain post list.
     */
    @GET("posts/getSubscribePostsByCatIdAndType")
    Call<PostCategoryListResponse> getPostsByTagAndType(
            @Header("tagId") String tagId,
            @Header("tagType") String tagType,
            @Header("filterTagId") String filterTagId,
            @Header("from") String from,
            @Header("size") String size,
            @Header("packageName") String packageName
    );


    /**
     * Despite the method name, this requests the getFollowings path.
     */
    @GET("users/getFollowings")
    Call<UserFollowListResponse> getFriends(
            @Header("followType") String followType,
            @Header("from") String from,
            @Header("size") String size
    );

    /**
     * This and getFollowRequests hit the same getFollowers path with the same headers. They differ
     * only in the declared response type, so the followType value decides which list the server
     * returns.
     */
    @GET("users/getFollowers")
    Call<UserFollowListResponse1> getFollowers(
            @Header("followType") String followType,
            @Header("from") String from,
            @Header("size") String size
    );

    @GET("users/getFollowers")
    Call<UserFollowListResponse2> getFollowRequests(
            @Header("followType") String followType,
            @Header("from") String from,
            @Header("size") String size
    );

    /**
     * Overloaded with the three-argument getCompetitions further down. This no-argument form calls
     * getCompts, while the other calls getComptPosts for one competition.
     */
    @GET("posts/getCompts")
    Call<PostListResponse8> getCompetitions();


    @GET("products/getCategories")
    Call<ProductCategoryListResponse> getProductCategories(
            @Header("categoryId") String categoryId,
            @Header("from") String from,
            @Header("size") String size
    );

    @GET("products/getCategoryProducts")
    Call<ProductListResponse> getProductByCategoryId(
            @Header("categoryId") String categoryId,
            @Header("from") String from,
            @Header("size") String size
    );

    /**
     * This and getLastCompetitions share PostListResponse10 but request different paths.
     */
    @GET("posts/getAppRateCompt")
    Call<PostListResponse10> getAppRateCompetitions();

    @GET("posts/getLastCompt")
    Call<PostListResponse10> getLastCompetitions();

    /**
     * The competition post is picked by the cPostId header, and from and size page through its
     * entries.
     */
    @GET("posts/getComptPosts")
    Call<PostListResponse9> getCompetitions(
            @Header("cPostId") String cPostId,
            @Header("from") String from,
            @Header("size") String size
    );

    @GET("categories/getCats")
    Call<DrawerCategoryListResponse> getCategories(@Header("type") String type);


    @GET("configs/getIslamicOffset")
    Call<IslamicOffsetResponse> getIslamicOffset();

    @GET("users/getAllUsers")
    Call<UserListResponse> getUsers(
            @Header("from") String from,
            @Header("size") String size);

    @GET("users/getUsersSumPoints")
    Call<UserViewListResponse> getUsersSumPoints();

    /**
     * Search sends its criteria as a SearchRequest body and paging as headers. The same request
     * type is reused by searchUser.
     */
    @POST("posts/search")
    Call<PostListResponse7> searchPost(
            @Body SearchRequest search,
            @Header("from") String from,
            @Header("size") String size
    );

    @POST("users/search")
    Call<UserListResponse1> searchUser(
            @Body SearchRequest search,
            @Header("from") String from,
            @Header("size") String size
    );

    /**
     * Fetches one post by id, scoped by the package name header.
     */
    @GET("posts/getSubscribePost")
    Call<PostListResponse5> getPost(
            @Header("postId") String postId,
            @Header("packageName") String packageName);

    /**
     * A GET that changes state. The action kind and its value ride in the typeId and value headers
     * next to the post id.
     */
    @GET("posts/doPost")
    Call<SaveCommentResponse4> doActionOnPost(
            @Header("postId") String postId,
            @Header("typeId") String typeId,
            @Header("value") String value
    );

    @GET("users/followUser")
    Call<SaveCommentResponse1> doActionFollowUser(
            @Header("followingId") String followingId
    );

    /**
     * Updates an existing follow record by its own id, with followType giving the new state.
     */
    @GET("users/updateFollowUser")
    Call<SaveCommentResponse2> doUpdateFollowUser(
            @Header("userFollowId") String userFollowId,
            @Header("followType") String followType
    );

    @GET("users/getFullUserPoints")
    Call<UserPointResponse> getFullUserPoints(@Header("packageName") String packageName);


    @GET("configs/getSlidersNew")
    Call<SliderListResponse> getSliders(@Header("packageName") String packageName);


    @GET("configs/getSharingLink")
    Call<SharingLinkResponse> getSharingLink();


    @GET("users/getUserSubscribe")
    Call<SubscribeStatusResponse> getUserSubsStatus(@Header("packageName") String packageName);

    /**
     * The phone number is sent under the header name "username". The PurchaceRequest body goes
     * with it.
     */
    @POST("users/SignInWithoutConfirm")
    Call<UserRegResponse2> SignInWithoutConfirm(
            @Header("username") String phone,
            @Header("packageName") String packageName,
            @Body PurchaceRequest purchaceRequest);

    /**
     * Same header naming as SignInWithoutConfirm: the phone becomes the "username" header.
     */
    @GET("users/SignIn")
    Call<UserRegResponse1> SignIn(@Header("username") String phone, @Header("packageName") String packageName);

    /**
     * subscribeId is a Long, so Retrofit sends its string form as the header value.
     */
    @GET("users/SubscribeConfirm")
    Call<ActivateBaseResponse12> SubscribeConfirm(
            @Header("subscribeId") Long subscribeId,
            @Header("packageName") String packageName,
            @Header("aCode") String aCode);

    /**
     * SubscribeSave1 and SubscribeSave2 post to the same path with the same body type. Only the
     * type the reply is parsed into differs.
     */
    @POST("users/SubscribeSave")
    Call<Subscribe1SaveResponse> SubscribeSave1(@Body PurchaceRequest purchaceRequest);

    @POST("users/SubscribeSave")
    Call<Subscribe2SaveResponse> SubscribeSave2(@Body PurchaceRequest purchaceRequest);


    @GET("users/cancelUserSubscribe")
    Call<ActivateBaseResponse> cancelUserSubscribe(@Header("packageName") String packageName);

    /**
     * The username is put into the URL path, and Retrofit URL-encodes it by default. The reply is
     * left untyped as Object.
     */
    @GET("users/resendAActivationCode/{username}")
    Call<Object> resendActivationCode(@Path("username") String username);

    /**
     * Fills two path segments, username and activate, and also sends the package name as a header.
     */
    @GET("users/aActivatePhone/{username}/{activate}")
    Call<Object> newActivate(
            @Header("packageName") String packageName,
            @Path("username") String username,
            @Path("activate") String activate);

    /**
     * Like the other Call<Object> methods, the body is not mapped to a response class, so callers
     * must inspect its raw structure themselves.
     */
    @POST("users/getUserSubscribeConfirmNew")
    Call<Object> newConfirmSubscribe(
            @Header("aCode") String aCode,
            @Body PurchaceRequest purchaceRequest);

    /**
     * saveUserSubscribe and saveUserSubscribe1 are identical requests to the same path.
     */
    @POST("users/saveUserSubscribe")
    Call<Object> saveUserSubscribe(@Body PurchaceRequest purchaceRequest);

    @POST("users/saveUserSubscribe")
    Call<Object> saveUserSubscribe1(@Body PurchaceRequest purchaceRequest);

    /**
     * This path has no "users/" prefix, so it resolves directly under the base URL.
     */
    @GET("savePhone/{phone}")
    Call<Object> savePhone(@Path("phone") String phone);

    /**
     * The email is sent as a header, not in the body.
     */
    @GET("forgot")
    Call<Object> forgot(@Header("email") String email);

    /**
     * consumePoints and addUserConsumes hit the same path. Here an int becomes the "type" header
     * through its string form, and the reply stays untyped.
     */
    @GET("users/addUserConsumes")
    Call<Object> consumePoints(@Header("type") int packageName);

    @GET("users/addUserConsumes")
    Call<ActivateBaseResponse7> addUserConsumes(@Header("type") String type);

    /**
     * Registers the device registration id under the current package name.
     */
    @GET("users/registerDeviceId")
    Call<Object> saveRegId(
            @Header("regId") String regId,
            @Header("packageName") String packageName);

    @POST("posts/saveComment")
    Call<SaveCommentResponse> saveComment(
            @Body CommentRequest commentRequest);

    @POST("users/saveUser")
    Call<ActivateBaseResponse2> saveProfile(
            @Body UserRequest postRequest);

    /**
     * Registration posts a UserRegRequest, and the reply is read as UserRegResponse.
     */
    @POST("users/regActiveUser")
    Call<UserRegResponse> registerUser(
            @Body UserRegRequest userRegRequest);

}
