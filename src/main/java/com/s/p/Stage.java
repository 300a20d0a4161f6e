/*
 * One pipeline step; to continue, it must call chain.proceed.
 */
package com.s.p;

public interface Stage<K> {

    void handle(final Chain<? super K> chain, final K context);

}
