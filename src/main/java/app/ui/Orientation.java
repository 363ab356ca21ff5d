/*
 * Names the two screen orientations, portrait and landscape.
 */
package app.ui;

public enum Orientation {
    PORTRAIT, LANDSCAPE
}
