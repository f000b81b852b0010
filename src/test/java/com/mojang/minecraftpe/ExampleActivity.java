// Does the game's part, which this project doesn't hold: creates Bandoleer, shows the banner and
// hands on the activity's pause, resume and destroy.
package com.mojang.minecraftpe;

import android.app.Activity;
import android.os.Bundle;

public class ExampleActivity extends Activity {
    Bandoleer bandoleer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bandoleer = new Bandoleer(this);
        Bandoleer.TopShowNowCen(this);
    }

    @Override
    protected void onPause() {
        bandoleer.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        bandoleer.resume();
    }

    @Override
    protected void onDestroy() {
        bandoleer.destroy();
        super.onDestroy();
    }
}
