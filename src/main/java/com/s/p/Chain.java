/*
 * Contract for a stage pipeline run over one shared context.
 */
package com.s.p;

public interface Chain<K> {

    void start(final K context);

    void proceed(final K context);

    void reset();

    boolean isFinished();

}
