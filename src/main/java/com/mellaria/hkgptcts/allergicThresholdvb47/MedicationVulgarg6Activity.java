package com.mellaria.hkgptcts.allergicThresholdvb47;

import android.app.Activity;
import android.os.Bundle;

import com.mellaria.hkgptcts.R;

/**
 * Only shows its layout; the class has no fields or other callbacks.
 */
public class MedicationVulgarg6Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_medication_vulgarg6);

    }
}
