package smoke;
import android.app.Application;
import androidx.appcompat.app.AppCompatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import static org.junit.Assert.*;
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmokeTest {
  @Test public void starts() {
    AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    assertEquals("Ricepon", a.getString(com.joe.ricepon.R.string.app_name));
    assertEquals(0x7f050065, com.joe.ricepon.R.color.app_color_theme_1);
  }
}
