package com.mellaria.hkgptcts.analogousEdiblep15;

import android.app.Activity;
import android.os.Bundle;

import com.mellaria.hkgptcts.R;

/**
 * Only shows its layout; the class has no fields or other callbacks.
 */
public class MiniatureSolicitf5Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_miniature_solicitf5);

    }
}
