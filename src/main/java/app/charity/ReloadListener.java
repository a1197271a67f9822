/*
 * Single-method callback interface; implementers act when onReload is called.
 */
package app.charity;

public interface ReloadListener {

    void onReload();
}
