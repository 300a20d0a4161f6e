/*
 * Applies a list of tag rules to one registry in list order. An empty list does nothing, and an
 * exception from one child stops the remaining children from running.
 */
package com.s.gu;

import com.zaldanix.model.TerminalRegistry;
import java.util.ArrayList;
import java.util.List;

public class CompositeRule implements TagRule {
	public List<TagRule> children;

    public CompositeRule() {
        super();
        children = new ArrayList<TagRule>();
    }

    @Override
    public final void apply(TerminalRegistry registry) {
        children.forEach(child2 -> child2.apply(registry));
    }
}
