package app.engine.core.ui.flow;

/** Stand-in for the picture-selector library's FlowOptions (not served; the app calls it under app.engine.core.ui): picker flow options. */
public class FlowOptions {
}
