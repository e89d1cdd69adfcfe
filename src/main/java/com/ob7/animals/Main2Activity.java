/*
 * Shows one of twenty-three numbered image sets, chosen by the integer extra "nbr" on the
 * launching Intent, and lets the user step through it one image at a time. onCreate loads a banner
 * and an interstitial ad, builds the list of drawable ids for the chosen set and shows its first
 * image. Next and Previous then move the shared index cpt within that list and refresh a
 * "position/total" counter. Share renders whatever the ImageView currently draws into a PNG and
 * hands it to other apps, and Home starts MainActivity.
 */
package com.ob7.animals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * this class consignes the MainActivity's called refernces
 */
public class Main2Activity extends AppCompatActivity {

    /**
     * Set number read from the Intent in onCreate; it picks which list of drawables fills array.
     */
    int nbr;
    /**
     * Displays the current image; Share also reads its pixels back through getBitmapFromView.
     */
    ImageView imageView;
    /**
     * Shows the one-based position and the set size, for example "3/8".
     */
    TextView textView;
    ArrayList<Integer> array; //this Arraylist will contain the array images
    /**
     * Zero-based index into array of the image on screen; the counter shows cpt + 1, and Next and
     * Previous keep it between 0 and array.size() - 1.
     */
    int cpt = 0;


    /**
     * this method is called everytime the Activity starts, initialize componenets, AdBMOB references etc ..
     * if statements to choose the wanted array of images according to the received reference:
     * 0 --> Fluttershy
     * 1 --> apple bloom
     * 2 --> applejack
     * 3 --> fluffle puff
     * 4 --> rarity
     * 5 --> flutttershy
     * 6 --> lady bug
     * 7 --> maud pie
     * 8 --> pinkie pie
     * 9 --> pinkiepiewithaheart
     * 10 --> rainbow dash
     * 11 --> rarity_chibi
     * 12 --> seapony
     * 13 --> sweetie_belle
     * 14 --> princess_cadance
     * 15 --> sushi
     * 16 --> steak
     * 17 --> cupcake
     * 18 --> bread
     * 19 --> fluttershy_chibi
     * 20 --> pp
     * 21 --> lion
     * 22 --> loop
     *
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or those lookups have no
        // views to search.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);


        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        // Banner ad taken from the layout; it is requested once, when the activity is created.
        AdView mAdView =  findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // A separate full-screen ad object is created and requested here, independent of the
        // banner above.
        InterstitialAd mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest2);
        mInterstitialAd.show();


        // Both views are looked up before the branches below, because each branch calls
        // AfficherImage, which writes to imageView.
        imageView = findViewById(R.id.imageA);
        textView =  findViewById(R.id.textcount);

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // Bundle.getInt returns 0 when the key is absent, so an Intent without "nbr" falls into
        // the first set.
        nbr = extras.getInt("nbr"); //we receive the intent of the other activity

        // These are separate if statements, not an else-if chain, so every test runs, but the
        // values are distinct and at most one branch builds array. Each branch fills the list in
        // display order and shows element 0, which matches the starting value of cpt.
        if (nbr == 0) {
            array = new ArrayList<Integer>();
            array.add(R.drawable.fluttershy_premiere);
            array.add(R.drawable.fluttershy_deuxieme);
            array.add(R.drawable.fluttershy_troisieme);
            array.add(R.drawable.fluttershy_quatrieme);
            array.add(R.drawable.fluttershy_cinquieme);
            array.add(R.drawable.fluttershy_sixieme);
            AfficherImage(array.get(0));
        }

        // Set 1 holds seven images, so Next stops at index 6 and the counter at "7/7".
        if (nbr == 1) {
            array = new ArrayList<Integer>();
            array.add(R.drawable.apple_bloom_premiere);
            array.add(R.drawable.apple_bloom_deuxieme);
            array.add(R.drawable.apple_bloom_troisieme);
            array.add(R.drawable.apple_bloom_quatrieme);
            array.add(R.drawable.apple_bloom_cinquieme);
            array.add(R.drawable.apple_bloom_sixieme);
            array.add(R.drawable.apple_bloom_septieme);
            AfficherImage(array.get(0));
        }

        if (nbr == 2) {
            array = new ArrayList<Integer>();
            array.add(R.drawable.applejack_premiere);
            array.add(R.drawable.applejack_deuxieme);
            array.add(R.drawable.applejack_troisieme);
            array.add(R.drawable.applejack_quatrieme);
            array.add(R.drawable.applejack_cinquieme);
            array.add(R.drawable.applejack_sixieme);
            AfficherImage(array.get(0));
        }

        // Set 3 holds eight images; the list order here is the order Next walks through.
        if (nbr == 3) {
            array = new ArrayList<Integer>();
            array.add(R.drawable.fluffle_puff_premiere);
            array.add(R.drawable.fluffle_puff_deuxieme);
            array.add(R.drawable.fluffle_puff_troisieme);
            array.add(R.drawable.fluffle_puff_quatrieme);
            array.add(R.drawable.fluffle_puff_cinquieme);
            array.add(R.drawable.fluffle_puff_sixieme);
            array.add(R.drawable.fluffle_puff_septieme);
            array.add(R.drawable.fluffle_puff_huitieme);
            AfficherImage(array.get(0));
        }

        if(nbr == 4){
            array = new ArrayList<Integer>();
            array.add(R.drawable.rarity_premiere);
            array.add(R.drawable.rarity_deuxieme);
            array.add(R.drawable.rarity_troisieme);
            array.add(R.drawable.rarity_quatrieme);
            array.add(R.drawable.rarity_cinquieme);
            array.add(R.drawable.rarity_sixieme);
            AfficherImage(array.get(0));
        }

        // Set 5 holds nine images, a different list from set 0 even though the names look alike.
        if(nbr == 5){
            array = new ArrayList<Integer>();
            array.add(R.drawable.flutttershy_premiere);
            array.add(R.drawable.flutttershy_deuxieme);
            array.add(R.drawable.flutttershy_troisieme);
            array.add(R.drawable.flutttershy_quatrieme);
            array.add(R.drawable.flutttershy_cinquieme);
            array.add(R.drawable.flutttershy_sixieme);
            array.add(R.drawable.flutttershy_septieme);
            array.add(R.drawable.flutttershy_huitieme);
            array.add(R.drawable.flutttershy_neuvieme);
            AfficherImage(array.get(0));
        }

        if(nbr == 6){
            array = new ArrayList<Integer>();
            array.add(R.drawable.lady_bug_premiere);
            array.add(R.drawable.lady_bug_deuxieme);
            array.add(R.drawable.lady_bug_troisieme);
            array.add(R.drawable.lady_bug_quatrieme);
            array.add(R.drawable.lady_bug_cinquieme);
            array.add(R.drawable.lady_bug_sixieme);
            AfficherImage(array.get(0));
        }

        if(nbr == 7){
            array = new ArrayList<Integer>();
            array.add(R.drawable.maud_pie_premiere);
            array.add(R.drawable.maud_pie_deuxieme);
            array.add(R.drawable.maud_pie_troisieme);
            array.add(R.drawable.maud_pie_quatrieme);
            array.add(R.drawable.maud_pie_cinquieme);
            AfficherImage(array.get(0));
        }

        if(nbr == 8){
            array = new ArrayList<Integer>();
            array.add(R.drawable.pinkie_pie_premiere);
            array.add(R.drawable.pinkie_pie_deuxieme);
            array.add(R.drawable.pinkie_pie_troisieme);
            array.add(R.drawable.pinkie_pie_quatrieme);
            array.add(R.drawable.pinkie_pie_cinquieme);
            array.add(R.drawable.pinkie_pie_sixieme);
            AfficherImage(array.get(0));
        }

        if(nbr == 9){
            array = new ArrayList<Integer>();
            array.add(R.drawable.pinkiepiewithaheart_premiere);
            array.add(R.drawable.pinkiepiewithaheart_deuxieme);
            array.add(R.drawable.pinkiepiewithaheart_troisieme);
            array.add(R.drawable.pinkiepiewithaheart_quatrieme);
            array.add(R.drawable.pinkiepiewithaheart_cinquieme);
            array.add(R.drawable.pinkiepiewithaheart_sixieme);
            array.add(R.drawable.pinkiepiewithaheart_septieme);
            AfficherImage(array.get(0));
        }

        if(nbr == 10){
            array = new ArrayList<Integer>();
            array.add(R.drawable.rainbow_dash_premiere);
            array.add(R.drawable.rainbow_dash_deuxieme);
            array.add(R.drawable.rainbow_dash_troisieme);
            array.add(R.drawable.rainbow_dash_quatrieme);
            array.add(R.drawable.rainbow_dash_cinquieme);
            array.add(R.drawable.rainbow_dash_sixieme);
            array.add(R.drawable.rainbow_dash_septieme);
            array.add(R.drawable.rainbow_dash_huitieme);
            AfficherImage(array.get(0));
        }

        // Set 11 holds ten images; its first entry uses a different drawable name pattern from the
        // other nine, but it is added and shown like the rest.
        if(nbr == 11){
            array = new ArrayList<Integer>();
            array.add(R.drawable.raritty_chibi_premiere);
            array.add(R.drawable.raritty_deuxieme);
            array.add(R.drawable.raritty_troisieme);
            array.add(R.drawable.raritty_quatrieme);
            array.add(R.drawable.raritty_cinquieme);
            array.add(R.drawable.raritty_sixieme);
            array.add(R.drawable.raritty_septieme);
            array.add(R.drawable.raritty_huitieme);
            array.add(R.drawable.raritty_neuvieme);
            array.add(R.drawable.raritty_dixieme);
            AfficherImage(array.get(0));
        }

        if(nbr == 12){
            array = new ArrayList<Integer>();
            array.add(R.drawable.seapony_premiere);
            array.add(R.drawable.seapony_deuxieme);
            array.add(R.drawable.seapony_troisieme);
            array.add(R.drawable.seapony_quatrieme);
            array.add(R.drawable.seapony_cinquieme);
            array.add(R.drawable.seapony_sixieme);
            array.add(R.drawable.seapony_septieme);
            AfficherImage(array.get(0));
        }

        // Set 13 is the longest list, with eighteen images, so its counter runs from "1/18" to
        // "18/18".
        if(nbr == 13){
            array = new ArrayList<Integer>();
            array.add(R.drawable.sweetie_belle_premiere);
            array.add(R.drawable.sweetie_belle_deuxieme);
            array.add(R.drawable.sweetie_belle_troisieme);
            array.add(R.drawable.sweetie_belle_quatrieme);
            array.add(R.drawable.sweetie_belle_cinquieme);
            array.add(R.drawable.sweetie_belle_sixieme);
            array.add(R.drawable.sweetie_belle_septieme);
            array.add(R.drawable.sweetie_belle_huitieme);
            array.add(R.drawable.sweetie_belle_neuvieme);
            array.add(R.drawable.sweetie_belle_dixieme);
            array.add(R.drawable.sweetie_belle_onzieme);
            array.add(R.drawable.sweetie_belle_douzieme);
            array.add(R.drawable.sweetie_belle_treizieme);
            array.add(R.drawable.sweetie_belle_quatorzieme);
            array.add(R.drawable.sweetie_belle_quinzieme);
            array.add(R.drawable.sweetie_belle_siezieme);
            array.add(R.drawable.sweetie_belle_dix_septieme);
            array.add(R.drawable.sweetie_belle_dix_huitieme);
            AfficherImage(array.get(0));
        }

        if(nbr == 14){
            array = new ArrayList<Integer>();
            array.add(R.drawable.princess_cadance_premiere);
            array.add(R.drawable.princess_cadance_deuxieme);
            array.add(R.drawable.princess_cadance_troisieme);
            array.add(R.drawable.princess_cadance_quatrieme);
            array.add(R.drawable.princess_cadance_cinquieme);
            array.add(R.drawable.princess_cadance_sixieme);
            array.add(R.drawable.princess_cadance_septieme);
            AfficherImage(array.get(0));
        }

        if(nbr == 15){
            array = new ArrayList<Integer>();
            array.add(R.drawable.sushi_premiere);
            array.add(R.drawable.sushi_deuxieme);
            array.add(R.drawable.sushi_troisieme);
            array.add(R.drawable.sushi_quatrieme);
            array.add(R.drawable.sushi_cinquieme);
            array.add(R.drawable.sushi_sixieme);
            AfficherImage(array.get(0));
        }

        if(nbr == 16){
            array = new ArrayList<Integer>();
            array.add(R.drawable.steak_premiere);
            array.add(R.drawable.steak_deuxieme);
            array.add(R.drawable.steak_troisieme);
            array.add(R.drawable.steak_quatrieme);
            array.add(R.drawable.steak_cinquieme);
            array.add(R.drawable.steak_sixieme);
            AfficherImage(array.get(0));
        }

        if(nbr == 17){
            array = new ArrayList<Integer>();
            array.add(R.drawable.cupcake_premiere);
            array.add(R.drawable.cupcake_deuxieme);
            array.add(R.drawable.cupcake_troisieme);
            array.add(R.drawable.cupcake_quatrieme);
            array.add(R.drawable.cupcake_cinquieme);
            array.add(R.drawable.cupcake_sixieme);
            array.add(R.drawable.cupcake_septieme);
            array.add(R.drawable.cupcake_huitieme);
            AfficherImage(array.get(0));
        }

        // Set 18 is the shortest, with four images; pressing Next three times reaches "4/4".
        if(nbr == 18){
            array = new ArrayList<Integer>();
            array.add(R.drawable.bread_premiere);
            array.add(R.drawable.bread_deuxieme);
            array.add(R.drawable.bread_troisieme);
            array.add(R.drawable.bread_quatrieme);
            AfficherImage(array.get(0));
        }

        if(nbr == 19){
            array = new ArrayList<Integer>();
            array.add(R.drawable.fluttershy_chibi_premiere);
            array.add(R.drawable.fluttershy_chibi_deuxieme);
            array.add(R.drawable.fluttershy_chibi_troisieme);
            array.add(R.drawable.fluttershy_chibi_quatrieme);
            array.add(R.drawable.fluttershy_chibi_cinquieme);
            array.add(R.drawable.fluttershy_chibi_sixieme);
            array.add(R.drawable.fluttershy_chibi_septieme);
            array.add(R.drawable.fluttershy_chibi_huitieme);
            array.add(R.drawable.fluttershy_chibi_neuvieme);
            array.add(R.drawable.fluttershy_chibi_dixieme);
            AfficherImage(array.get(0));
        }

        if(nbr == 20){
            array = new ArrayList<Integer>();
            array.add(R.drawable.pp_premiere);
            array.add(R.drawable.pp_deuxieme);
            array.add(R.drawable.pp_troisieme);
            array.add(R.drawable.pp_quatrieme);
            array.add(R.drawable.pp_cinquieme);
            AfficherImage(array.get(0));
        }

        if(nbr == 21){
            array = new ArrayList<Integer>();
            array.add(R.drawable.lion_premiere);
            array.add(R.drawable.lion_deuxieme);
            array.add(R.drawable.lion_troisieme);
            array.add(R.drawable.lion_quatrieme);
            array.add(R.drawable.lion_cinquieme);
            array.add(R.drawable.lion_sixieme);
            array.add(R.drawable.lion_septieme);
            array.add(R.drawable.lion_huitieme);
            array.add(R.drawable.lion_neuvieme);
            array.add(R.drawable.lion_dixieme);
            AfficherImage(array.get(0));
        }

        if(nbr == 22){
            array = new ArrayList<Integer>();
            array.add(R.drawable.loop_premiere);
            array.add(R.drawable.loop_deuxieme);
            array.add(R.drawable.loop_troisieme);
            array.add(R.drawable.loop_quatrieme);
            array.add(R.drawable.loop_cinquieme);
            array.add(R.drawable.loop_sixieme);
            AfficherImage(array.get(0));
        }
        // Runs after the branches, so it relies on one of them having created array; with cpt at 0
        // the text starts at "1/" plus the set size, for example "1/6" for set 0.
        textView.setText("1/" + array.size());



    }
    /**
     * This method is called to display image in the imageView
     * @param ids
     */
    public void AfficherImage(int ids){
        // ids must be a drawable resource id such as the ones stored in array; the ImageView
        // replaces whatever it showed before.
        imageView.setImageResource(ids);
    }

    /**
     * This method is a controller listener, is called by clicking on the Next Button
     * @param v
     */
    public void Next(View v){
        // Advances first and clamps afterwards, so the bound check below sees the candidate index.
        cpt = cpt + 1;

        // At the end of the list the index is pulled back to the last element and the image is not
        // redrawn, since it is already on screen. Example with six images: cpt 5 becomes 6, which
        // equals size, so it is reset to 5 and the text stays "6/6".
        if((cpt == array.size()) || (cpt > array.size())){
            cpt = array.size() -1;
        }else{
            AfficherImage(array.get(cpt));
        }
        // Updated on both paths, so the counter is correct even when the press was clamped.
        textView.setText((cpt + 1) + "/" + array.size());
    }


    /**
     * This method is a controller listener, is called by clicking on the Previous Button
     * @param v
     */
    public void Previous(View v){
        // Steps back first; the check below undoes a step past the first image.
        cpt = cpt - 1;

        // From the first image, cpt 0 becomes -1 and is reset to 0 without redrawing, so the text
        // stays "1/N". Otherwise the image at the new index is shown, for example going from index
        // 3 to index 2 gives "3/N".
        if(cpt < 0){
            cpt = 0;
        }else {
            AfficherImage(array.get(cpt));
        }
        // Refreshed on both paths, like in Next.
        textView.setText((cpt+1) + "/" + array.size());
    }


    /**
     * This method is a controller listener, is called by clicking on the Home Button
     * @param v
     */
    public void Home(View v){
        // Starts MainActivity without finishing this activity, so this screen stays on the back
        // stack beneath it.
        Intent i = new Intent(Main2Activity.this, MainActivity.class );
        startActivity(i);
    }

    /**
     * This method is a controller that calls the shareContent Method
     * @param v
     */
    public void Share(View v){
        // Delegates to shareContent, which does the rendering and file writing.
        shareContent();
    }

    //This method fetch the image to a bitmap format then saves it to the device to be shared
    private void shareContent() {
        // Captures what is on screen rather than loading the drawable from array[cpt], so the
        // shared picture has the view's current size and background.
        Bitmap bitmap = getBitmapFromView(imageView);
        try {
            // Always writes to the same file name in the app's external cache directory, so each
            // share overwrites the previous image.
            File file = new File(this.getExternalCacheDir(), "logicchip.png");
            FileOutputStream fOut = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            // The stream is flushed and closed before the Intent is built, so the file is complete
            // when another app opens it.
            fOut.flush();
            fOut.close();
            // Makes the file readable by every user id, not only the owner, so the app that
            // receives the share can open it through the plain file URI below.
            file.setReadable(true, false);
            final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            // Starts the chooser in a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(Intent.EXTRA_TEXT, "Title for your image");
            // The file is passed as a file URI in EXTRA_STREAM, with a fixed caption in
            // EXTRA_TEXT.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            intent.setType("image/png");
            // Wrapping the Intent in a chooser makes the system list every app that accepts
            // image/png, instead of using a default handler.
            startActivity(Intent.createChooser(intent, "Share image via"));
        } catch (Exception e) {
            // Any failure while writing the file or starting the share lands here; the stack trace
            // is logged and the user sees a short toast instead of a crash.
            e.printStackTrace();
            Toast.makeText(this, "Could not share the image", Toast.LENGTH_SHORT).show();
        }
    }

    //This method draws the given view into a bitmap
    private Bitmap getBitmapFromView(View view) {
        // The bitmap takes the view's current laid-out size in pixels, with 32 bits per pixel in
        // ARGB_8888, so it matches what is drawn on screen.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // The background is painted first so that transparent areas of the image show it.
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            // With no background, the canvas is filled with white, so transparent parts of the
            // image export as white instead of transparent.
            canvas.drawColor(Color.WHITE);
        }
        // The view then draws its own content, here the ImageView's picture, over that background
        // onto the bitmap.
        view.draw(canvas);
        return returnedBitmap;
    }

}
