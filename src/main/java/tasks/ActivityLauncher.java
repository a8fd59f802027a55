package tasks;

import bolts.Continuation;

/** Hands on to bolts.Continuation (Bolts task continuation). */
public interface ActivityLauncher<TTaskResult, TContinuationResult> extends Continuation<TTaskResult, TContinuationResult> {
}
