/*
 * Declares the server's HTTP endpoints as Retrofit calls, which ApiClient turns into a live
 * implementation bound to the base URL. Each method returns an unstarted Call, so nothing is sent
 * until the caller runs execute or enqueue on it. Query parameters go into the URL, and Retrofit
 * leaves out any whose value is null. Every response body passes through JsonUnwrapFactory before
 * Gson maps it, so an object or array under a top-level data key is what fills the declared type.
 * Paging calls take start and limit and send them exactly as given.
 */
package com.norvania.comic.network;

import com.norvania.comic.models.AdPop;
import com.norvania.comic.models.Album;
import com.norvania.comic.models.ApkBean;
import com.norvania.comic.models.ActionResult;
import com.norvania.comic.models.AdPicCard;
import com.norvania.comic.models.AppInfo;
import com.norvania.comic.models.BannerModel;
import com.norvania.comic.models.CommentModel;
import com.norvania.comic.models.Event;
import com.norvania.comic.models.HomeInfo;
import com.norvania.comic.models.Image;
import com.norvania.comic.models.Keyword;
import com.norvania.comic.models.LikeUsers;
import com.norvania.comic.models.LikerBean;
import com.norvania.comic.models.MessageContainer;
import com.norvania.comic.models.PagedData;
import com.norvania.comic.models.RankListCard;
import com.norvania.comic.models.SubCategory;
import com.norvania.comic.models.Version;
import com.norvania.comic.models.Wallpaper;
import com.norvania.comic.models.WallpaperDetailModel;
import com.norvania.comic.models.WallWordModel;
import com.norvania.comic.models.Wrapper;
import com.norvania.comic.network.request.PostUserBody;

import java.util.List;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Retrofit reads only the annotations and parameter types, so the HTTP method and path in each
 * annotation, not the method name, decide the request.
 */
public interface ApiService {

    /**
     * 随机图片获取
     *
     * @param pixel
     */
    @GET("Wallpaper/randPic")
    Call<Wallpaper> requestRandPic(@Query("pixel") String pixel);

    /**
     * 指定图片获取
     *
     * @param pid
     * @param pixel
     */
    @GET("Wallpaper/picByPixel")
    Call<Wallpaper> requestPicByPixel(@Query("pid") int pid, @Query("pixel") String pixel,
                                      @Query("orgin_url") String orginUrl);

    /**
     * banner 获取
     *
     * @param start
     * @param limit
     * @param cate  分类id
     */
    @GET("Wallpaper/banner")
    Call<List<BannerModel>> banner(@Query("start") int start, @Query("limit") int limit,@Query("cate")String cate);

    /**
     * 首页信息获取
     */
    @GET("Wallpaper/home")
    Call<HomeInfo> home(@Query("ver") int ver);


    /**
     * 专辑浏览
     *
     * @param start
     * @param limit
     */
    @GET("Wallpaper/album")
    Call<List<Album>> album(@Query("start") int start, @Query("limit") int limit);
    /**
     * 专辑浏览
     *
     * @param start
     * @param limit
     */
    @GET("Wallpaper/cateAlbumList?")
    Call<List<Album>> albumList(@Query("uid") String uid,@Query("start") int start, @Query("limit") int limit,@Query("source_type") int type,@Query("cate") String cate);

    /**
     * 专辑详情
     */
    @GET("Wallpaper/albumDetail")
    Call<Album> albumDetailList(@Query("id") String id, @Query("uid") String uid, @Query("start") int start, @Query("limit") int limit);

    /**
     * 赞专辑
     */
    @GET("AlbumPic/like")
    Call<ActionResult> likeAlbum(@Query("uid") String uid, @Query("album_id") String albumId, @Query("type") int type);

    /**
     * 赞专辑下的壁纸
     */
    @GET("Pic/like")
    Call<ActionResult> postLike(@Query("uid") String uid, @Query("pid") String pid, @Query("type") int type);

    /**
     * 人气排行榜
     */
    @GET("Wallpaper/picsort")
    Call<List<Image>> picDetailList(@Query("order") int order, @Query("start") int start, @Query("limit") int limit);

    /**
     * 热门关键词
     */
    @GET("Keyword/HotKeyword")
    Call<List<Keyword>> getHotKeyword(@Query("start") int start, @Query("limit") int limit, @Query("type") int type);

    /**
     * 获你想看的
     */
    @GET("Wallpaper/seeSomething")
    Call<List<Image>> lookAround(@Query("start") int start, @Query("limit") int limit, @Query("t") long time);

    /**
     * 精选
     */
    @GET("Wallpaper/picByselection")
    Call<List<Image>> picByselection(@Query("start") int start, @Query("limit") int limit);

    /**
     * 按照分类排序获取分类内容
     */

    @GET("Wallpaper/PicByCate")
    Call<List<Image>> getSortList(@Query("cate") int cate, @Query("order") int order, @Query("start") int start, @Query("limit") int limit);

    /**
     * 按照分类排序获取分类内容
     */

    @GET("Wallpaper/catepicsort")
    Call<List<Image>> picSortList(@Query("order") int order, @Query("start") int start, @Query("limit") int limit,
                                  @Query("cate") String cate);

    /**
     * 获取分类子分类
     *
     * @param pid 分类id
     */
    @GET("Wallpaper/subPiccates")
    Call<List<SubCategory>> getPicSort(@Query("pid") int pid);

    /**
     * 获得搜索结果
     *
     * @param start   list起始
     * @param limit   list结束
     * @param keyword 关键字
     */
    @GET("Lucky/picByKeyword")
    Call<List<Image>> getSearchResult(@Query("start") int start, @Query("limit") int limit,
                                      @Query("word") String keyword);
    
    /**
     * 获取活动列表
     *
     * @param start
     * @param limit
     */
    @GET("Wallpaper/activityList")
    Call<List<Event>> eventList(@Query("start") int start, @Query("limit") int limit);

    /**
     * Fetches one wallpaper's detail for pid, with uid as an extra query value; the body fills
     * WallpaperDetailModel, including its like, comment and viewlog fields.
     */
    @GET("Lucky/picdetail")
    Call<WallpaperDetailModel> requestWallpaperDetail(@Query("pid") int pid, @Query("uid") String uid);


    /**
     * 评论列表获取
     */
    @GET("AlbumPic/commentList")
    Call<List<CommentModel>> requestCommentList(@Query("uid") String uid, @Query("pid") int pid, @Query("start") int start,
                                                @Query("limit") int limit);

    /**
     * 点赞评论和取消点赞
     */
    @GET("AlbumPic/likeComment")
    Call<Wrapper<String>> likeComment(@Query("uid") String uid, @Query("comment_id") int commentId, @Query("type") int type);


    /**
     * 提交评论
     */
    @GET("AlbumPic/postComment")
    Call<Wrapper<String>> postComment(@Query("uid") String uid, @Query("pid") int pid, @Query("content") String content, @Query("comment_id") String commentId);


    /**
     * 问题反馈
     */
    @GET("FeedBack/postFeedBack")
    Call<Wrapper<String>> commitFeedback(@Query("uid") String uid, @Query("type") int type, @Query("content") String content, @Query("version") String version);


    /**
     * 获取专属壁纸
     */
    @GET("Wallpaper/myPicList")
    Call<PagedData<List<Image>>> getExclusiveWallpapers(@Query("uid") String uid, @Query("start") int start, @Query("limit") int limit);

    /**
     * 获取喜欢的壁纸
     */
    @GET("Pic/getLikeList")
    Call<List<Image>> getLikeList(@Query("uid") String uid, @Query("start") int start, @Query("limit") int limit);


    /**
     * 获取所有专辑
     */
    @GET("Wallpaper/myAlbumList")
    Call<List<Album>> getMyAlbums(@Query("userid") String userid, @Query("uid") String uid, @Query("type") int type, @Query("start") int start, @Query("limit") int limit);

    /**
     * 获取创建的专辑
     */
    @GET("Wallpaper/myAlbumList")
    Call<List<Album>> getMyCreateAlbums(@Query("uid") String uid, @Query("type") int type, @Query("start") int start, @Query("limit") int limit);


    /**
     * 创建专辑
     */
    @GET("/Album/post")
    Call<Wrapper<String>> postCreateAlbum(@Query("uid") String uid, @Query("title") String title);

    /**
     * 更新专辑
     */
    @GET("/Album/post")
    Call<Wrapper<String>> postUpdateAlbum(@Query("uid") String uid, @Query("title") String title);

    /**
     * 加入专辑
     */
    @GET("Album/postAlbumPic")
    Call<ActionResult> postAlbumPic(@Query("uid") String uid, @Query("id") String albumId, @Query("type") String type, @Query("pic_ids") String picIds);

    /**
     * This delAlbum overload takes three strings and sends them as cid, pid and uid; Java picks
     * between it and the two-string delAlbum by argument count.
     */
    @GET("Lucky/addViewlog")
    Call<ActionResult> delAlbum(@Query("cid") String albumId, @Query("pid") String picIds, @Query("uid") String uid);

    /**
     * 创建专辑
     */
    @GET("Album/post")
    Call<ActionResult> createAlbum(@Query("uid") String uid, @Query("title") String title, @Query("pic_ids") String picids);

    /**
     * 删除专辑
     */
    @GET("Album/delete")
    Call<ActionResult> delAlbum(@Query("uid") String uid, @Query("id") String id);

    /**
     * 更新专辑
     */
    @GET("Album/post")
    Call<ActionResult> updateAlbum(@Query("uid") String uid, @Query("id") String albumId, @Query("title") String title, @Query("pic_ids") String picids);

    /**
     * Returns ranked cards as RankListCard entries, each with a title and its images, paged by
     * start and limit.
     */
    @GET("Wallpaper/dailyRanking")
    Call<List<RankListCard>> todayRankList(@Query("start") int start, @Query("limit") int limit);


    /**
     * Carries id only in the query string. Wrapper<String> is read from a key named value, and a
     * string under data is not lifted by JsonUnwrapFactory, so the outer object is what gets
     * parsed.
     */
    @POST("Wallpaper/downloadCount")
    Call<Wrapper<String>> postDownloadCount(@Query("id") int id);

    /**
     * Posts to the same path as postDownloadCount but sends pcid and method instead of id, so the
     * two differ only in their query parameters.
     */
    @POST("Wallpaper/downloadCount")
    Call<Wrapper<String>> postReceiptMessage(@Query("pcid") int pcid, @Query("method") int method);


    /**
     * 更新APK
     */
    @GET("Ad/apkdownload/")
    Call<ApkBean> getAPK();

    /**
     * The absolute URL in the annotation replaces the base URL for this call, and type, limit and
     * start fill the braced path segments; limit 10 and start 20 give .../limit/10/start/20.
     */
    @GET("http://api.wallpaper.example/index.php/3/App/{type}/limit/{limit}/start/{start}")
    Call<List<AppInfo>> getApps(@Path("type") String type,
                                @Path("limit") int limit,
                                @Path("start") int start);

    /**
     * 获取广告图片
     */
    @GET("Ad/showBaiduAd")
    Call<AdPicCard> getAdPic();

    /**
     * Fetches the latest pop-up ad as AdPop, with no parameters.
     */
    @GET("Ad/latestpop")
    Call<AdPop> getAdPop();

    /**
     * 点赞的人
     */
    @GET("Pic/getPicLikeList")
    Call<List<LikerBean>> getPicLikerList(@Query("pid") int pid, @Query("start") int start, @Query("limit") int limit);

    /**
     * Pages by pid, start and limit like getPicLikerList, but the body is read as one LikeUsers
     * object instead of a list.
     */
    @GET("Pic/getPicLikeDescList")
    Call<LikeUsers> getPicLikeDescList(@Query("pid") int pid, @Query("start") int start, @Query("limit") int limit);

    /**
     * Sends the comment id with uid, and type is passed through unchanged as a query value.
     */
    @GET("AlbumPic/commentReport")
    Call<Wrapper<String>> commentReport(@Query("uid") String uid, @Query("comment_id") int commentId, @Query("type") int type);

    /**
     * Sends user details as query parameters; the other postUser overload takes a PostUserBody,
     * and Java chooses between them by parameter types.
     */
    @GET("User/post")
    Call<ActionResult> postUser(@Query("uid") String uid, @Query("user_name") String user_name, @Query("user_img_url") String user_img_url);


    /**
     * Returns the user's messages as MessageContainer entries, paged by start and limit.
     */
    @GET("User/messageList")
    Call<List<MessageContainer>> getMessage(@Query("uid") String uid, @Query("start") int start, @Query("limit") int limit);

    /**
     * Records a view for uid with int cid and pid and returns an ActionResult.
     */
    @GET("Lucky/addViewlog")
    Call<ActionResult> addViewlog(@Query("uid") String uid, @Query("cid") int cid, @Query("pid") int pid);

    /**
     * Sends the installed version code with cate and channel and reads the answer into Version.
     */
    @GET("Wallpaper/getCateVersion")
    Call<Version> checkUpdate(@Query("version_code") int versionCode, @Query("cate") String cate, @Query("channel") String channel);

    /**
     * The converter set up in ApiClient serializes PostUserBody into a JSON request body;
     * JsonUnwrapFactory's write side passes values through unchanged, so the body is not wrapped.
     */
    @POST("/User/post")
    Call<Wrapper<String>> postUser(@Body PostUserBody bodyData);

    /**
     * Returns a page of Image entries selected by start and limit.
     */
    @GET("Wallpaper/verticalList")
    Call<List<Image>> verticalList(@Query("start") int start, @Query("limit") int limit);

    /**
     * Returns wall-word entries, each of which WallWordModel.toImage can turn into an Image.
     */
    @GET("Wallpaper/wallwordsList")
    Call<List<WallWordModel>> wallWordList(@Query("start") int start, @Query("limit") int limit);
}
