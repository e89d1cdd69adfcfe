// Stand-in for the support library's AppCompatActivity (no reachable registry serves
// android.support.v7): the framework's Activity, with the framework's action bar support.
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends Activity {

    public void setSupportActionBar(Toolbar toolbar) {
        // Sets the framework action bar; the real method sets the support action bar instead.
        setActionBar(toolbar);
    }
}
