/*
 * Declares the game endpoints as Retrofit calls, each returning an RxJava Observable of a response
 * bean. Every method sends exactly three strings under the keys args, time and sign: as form
 * fields for the POST methods and as query parameters for the GET methods. The Java parameter
 * names have no effect on those keys. The interface builds no values itself, so the caller must
 * supply all three.
 */
package com.mitador.ricepon.mvp.game.model.api.service;

import com.mitador.ricepon.mvp.base.model.bean.CommonResult2;
import com.mitador.ricepon.mvp.game.model.bean.CheckWiner;
import com.mitador.ricepon.mvp.game.model.bean.GameData;
import com.mitador.ricepon.mvp.game.model.bean.GameList;
import com.mitador.ricepon.mvp.game.model.bean.PlayGame;
import com.mitador.ricepon.mvp.game.model.bean.WinningRecord;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each path carries a # fragment, and a fragment is not sent as part of the HTTP request path, so
 * the server sees only the text before the #.
 */
public interface GameService {
    /**
     * 校验是否中奖
     * */
    @FormUrlEncoded
    @POST("games/checkWiner#baseurl_path_size=2")
    Observable<CheckWiner> checkWiner(@Field("args") String member, @Field("time") String gameId, @Field("sign") String games);

    /**
     * 获取中奖记录
     * */
    @GET("games/findMemberGame#baseurl_path_size=2")
    Observable<WinningRecord> getWinningRecord(@Query("args") String member, @Query("time") String pageIndex, @Query("sign") String pageSize);

    /**
     * 获取中奖记录总数
     * */
    @GET("games/findMemberGameCount#baseurl_path_size=2")
    Observable<CommonResult2> getWinningRecordCount(@Query("args") String member, @Query("time") String pageIndex, @Query("sign") String pageSize);

    /**
     * 游戏列表
     * */
    @GET("games/findGameByMemberId?#baseurl_path_size=2")
    Observable<GameList> getGameList(@Query("args") String gameId, @Query("time") String pageIndex, @Query("sign") String pageSize);

    /**
     * Despite its name this posts to the checkTimer path, and it decodes the reply as PlayGame
     * rather than as GameData.
     */
    @FormUrlEncoded
    @POST("games/checkTimer#baseurl_path_size=2")
    Observable<PlayGame> playGame(@Field("args") String member, @Field("time") String gameId, @Field("sign") String games);

    /**
     * 根据gameId查询详情
     * */
    @FormUrlEncoded
    @POST("games/getGameById#baseurl_path_size=2")
    Observable<GameData> getGameById(@Field("args") String member, @Field("time") String gameId, @Field("sign") String games);

    /**
     * 根据brandId查询详情
     * */
    @FormUrlEncoded
    @POST("games/getGameByBrandId#baseurl_path_size=2")
    Observable<GameData> getGameByBrandId(@Field("args") String member, @Field("time") String brandId, @Field("sign") String games);

}
