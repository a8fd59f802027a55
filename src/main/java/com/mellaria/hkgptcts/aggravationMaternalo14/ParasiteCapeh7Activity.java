package com.mellaria.hkgptcts.aggravationMaternalo14;

import android.app.Activity;
import android.os.Bundle;

import com.mellaria.hkgptcts.R;

/**
 * Only shows its layout; the class has no fields or other callbacks.
 */
public class ParasiteCapeh7Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_parasite_capeh7);

    }
}
