/*
 * Holds a BridgeHandler and a finished flag: finish sets the flag, isFinished reads it, and no
 * method here clears it. onRun, onStop and onClose are empty hooks that subclasses override.
 */
package app.bridge.command;

import app.bridge.api.BridgeHandler;

public abstract class BridgeCommand {
    public BridgeHandler handler;
    public boolean finished;

    /**
     * 开始
     */
    public void onRun() {}

    /**
     * 结束
     */
    public void onStop() {}

    /**
     * 关闭
     */
    public void onClose() {}

    public void finish() {
        finished = true;
    }

    public BridgeHandler getHandler() {
        return handler;
    }

    public void setHandler(BridgeHandler handler) {
        this.handler = handler;
    }

    public boolean isFinished() {
        return finished;
    }
}
