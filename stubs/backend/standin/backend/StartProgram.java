package standin.backend;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvilor.cmlive.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The program's start (README "Commands"): starts the stand-ins, launches the manifest's launcher
 * activity under Robolectric, follows the activity it opens (a stored token goes on to the main
 * screen) and prints what the screen shows. Not a test of its own (the name keeps Surefire from
 * running it by default):
 * mvn -B -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {
    @Test
    public void start() throws Exception {
        StandInBackend backend = StandInBackend.start();
        System.out.println("stand-in backend: http://" + StandInBackend.APP_HOST + "/ and http://" + StandInBackend.ROOM_HOST
                + "/live_room/ on 127.0.0.1:" + backend.port());
        System.out.println("stand-in MQTT broker: " + standin.broker.Broker.start());
        Activity activity = follow(Robolectric.buildActivity(LoginActivity.class).setup().get());
        // -Dlogin=mobile/password: types them into the login screen, ticks the agreement, taps login.
        String login = System.getProperty("login", "");
        if (login.contains("/") && activity instanceof LoginActivity) {
            show(activity);
            View screen = activity.getWindow().getDecorView();
            String[] mobileAndPassword = login.split("/", 2);
            ((EditText) find(screen, v -> v instanceof EditText && "请输入手机号".equals(String.valueOf(((EditText) v).getHint())))).setText(mobileAndPassword[0]);
            ((EditText) find(screen, v -> v instanceof EditText && "请输入密码".equals(String.valueOf(((EditText) v).getHint())))).setText(mobileAndPassword[1]);
            ((CheckBox) find(screen, v -> v instanceof CheckBox)).setChecked(true);
            System.out.println("log in as " + mobileAndPassword[0]);
            find(screen, v -> v instanceof TextView && "登录".equals(((TextView) v).getText().toString())).performClick();
            activity = follow(activity);
        }
        show(activity);
    }

    /** Follows the activities the shown one opens as it finishes (a stored token, a login). */
    private static Activity follow(Activity activity) throws Exception {
        for (int hops = 0; hops < 3; hops++) {
            settle();
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null || !activity.isFinishing()) break;
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        settle();
        return activity;
    }

    private static void show(Activity activity) {
        System.out.println("screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static View find(View view, java.util.function.Predicate<View> wanted) {
        if (wanted.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
                View found = find(((ViewGroup) view).getChildAt(n), wanted);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lets the network answers (on other threads) reach the main looper. */
    private static void settle() throws InterruptedException {
        for (int n = 0; n < 10; n++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts of the view tree: TextViews and Buttons by their text, EditTexts by text or hint. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            String text = edit.getText().toString();
            System.out.println(indent + "[" + (text.isEmpty() ? "hint: " + (edit.getHint() == null ? "" : edit.getHint()) : text) + "]");
        } else if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) System.out.println(indent + (view instanceof android.widget.Button ? "<" + text + ">" : text));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int n = 0; n < group.getChildCount(); n++) print(group.getChildAt(n), indent);
        }
    }
}
