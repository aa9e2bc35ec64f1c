package app.core.internal;

/**
 * Empty placeholder class.
 */
public final class EmptyMarker {

}
