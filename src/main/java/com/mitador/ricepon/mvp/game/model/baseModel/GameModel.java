/*
 * Model-layer contract for game calls: each method takes a HashMap request body and returns an
 * Observable of the same bean type that the matching GameService call yields.
 */
package com.mitador.ricepon.mvp.game.model.baseModel;

import com.mitador.ricepon.mvp.game.model.bean.CheckWiner;
import com.mitador.ricepon.mvp.game.model.bean.GameData;
import com.mitador.ricepon.mvp.game.model.bean.PlayGame;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

import java.util.HashMap;

public interface GameModel extends IModel {
    /**
     * 校验是否中奖
     */
    Observable<CheckWiner> checkWiner(HashMap<String, Object> body);

    /**
     * Yields PlayGame, the type that GameService.playGame decodes.
     */
    Observable<PlayGame> playGame(HashMap<String, Object> body);

    /**
     * 根据gameId查询详情
     * */
    Observable<GameData> getGameById(HashMap<String, Object> body);

    /**
     * 根据brandId查询详情
     * */
    Observable<GameData> getGameByBrandId(HashMap<String, Object> body);
}
