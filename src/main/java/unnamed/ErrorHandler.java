/*
 * Callback interface through which a failure is handed on as a Throwable.
 */
package unnamed;

/** Recebe um erro (PlayerCallback kind 0 é a referência a onError). */
public interface ErrorHandler {
    void onError(Throwable error);
}
