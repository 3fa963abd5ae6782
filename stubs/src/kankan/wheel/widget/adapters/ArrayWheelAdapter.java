// Stand-in for the kankan wheel widget (kankan.wheel.widget), written for this app.
package kankan.wheel.widget.adapters;

import android.content.Context;

import com.joe.ricepon.entity.HKCityFirstModel;
import com.joe.ricepon.entity.HKCitySecondModel;

import java.util.List;

/**
 * The app's wheel adapter over its district lists: {@code type} 1 shows the first-level list,
 * 2 the second-level list; {@code languageType} 0 shows the Chinese names, 1 the English ones,
 * any other value the traditional Chinese ones.
 */
public class ArrayWheelAdapter implements WheelViewAdapter {
    private final int type;
    private final List<HKCityFirstModel> firstList;
    private final List<HKCitySecondModel> secondList;
    private final int languageType;

    public ArrayWheelAdapter(Context context, int type, List<HKCityFirstModel> firstList,
                             List<HKCitySecondModel> secondList, int languageType) {
        this.type = type;
        this.firstList = firstList;
        this.secondList = secondList;
        this.languageType = languageType;
    }

    @Override
    public int getItemsCount() {
        List<?> list = type == 1 ? firstList : secondList;
        return list == null ? 0 : list.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (type == 1) {
            HKCityFirstModel item = firstList.get(index);
            return pick(item.getNameCn(), item.getNameEn(), item.getNameTw());
        }
        HKCitySecondModel item = secondList.get(index);
        return pick(item.getNameCn(), item.getNameEn(), item.getNameTw());
    }

    private String pick(String cn, String en, String tw) {
        if (languageType == 0) {
            return cn;
        }
        if (languageType == 1) {
            return en;
        }
        return tw;
    }
}
