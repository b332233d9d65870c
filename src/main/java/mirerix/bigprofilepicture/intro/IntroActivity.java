/*
 * Shows the activity_intro layout and closes itself with finish when its done button is tapped,
 * which returns to whichever screen started it.
 */
package mirerix.bigprofilepicture.intro;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import mirerix.bigprofilepicture.R;

/**
 * The intro screen: how to look up a photo, and a button that closes it.
 */
public class IntroActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        findViewById(R.id.btn_intro_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
