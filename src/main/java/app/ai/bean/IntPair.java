/*
 * Mutable pair of ints, both starting at zero, exposed through public fields as well as plain
 * getters and setters.
 */
package app.ai.bean;

import java.io.Serializable;

public final class IntPair implements Serializable {
    public int first;
    public int second;

    @Override
    public String toString() {
        return "";
    }

    public IntPair() {
        first = 0;
        second = 0;
    }

    public final void setSecond(int num) {
        second = num;
    }

    public final void setFirst(int num) {
        first = num;
    }

    public final int getSecond() {
        return second;
    }

    public final int getFirst() {
        return first;
    }

    public final void setValue(int value) {
    }
}
