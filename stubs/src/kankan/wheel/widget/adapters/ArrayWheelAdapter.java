// Stand-in for the kankan wheel widget (kankan.wheel.widget), written for this app.
package kankan.wheel.widget.adapters;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.List;

/**
 * The app's wheel adapter over its district lists (HKCityFirstModel / HKCitySecondModel items,
 * read through their getNameCn, getNameEn and getNameTw getters): {@code type} 1 shows the
 * first-level list, any other type the second-level list; {@code languageType} 0 shows the
 * Chinese names, 1 the English ones, any other value the traditional Chinese ones.
 */
public class ArrayWheelAdapter implements WheelViewAdapter {
    private final List<?> items;
    private final String getter;

    public ArrayWheelAdapter(Context context, int type, List<?> firstList, List<?> secondList, int languageType) {
        this.items = type == 1 ? firstList : secondList;
        this.getter = languageType == 0 ? "getNameCn" : languageType == 1 ? "getNameEn" : "getNameTw";
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        Object item = items.get(index);
        if (item == null) {
            return null;
        }
        try {
            Method method = item.getClass().getMethod(getter);
            Object name = method.invoke(item);
            return name == null ? null : name.toString();
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }
}
