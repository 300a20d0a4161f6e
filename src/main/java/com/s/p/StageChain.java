/*
 * Runs stages in the order they were added, passes each one the same context, and serves as its
 * own builder. start opens a fresh iterator, and each stage advances the run by calling proceed.
 * When no stage is left, proceed resets, which drops the iterator and clears all stages, so a
 * built chain runs once.
 */
package com.s.p;

import java.util.Iterator;
import java.util.LinkedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class StageChain<K> implements Chain<K>, ChainBuilder<K> {

    private final LinkedList<Stage<K>> stages = new LinkedList<>();
    private Iterator<? extends Stage<K>> stageIterator;
    private Stage<K> currentStage;

    @Override
    public final void start(final K context) {
        stageIterator = stages.iterator();
        proceed(context);
    }

    @Override
    public final ChainBuilder<K> subscribe(final Function1<? super K, Unit> callback) {
        return ChainBuilder.Defaults.subscribe(this, callback);
    }

    @Override
    public ChainBuilder<K> addStage(final Stage<K> stage) {
        // Adding during a run makes the next proceed fail, because LinkedList iterators are
        // fail-fast.
        stages.add(stage);
        return this;
    }

    @Override
    public Chain<K> build() {
        return this;
    }

    /**
     * Runs the next stage, or resets the chain when no stage is left
     */
    @Override
    public final void proceed(final K context) {
        if (hasNextStage()) {
            currentStage = stageIterator != null ? stageIterator.next() : null;

            if (currentStage != null) {
                currentStage.handle(this, context);
            }
        } else {
            reset();
        }
    }

    @Override
    public final void reset() {
        // Before start the iterator is null, so reset keeps the stages and isFinished reports
        // true.
        if (stageIterator != null) {
            stageIterator = null;
            stages.clear();
        }
    }

    @Override
    public final boolean isFinished() {
        return !hasNextStage();
    }

    private final boolean hasNextStage() {
        if (stageIterator != null) {
            return stageIterator.hasNext();
        }

        return false;
    }

}
