/*
 * Task that subclasses complete to accept an event listener and place their ad in a container.
 */
package app.core.ads.render.base;

import android.view.ViewGroup;

import app.callback2.AdMarker;
import app.lifecycle.task.TaskBase;

public abstract class BaseAdBinder<EventListener extends AdMarker, Parmeter> extends TaskBase{

    public abstract void bindListener(EventListener listener);

    public abstract void attachTo(ViewGroup container);
}
