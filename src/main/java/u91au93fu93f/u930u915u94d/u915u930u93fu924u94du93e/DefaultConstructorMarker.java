package u91au93fu93f.u930u915u94d.u915u930u93fu924u94du93e;

/** Stands for kotlin.jvm.internal.DefaultConstructorMarker in synthetic default-argument constructors; always passed as null. */
public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
