package com.galvevik.pipeline;

/** Stages built to run on a context (a com.s.p.ChainBuilder). */
public interface Chain<K> extends com.s.p.ChainBuilder<K> {
}
