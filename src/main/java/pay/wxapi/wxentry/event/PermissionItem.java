/*
 * Declares no methods; it is the parameter type of ActivityTabbedBinding.setPermissionItem.
 */
package pay.wxapi.wxentry.event;

public interface PermissionItem {
}
