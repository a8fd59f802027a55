package app.net.callback;

public interface ActivityTabbedBinding {

  void onFailure(PermissionItem e);

}
