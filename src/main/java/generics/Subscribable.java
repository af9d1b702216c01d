package generics;

import app.descriptor.Descriptor;

/**
 * Self-bounded, so subscribe returns the implementing type and calls can be chained.
 */
public interface Subscribable<T extends Subscribable<T>> {

    <U> T subscribe(Class<U> type, Descriptor<? super U> descriptor);
}
