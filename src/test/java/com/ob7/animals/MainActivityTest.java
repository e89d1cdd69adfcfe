/*
 * Checks the launcher screen under Robolectric: its toolbar title and menu, the two-column grid of
 * 23 named cells with a Glide thumbnail, and the intent or dialog that each tap and menu item
 * leads to. Helpers find a cell through the grid that the list view wraps, tap its image or pick a
 * menu item, and return the intent Robolectric recorded as started. Where a menu item posts work,
 * the main looper is idled first.
 */
package com.ob7.animals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.bumptech.glide.Glide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The launcher activity, started as a launcher does. */
    static MainActivity launch() throws Exception {
        // The cast holds only while the manifest's launcher activity is MainActivity; otherwise it
        // throws ClassCastException.
        return (MainActivity) AppStart.launch();
    }

    static ViewGroup cell(MainActivity activity, int position) {
        // The list view's first child is the GridLayout holding one cell per item, so position
        // indexes cells in adapter order.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.recyclerview)).getChildAt(0))
                .getChildAt(position);
    }

    /** Taps the image of cell {@code position} and returns the intent that it started. */
    static Intent tap(MainActivity activity, int position) {
        cell(activity, position).findViewById(R.id.imagearms).performClick();
        // getNextStartedActivity takes the intent off the queue, so successive taps each return
        // their own intent, and a tap that starts nothing returns null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Picks item {@code id} of the toolbar's options menu and returns the intent that it started. */
    static Intent pick(MainActivity activity, int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        // Idling runs work the menu action posted, such as showing a dialog, before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchShowsToolbarMenuAndTwoColumnGridOfAnimals() throws Exception {
        // A fresh Glide: the one a former test made is tied to that test's application.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        // The method is fetched as declared and made accessible, since it is not reachable as a
        // public member; invoke gets null as its target.
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        MainActivity activity = launch();

        // The toolbar is the action bar: it shows the activity's title and its options menu.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals("Animals", toolbar.getTitle());
        Menu menu = toolbar.getMenu();
        assertNotNull(menu.findItem(R.id.share));
        assertNotNull(menu.findItem(R.id.menu));
        assertNotNull(menu.findItem(R.id.exit));

        GridLayout grid = (GridLayout) cell(activity, 0).getParent();
        assertEquals(2, grid.getColumnCount());
        // The names are listed in grid order; Giraffe appears at 0 and at 19, so each name is
        // checked by position.
        String[] names = {"Giraffe", "Black Panther", "Chipmunk", "Mammoth", "Bull", "Boar", "Shrimp",
                "Chameleon", "Komodo dragon", "Gazella", "Boa", "Kittens", "Malayan tapir", "Camel", "King Cobra",
                "Orangutan", "Tortoise", "Moose", "Alligator", "Giraffe", "Koala", "Lion", "Wolf"};
        assertEquals(names.length, grid.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) cell(activity, i).findViewById(R.id.textarms)).getText());
        }
        // Cell 1 sits beside cell 0, cell 2 below it.
        assertEquals(cell(activity, 0).getTop(), cell(activity, 1).getTop());
        assertTrue(cell(activity, 2).getTop() > cell(activity, 0).getTop());

        ImageView thumbnail = cell(activity, 22).findViewById(R.id.imagearms);
        // Glide loads the thumbnail of the last cell off the main thread; the loop idles the main
        // looper every 20 ms so a finished load gets set, and it stops after 10 seconds so the
        // assert below reports the failure.
        for (long end = System.currentTimeMillis() + 10000;
                thumbnail.getDrawable() == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("Glide set no thumbnail", thumbnail.getDrawable());
    }

    @Test
    public void tappingACellImageOpensItsGallery() throws Exception {
        MainActivity activity = launch();
        Intent first = tap(activity, 0);
        assertEquals(Main2Activity.class.getName(), first.getComponent().getClassName());
        // The default of -1 makes a missing nbr extra fail; tapping cell 19 shows that the extra
        // follows the position.
        assertEquals(0, first.getIntExtra("nbr", -1));
        assertEquals(19, tap(activity, 19).getIntExtra("nbr", -1));
    }

    @Test
    public void shareMenuSendsTheStoreLinkAsText() throws Exception {
        Intent sent = pick(launch(), R.id.share);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.ob7.animals",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsDialogOpensTheDeveloperPageOnlyOnOk() throws Exception {
        MainActivity activity = launch();
        // This item opens a dialog and starts no activity, so pick returns null.
        assertNull(pick(activity, R.id.menu));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.settitle), shadowOf(dialog).getTitle());
        assertEquals(activity.getString(R.string.setmessage), shadowOf(dialog).getMessage());

        // The negative button must close the dialog and start nothing; only the positive button,
        // after a second pick, starts the developer page.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        pick(activity, R.id.menu);
        // The second pick shows a new dialog, so the latest one is fetched again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=ob7", view.getDataString());
    }

    @Test
    public void exitMenuOpensTheOtherAppsStorePage() throws Exception {
        Intent view = pick(launch(), R.id.exit);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ob7.draw", view.getDataString());
    }
}
