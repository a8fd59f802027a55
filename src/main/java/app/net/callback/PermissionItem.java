package app.net.callback;

public class PermissionItem extends Exception {

  public PermissionItem(Throwable cause) {
    super(cause);
  }

  public PermissionItem(String message) {
    super(message);
  }

}
