/*
 * Checked exception that adds nothing beyond what Exception itself provides.
 */
package app.overlay;

public class OverlayException extends Exception {

}
