// Stands in for the status of a permission set in the outside runtime-permission library, which cannot be had.
package com.runtime.request;

/** Whether every permission of a set is held. */
public enum Companion {
    GRANTED,
    DENIED
}
