/*
 * Declares the view callbacks for a roulette game, each of which hands over one loaded result, and
 * a model that adds a winning record count query to the GameModel methods.
 */
package com.mitador.ricepon.mvp.game.contract;

import com.mitador.ricepon.mvp.base.model.bean.CommonResult2;
import com.mitador.ricepon.mvp.game.model.baseModel.GameModel;
import com.mitador.ricepon.mvp.game.model.bean.CheckWiner;
import com.mitador.ricepon.mvp.game.model.bean.GameData;
import com.mitador.ricepon.mvp.game.model.bean.PlayGame;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;

public interface RouletteContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void returnGameData(GameData gameData);

        /**
         * Receives the count as a plain int, so the caller must unpack it from the CommonResult2
         * that getWinningRecordCount emits.
         */
        void returnWinningRecordCount(int totalCount);

        void returnCheckWiner(CheckWiner checkWiner);

        void returnPlayGameData(PlayGame playGameData);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends GameModel {

        Observable<CommonResult2> getWinningRecordCount(HashMap<String, Object> params);
    }
}
