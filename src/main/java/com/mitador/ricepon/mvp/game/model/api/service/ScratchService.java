/*
 * Declares the scratch-card endpoints as Retrofit GET calls returning RxJava Observables, each
 * sending three strings as the query parameters args, time and sign. The list, detail, record and
 * check calls differ only in path and response bean.
 */
package com.mitador.ricepon.mvp.game.model.api.service;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.game.model.bean.Scratch;
import com.mitador.ricepon.mvp.game.model.bean.ScratchDetail;
import com.mitador.ricepon.mvp.game.model.bean.ScratchRecord;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Unlike the check call in GameService, the check here is a GET with query parameters and decodes
 * into the shared BaseRespose type rather than a game-specific bean.
 */
public interface ScratchService {
    /**
     * 获取刮刮乐列表
     * */
    @GET("scratch/scratchHead#baseurl_path_size=2")
    Observable<Scratch> getScratchList(@Query("args") String member, @Query("time") String pageIndex, @Query("sign") String pageSize);

    /**
     * 刮刮乐详情
     * */
    @GET("scratch/scratchOff#baseurl_path_size=2")
    Observable<ScratchDetail> getScratchDetail(@Query("args") String member, @Query("time") String pageIndex, @Query("sign") String pageSize);

    /**
     * 刮刮乐中奖记录
     * */
    @GET("scratch/scratchDetail#baseurl_path_size=2")
    Observable<ScratchRecord> getScratchWinningRecord(@Query("args") String member, @Query("time") String pageIndex, @Query("sign") String pageSize);

    /**
     * 校验刮刮乐是否中奖
     * */
    @GET("scratch/checkWiner#baseurl_path_size=2")
    Observable<BaseRespose> checkWiner(@Query("args") String member, @Query("time") String pageIndex, @Query("sign") String pageSize);
}
