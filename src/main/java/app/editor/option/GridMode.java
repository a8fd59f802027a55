/*
 * Grid choices: off, 3x3, 4x4, or DRAW_PHI.
 */
package app.editor.option;

public enum GridMode {
    OFF,
    DRAW_3X3,
    DRAW_4X4,
    DRAW_PHI,
}
