/*
 * Reports readiness by delegating to the Daltarix singleton, keeping no state of its own.
 */
package app.daltarix;

import org.corelab.daltarix.Daltarix;

/**
 * 服务状态
 */
public class DaltarixState {

    /**
     * 检测 daltarix 是否正常
     */
    public static boolean isReady() {
        return Daltarix.INSTANCE.isReady();
    }
}
