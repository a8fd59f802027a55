// Stand-in for com.events.annotation.EventSubscriber (outside event-bus library, not served): marks a
// listener's onEvent... method; the lib.event.bus stand-in finds such methods by name.
package com.events.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventSubscriber {
}
