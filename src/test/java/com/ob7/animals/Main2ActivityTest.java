/*
 * Drives the gallery screen that a grid tap opens, under Robolectric, and checks which image
 * resource it shows, its position counter, and what its Home and Share buttons start. Each test
 * reaches the gallery through a real tap on the launcher grid, so the intent carries the extras
 * the grid sends. Helpers then click buttons by label and read the shown drawable back as a
 * resource entry name.
 */
package com.ob7.animals;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {

    /** Opens gallery {@code position} with the intent that a tap on the grid starts. */
    static Main2Activity open(int position) throws Exception {
        // A fresh grid is launched and tapped, and its intent builds the gallery, so a change to
        // the grid's intent reaches these tests too.
        Intent intent = MainActivityTest.tap(MainActivityTest.launch(), position);
        return Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
    }

    static void click(Activity activity, String button) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        // The first view whose text contains the label is clicked; with no match get(0) throws
        // IndexOutOfBoundsException, so a renamed button fails here.
        found.get(0).performClick();
    }

    static String shown(Main2Activity activity) {
        // The shadow keeps the resource id the drawable was made from, and the entry name turns it
        // into a name such as bread_deuxieme, so tests compare names, not pixels.
        int id = shadowOf(((ImageView) activity.findViewById(R.id.imageA)).getDrawable()).getCreatedFromResId();
        return activity.getResources().getResourceEntryName(id);
    }

    static String counter(Main2Activity activity) {
        return ((TextView) activity.findViewById(R.id.textcount)).getText().toString();
    }

    @Test
    public void eachGalleryStartsOnItsFirstImage() throws Exception {
        MainActivity grid = MainActivityTest.launch();
        // first and sizes run parallel to the grid's cells: index k holds the name stem of gallery
        // k's first image and its image count, so both must keep the grid's order and its 23
        // entries.
        String[] first = {"fluttershy", "apple_bloom", "applejack", "fluffle_puff", "rarity", "flutttershy",
                "lady_bug", "maud_pie", "pinkie_pie", "pinkiepiewithaheart", "rainbow_dash", "raritty_chibi",
                "seapony", "sweetie_belle", "princess_cadance", "sushi", "steak", "cupcake", "bread",
                "fluttershy_chibi", "pp", "lion", "loop"};
        int[] sizes = {6, 7, 6, 8, 6, 9, 6, 5, 6, 7, 8, 10, 7, 18, 7, 6, 6, 8, 4, 10, 5, 10, 6};
        for (int k = 0; k < sizes.length; k++) {
            Intent intent = MainActivityTest.tap(grid, k);
            Main2Activity gallery = Robolectric.buildActivity(Main2Activity.class, intent).setup().get();
            assertEquals(first[k] + "_premiere", shown(gallery));
            assertEquals("1/" + sizes[k], counter(gallery));
        }
    }

    @Test
    public void nextWalksToTheLastImageAndStaysThere() throws Exception {
        Main2Activity gallery = open(18);
        String[] images = {"bread_premiere", "bread_deuxieme", "bread_troisieme", "bread_quatrieme"};
        // Gallery 18 holds four images and at = min(i, 3), so clicks 1 to 3 step to 2/4, 3/4 and
        // 4/4, and the fourth click must stay on bread_quatrieme at 4/4.
        for (int i = 1; i <= images.length; i++) {
            click(gallery, "Next");
            int at = Math.min(i, images.length - 1);
            assertEquals(images[at], shown(gallery));
            assertEquals((at + 1) + "/4", counter(gallery));
        }
    }

    @Test
    public void previousWalksBackToTheFirstImageAndStaysThere() throws Exception {
        Main2Activity gallery = open(18);
        click(gallery, "Next");
        click(gallery, "Next");
        // Two Nexts reach the third image and one Previous returns to the second; the last of the
        // next two Previous clicks finds the first image already shown and must not move.
        click(gallery, "Previous");
        assertEquals("bread_deuxieme", shown(gallery));
        assertEquals("2/4", counter(gallery));
        click(gallery, "Previous");
        click(gallery, "Previous");
        assertEquals("bread_premiere", shown(gallery));
        assertEquals("1/4", counter(gallery));
    }

    @Test
    public void homeStartsTheGrid() throws Exception {
        Main2Activity gallery = open(0);
        click(gallery, "Home");
        assertEquals(MainActivity.class.getName(),
                shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareWritesTheShownImageAndOffersItAsPng() throws Exception {
        Main2Activity gallery = open(0);
        click(gallery, "Share");

        File file = new File(gallery.getExternalCacheDir(), "logicchip.png");
        // ISO-8859-1 maps each byte to the char of the same value, so the file's first four bytes
        // compare with the PNG signature as a string.
        assertEquals("\u0089PNG", new String(Files.readAllBytes(file.toPath()), 0, 4, StandardCharsets.ISO_8859_1));
        Bitmap written = BitmapFactory.decodeFile(file.getPath());
        View image = gallery.findViewById(R.id.imageA);
        // The bitmap has the ImageView's size, so the image is captured as large as it is drawn.
        assertEquals(image.getWidth(), written.getWidth());
        assertEquals(image.getHeight(), written.getHeight());

        // The send intent arrives wrapped in a chooser, so the chooser is read first and the send
        // intent taken from its extra.
        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share image via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
