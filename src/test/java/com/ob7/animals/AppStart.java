package com.ob7.animals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Starts the app as a launcher does, under Robolectric, and prints what the screen shows. Left
 * out of the plain test run; the README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** Starts the activity that the manifest names as the launcher, as a launcher does. */
    static Activity launch() throws Exception {
        // Opens the launcher activity the manifest names, so it checks the manifest rather than a
        // hard-coded class.
        Context context = RuntimeEnvironment.getApplication();
        // Gives null when the manifest names no launcher activity, and the next line then fails.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // Passes the launch intent so the activity sees what a launcher sends; setup() takes it
        // through create, start, resume and on to visible.
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        ArrayList<String> names = new ArrayList<>();
        // Child 0 of the RecyclerView is the grid that holds the cells, one per adapter item.
        ViewGroup grid = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.recyclerview)).getChildAt(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.textarms);
            // Lists only cells at least partly on screen; cells scrolled out of view give false.
            if (name.getGlobalVisibleRect(new Rect())) {
                names.add(name.getText().toString());
            }
        }
        System.out.println("Title: " + activity.getActionBar().getTitle());
        System.out.println("Grid: " + names);
    }
}
