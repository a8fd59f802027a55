/*
 * Declares no methods; ActivityTabbedBinding.setCompanion takes it as its parameter type.
 */
package pay.wxapi.wxentry.event;

public interface Companion {
}
