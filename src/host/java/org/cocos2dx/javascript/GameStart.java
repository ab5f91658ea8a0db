/*
 * The game app's start under Robolectric (the host here): launches SplashActivity as the launcher
 * does, agrees at the privacy gate, runs AppActivity, then makes the JS layer's calls read from
 * the file named on the command line. Not a test.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.cocos2dx.javascript.service.quickSDK.PrivacyActivity;
import org.cocos2dx.javascript.service.quickSDK.SplashActivity;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

/**
 * Robolectric's runner is needed for the activities, dialogs and looper used below. main runs the
 * class through JUnitCore.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
    public static void main(String[] args) {
        // Robolectric loads this class again in its own class loader: hand the file on as a property
        System.setProperty("game.calls", args.length > 0 ? args[0] : "src/host/game-calls.txt");
        Result result = new JUnitCore().run(Request.method(GameStart.class, "run"));
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit code is 0 only when run passed; otherwise it is 1.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static void idle() {
        // This advances the main looper's clock by 2 seconds and runs every task due in that time,
        // delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }

    private static AlertDialog dialog() {
        // The dialog is looked up anew on each call. After a click replaces one dialog with
        // another, the next call gets the new one. The result is null when no alert dialog was
        // shown.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void run() throws Exception {
        // After the splash is set up and idled, its next started intent is used to build
        // PrivacyActivity.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        // The agree button is only clicked when a dialog is present.
        if (dialog() != null) {
            System.out.println("privacy dialog: agree");
            dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // The loop waits at most 200 rounds, each idling 2 seconds of looper time and sleeping 25
        // ms, for the privacy screen to finish. If nothing was started, next is null and
        // getComponent below throws.
        for (int i = 0; i < 200 && !privacy.isFinishing(); i++) {
            idle();
            Thread.sleep(25);
        }
        Intent next = shadowOf(privacy).getNextStartedActivity();
        System.out.println("started " + next.getComponent().getClassName());
        ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class, next).setup();
        idle();

        for (String line : Files.readAllLines(Paths.get(System.getProperty("game.calls")))) {
            if (line.isBlank())
                continue;
            // Each line splits at its first space into a command word and an optional argument.
            // For example, "foo a b" gives "foo" and "a b", and "foo" alone gives a null argument.
            String[] parts = line.trim().split(" ", 2);
            String arg = parts.length > 1 ? parts[1] : null;
            System.out.println("> " + line.trim());
            switch (parts[0]) {
                case "answer":
                    // An "answer" types its argument into the latest dialog's edit field, when
                    // there is one, and then presses the positive button.
                    EditText edit = dialog().findViewById(android.R.id.edit);
                    if (edit != null)
                        edit.setText(arg);
                    dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                    break;
                case "cancel":
                    dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                    break;
                case "back":
                    app.get().onBackPressed();
                    break;
                default:
                    // Any word other than answer, cancel or back goes to AppActivity.callSdk
                    // together with its argument.
                    System.out.println("  returns " + AppActivity.callSdk(parts[0], arg));
            }
            idle();
            // The queue of started intents is drained after each command, so the next command
            // prints only the activities it started itself.
            for (Intent started; (started = shadowOf(app.get()).getNextStartedActivity()) != null; )
                System.out.println("  started " + started);
        }
    }
}
