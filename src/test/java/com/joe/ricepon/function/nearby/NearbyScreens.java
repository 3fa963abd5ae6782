package com.joe.ricepon.function.nearby;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.MainActivity;
import com.joe.ricepon.Screens;
import com.joe.ricepon.function.FunctionScreens;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails;
import com.mitador.ricepon.mvp.my.MyScreens;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the nearby, map and web page tests: the main screen with given bottom tabs. */
public final class NearbyScreens {
    private NearbyScreens() {
    }

    /**
     * Signs member 62345678 in (no queue tickets), stores the bottom tabs (as the app stores the brand's bottomFunction)
     * and the nearby type, and opens the main screen as the guide does.
     */
    public static MainActivity main(String tabs, int nearbyType) {
        return main("62345678", "pass5678", tabs, nearbyType);
    }

    /** The main screen of a given member, with the bottom tabs and nearby type given. */
    public static MainActivity main(String phone, String password, String tabs, int nearbyType) {
        FunctionScreens.launchSignedIn(phone, password);
        SPUtils.put(FunctionScreens.app(), "Home_Bottom_Function", tabs);
        SPUtils.put(FunctionScreens.app(), "nearbyType", nearbyType);
        Intent intent = FunctionScreens.intent(MainActivity.class);
        intent.putExtra("down_flatbed_guide_image_event", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return (MainActivity) Screens.open(intent);
    }

    /** The fragment shown under a tag of the main screen, once it is there. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T fragment(FragmentActivity main, String tag) {
        Screens.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && main.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (T) main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Pulls a refresh layout down with the finger, as the user refreshes a list. */
    public static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 600; y += 60) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
    }

    /** The texts of every row of a list, as its adapter draws them. */
    public static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            row.measure(0, 0);
            out.add(String.join("|", Screens.texts(row)));
        }
        return out;
    }

    /** A restaurant as the server answers restaurant/getRestaurantInfoById, in the bean of its details page. */
    public static RestaurantDetails.DataBean restaurant(int id) {
        return new Gson().fromJson(MyScreens.post("member-web/api/restaurant/getRestaurantInfoById", "id=" + id)
                .get("data"), RestaurantDetails.DataBean.class);
    }

    /** The restaurants near one, opened as its details page (RestaurantDetailsFragment) opens them, nearby type 0. */
    public static NearbyNearbyRestaurantListActivity nearbyOf(int restaurantId) {
        FunctionScreens.launchSignedIn("62345678", "pass5678");
        SPUtils.put(FunctionScreens.app(), "nearbyType", 0);
        Intent intent = FunctionScreens.intent(NearbyNearbyRestaurantListActivity.class);
        intent.putExtra("restaurant", restaurant(restaurantId));
        return (NearbyNearbyRestaurantListActivity) Screens.open(intent);
    }
}
