package u91au93fu93f.u930u915u94d.u915u930u93fu924u94du93e;

/** Stands for kotlin.jvm.internal.DefaultConstructorMarker in synthetic default-argument constructors; always passed as null. */
public final class u930u91au91au91au91a_2 {
    private u930u91au91au91au91a_2() {
    }
}
