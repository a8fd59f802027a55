// Stand-in for com.vector.PromptHostActivity (update prompt SDK, not served): the declared activity that hosts the update prompt.
package com.vector;

import app.guide.PromptActivity;

public class PromptHostActivity extends PromptActivity {
}
