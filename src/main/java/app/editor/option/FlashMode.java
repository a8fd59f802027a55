/*
 * Three flash settings: off, on, or automatic.
 */
package app.editor.option;

public enum FlashMode {
    OFF,
    ON,
    AUTO
}
