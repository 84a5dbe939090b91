package standin.backend;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
    static final String LAUNCHER = "com.cyvilor.cmlive.ui.login.LoginActivity";

    @Test
    public void start() throws Exception {
        StandInBackend backend = StandInBackend.start();
        System.out.println("stand-in backend: http://" + StandInBackend.APP_HOST + "/ and http://" + StandInBackend.ROOM_HOST
                + "/live_room/ on 127.0.0.1:" + backend.port());
        Class<? extends Activity> launcher;
        try {
            launcher = Class.forName(LAUNCHER).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("The launcher activity " + LAUNCHER + " is not in the build yet (see held-out.txt): nothing to show.");
            return;
        }
        Activity activity = Robolectric.buildActivity(launcher).setup().get();
        for (int hops = 0; hops < 3; hops++) {
            settle();
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null || !activity.isFinishing()) break;
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        settle();
        System.out.println("screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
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
