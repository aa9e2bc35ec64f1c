/*
 * Receives UpdateManager's download events: start, percent progress, success, error.
 */
package app.update;

public interface UpdateListener {

    void onStart();

    void onProgress(int progress);

    void onSuccess();

    void onError();

}
