/*
 * Contract for a loading overlay: show it, hide it, set its tip.
 */
package app.ui;

public interface LoadingView {
    void show();

    void setTip(String tip);

    void hide();
}
