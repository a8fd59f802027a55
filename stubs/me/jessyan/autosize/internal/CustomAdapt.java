// Stand-in for AndroidAutoSize's CustomAdapt (me.jessyan.autosize), which no registry here serves.
package me.jessyan.autosize.internal;

/** A page that sets its own design size for screen adaptation. */
public interface CustomAdapt {

    /** true adapts by the screen width, false by its height. */
    boolean isBaseOnWidth();

    /** The design size in dp along the side chosen by isBaseOnWidth. */
    float getSizeInDp();
}
