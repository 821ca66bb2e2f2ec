package norromex.girls.jeans.fashion.selfie.photoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as the launcher does, with frames drawn on the clock rather than moving it. */
    static MainActivity launch() {
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets a frame be drawn: a shown window holds back other messages until then. */
    static void nextFrame() {
        idle(ShadowChoreographer.getFrameDelay().toMillis());
    }

    /** Idles a millisecond at a time until the view has the visibility, and returns the time then. */
    private static long timeWhen(View view, int visibility) {
        while (view.getVisibility() != visibility) {
            idle(1);
        }
        return SystemClock.uptimeMillis();
    }

    /** Opens the editor as a user does, from the start screen, and lets it lay out. */
    static EditorActivity openEditor() {
        MainActivity main = launch();
        main.findViewById(R.id.get_image_button).performClick();
        idle(300);
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        nextFrame();
        return editor;
    }

    @Test
    public void launcherStartsMainActivityWithBlinkingInstructions() {
        View instructions = launch().findViewById(R.id.instruction_text);
        assertEquals(View.VISIBLE, instructions.getVisibility());
        long hidden = timeWhen(instructions, View.INVISIBLE);
        long shown = timeWhen(instructions, View.VISIBLE);
        assertEquals(200, shown - hidden);
        assertEquals(1000, timeWhen(instructions, View.INVISIBLE) - shown);
    }

    @Test
    public void getImageButtonOpensEditorAfterBounce() {
        MainActivity activity = launch();
        View button = activity.findViewById(R.id.get_image_button);
        long tapped = SystemClock.uptimeMillis();
        button.performClick();
        assertNotNull(button.getAnimation());
        while (shadowOf(activity).peekNextStartedActivity() == null) {
            idle(1);
        }
        assertEquals(300, SystemClock.uptimeMillis() - tapped);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), next.getComponent().getClassName());
    }
}
