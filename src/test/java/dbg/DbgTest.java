package dbg;

import android.app.Activity;
import android.content.Intent;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.game.ui.activity.RouletteActivity;
import com.mitador.ricepon.mvp.login.SignInScreens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DbgTest {
    @Test
    public void t() {
        System.out.println("MEMBER " + SignInScreens.signIn(RuntimeEnvironment.getApplication(), "62345678", "pass5678").getMemberInfo().getMemberId());
        Activity g = Screens.open(new Intent(RuntimeEnvironment.getApplication(), com.mitador.ricepon.mvp.game.ui.activity.GameListActivity.class));
        android.widget.ListView list = g.findViewById(R.id.list);
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_to_play).performClick();
        Activity a = Screens.next(g);
        try { Screens.waitFor(() -> false); } catch (AssertionError e) { }
        System.out.println("TEXTS " + Screens.texts(a.getWindow().getDecorView()));
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        System.out.println("DIALOG " + ShadowDialog.getLatestDialog());
    }
}
