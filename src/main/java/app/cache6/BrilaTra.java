package app.cache6;

/** A module's description: its name, what it does, its address and its version (ActivityResolver). */
public abstract class BrilaTra {
    public abstract String getName();

    public abstract String getDescription();

    public abstract String getUrl();

    public abstract int getVersion();
}
