/*
 * Shows a two-column grid of animal pictures with names and, when a picture is tapped, starts
 * Main2Activity with that item's list position under the extra "nbr". onCreate builds the item
 * list, the shared intent and the grid. The inner adapter binds each list entry to a cell and sets
 * the click handler. One intent field is reused by every tap, and BUNDLE must write the position
 * into it before startActivity runs. The options menu offers sharing a text link, a dialog that
 * can open a store page, and another store link.
 */
package com.ob7.animals;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {
    /**
     * Created once in onCreate and reused for every grid tap; only its extras change between
     * launches.
     */
    Intent intent ;
    /**
     * Replaced with a new Bundle on each call to BUNDLE.
     */
    Bundle bundle ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // Must exist before any cell can be tapped, since the click handler starts this intent
        // without checking it.
        intent = new Intent (MainActivity.this , Main2Activity.class);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The order of additions fixes each item's position, and that position is the number sent
        // to Main2Activity. For example, "Lion" is the 22nd entry, so tapping it sends 21.
        final ArrayList<Arms > armsArrayList = new ArrayList<>();

        armsArrayList.add(new Arms (R.drawable.fluttershy , "Giraffe"));
        armsArrayList.add(new Arms (R.drawable.apple_bloom , "Black Panther"));
        armsArrayList.add(new Arms (R.drawable.applejack , "Chipmunk"));
        armsArrayList.add(new Arms (R.drawable.fluffle_puff , "Mammoth"));
        armsArrayList.add(new Arms (R.drawable.rarity , "Bull"));
        armsArrayList.add(new Arms (R.drawable.flutttershy , "Boar"));
        armsArrayList.add(new Arms (R.drawable.lady_bug , "Shrimp"));
        armsArrayList.add(new Arms (R.drawable.maud_pie , "Chameleon"));
        armsArrayList.add(new Arms (R.drawable.pinkie_pie , "Komodo dragon"));
        armsArrayList.add(new Arms (R.drawable.pinkiepiewithaheart , "Gazella"));
        armsArrayList.add(new Arms (R.drawable.rainbow_dash , "Boa"));
        armsArrayList.add(new Arms (R.drawable.raritty_chibi , "Kittens"));
        armsArrayList.add(new Arms (R.drawable.seapony , "Malayan tapir"));
        armsArrayList.add(new Arms (R.drawable.sweetie_belle , "Camel"));
        armsArrayList.add(new Arms (R.drawable.princess_cadance , "King Cobra"));
        armsArrayList.add(new Arms (R.drawable.sushi , "Orangutan"));
        armsArrayList.add(new Arms (R.drawable.steak , "Tortoise"));
        armsArrayList.add(new Arms (R.drawable.cupcake , "Moose"));
        armsArrayList.add(new Arms (R.drawable.bread , "Alligator"));
        armsArrayList.add(new Arms (R.drawable.fluttershy_chibi , "Giraffe"));
        armsArrayList.add(new Arms (R.drawable.pp , "Koala"));
        armsArrayList.add(new Arms (R.drawable.lion , "Lion"));
        armsArrayList.add(new Arms (R.drawable.loop , "Wolf"));

        // The adapter keeps this same list reference, so its item count and contents come from
        // this list.
        final RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(armsArrayList);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        // Two items per row, so the 23 entries fill 12 rows and the last row has one cell.
        recyclerView.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
        recyclerView.setAdapter(recyclerViewAdapter);




    }
    /**
     * Inner, non-static class because it calls the activity's getLayoutInflater and startActivity
     * and reads its intent field.
     */
    public class  RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder>{

        ArrayList<Arms> armsArrayList;
        public RecyclerViewAdapter(ArrayList<Arms> armsArrayList) {
            this.armsArrayList = armsArrayList;
        }
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.vue, null);
            return new MyViewHolder(view);
        }
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            // Glide loads the drawable resource id stored in imageAr into the cell's image view.
            Glide.with(MainActivity.this).load(armsArrayList.get(position).imageAr).into(holder.imageView);
            holder.textView.setText(armsArrayList.get(position).nomAr);
            // A new listener is set on each bind and captures the position of that bind, so a
            // recycled cell sends the number of the item it currently shows.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Writes the position into the shared intent first, so the started activity
                    // receives the number of this tap.
                    BUNDLE(position);
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return armsArrayList.size();
        }

        /**
         * Looks up the image and text views once per inflated cell so binding does not search the
         * view tree again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            public  ImageView imageView;
            public TextView textView;
            public MyViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.imagearms);
                textView = view.findViewById(R.id.textarms);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu , menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() ==  R.id.share){
            // A local intent that hides the field, so sharing leaves the grid's intent and its
            // extras unchanged.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT ,"https://play.google.com/store/apps/details?id=com.ob7.animals");
            intent.setType("text/plain");
            startActivity(intent);
        }
        if (item.getItemId() == R.id.menu){
            String title = getResources().getString(R.string.settitle);
            String message = getResources().getString(R.string.setmessage);
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
            alertDialog.setTitle(title)
                    .setIcon(R.drawable.ic_view)
                    .setMessage(message).setNegativeButton("ANNULER", new DialogInterface.OnClickListener() {
                // Empty handler: pressing the button only closes the dialog, with no other action.
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            }).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ob7"));
                    startActivity(intent);

                }
            });
            alertDialog.show();
        }
        if (item.getItemId() == R.id.exit){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.ob7.draw"));
            startActivity(intent);
        }
        // Returns true for every item, including ids that match none of the branches above.
        return true;
    }

    /**
     * Builds a new Bundle holding only "nbr" and merges it into the intent's extras. The same key
     * is reused, so each tap overwrites the value from the previous tap.
     */
    public void BUNDLE (int arg){
        bundle = new Bundle();
        bundle.putInt("nbr" , arg);
        intent.putExtras(bundle);
    }
}
