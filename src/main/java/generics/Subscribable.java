/*
 * Self-typed interface that registers an encoder per class and returns the implementing type.
 */
package generics;

import com.google.firebase.encoders.ObjectEncoder;

public interface Subscribable<T extends Subscribable<T>> {

    <U> T subscribe(Class<U> type, ObjectEncoder<? super U> descriptor);
}
