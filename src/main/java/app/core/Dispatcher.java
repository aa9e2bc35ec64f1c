/*
 * Accepts events, with or without a tag, and does nothing with them.
 */
package app.core;

/**
 * Stub event dispatcher.
 */
public final class Dispatcher {

    public static final Dispatcher INSTANCE = new Dispatcher();

    public void dispatch(Object event) {
    }


    public void dispatchWithTag(Object event, String tag) {
    }

}
