package app.imageconfig;

import io.reactivex.Observer;

/**
 * An Rx observer that callers subclass inline, giving each of the four callbacks themselves.
 */
public abstract class SimpleObserver<T> implements Observer<T> {
}
