package x2;

import a4.vn;

/**
 * Stand-in for an ads-service callback that edits a message holder.
 */
public interface a_2 {
    void j(vn holder);
}
