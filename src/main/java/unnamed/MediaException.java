/*
 * Concrete media exception that passes its cause, an optional message and an integer code
 * unchanged to MediaBaseException.
 */
package unnamed;

public final class MediaException extends MediaBaseException {

  public MediaException(Exception cause, int code) {
    super(cause, code);
  }

  public MediaException(String message, Exception cause, int code) {
    super(message, cause, code);
  }
}
