package app.theme.style.impl;

import app.theme.style.StyleProvider;

/** The default style source: no overrides. */
public class DefaultStyleProvider implements StyleProvider {
}
