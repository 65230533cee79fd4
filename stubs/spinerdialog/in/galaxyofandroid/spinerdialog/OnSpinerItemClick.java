/*
 * Stand-in for the third-party library in.galaxyofandroid.spinerdialog, which no registry here
 * serves. Written from the app's callers; see SpinnerDialog.
 */
package in.galaxyofandroid.spinerdialog;

public interface OnSpinerItemClick {
    void onClick(String item, int position);
}
