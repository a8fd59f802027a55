package app.startup.tasks;

/** The error an ad screen reports to its listener when it closes without a result. */
public class TypeDescriptor {
}
