/*
 * Declares the view and model sides of a game list screen. The model supplies a GameList stream
 * for a map of parameters, and the view receives an adapter and the list's DataBean entries.
 */
package com.mitador.ricepon.mvp.game.contract;

import android.widget.BaseAdapter;

import com.mitador.ricepon.mvp.game.model.bean.GameList;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface GameListContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void setAdapter(BaseAdapter adapter);

        void setGameList(List<GameList.DataBean> gameLists);
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

        Observable<GameList> getGameList(HashMap<String, Object> params);
    }
}
