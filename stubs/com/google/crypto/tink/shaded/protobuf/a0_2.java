package com.google.crypto.tink.shaded.protobuf;

/** Stand-in for the shaded protobuf message builder: e is the message being built. */
public abstract class a0_2 {

    public Object e;

    private boolean built;

    protected a0_2(Object message) {
        this.e = message;
    }

    /** Returns a copy of the message that later changes to the original leave alone. */
    protected abstract Object copy(Object message);

    /** Called before each change: the first change after a build works on a copy. */
    public void f() {
        if (built) {
            e = copy(e);
            built = false;
        }
    }

    public Object c() {
        built = true;
        return e;
    }
}
