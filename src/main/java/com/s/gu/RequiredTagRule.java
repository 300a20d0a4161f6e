/*
 * Checks that a tag is present and throws IllegalArgumentException with the given message when it
 * is not, without changing the registry.
 */
package com.s.gu;

import com.zaldanix.model.TerminalRegistry;

public final class RequiredTagRule implements TagRule {
	private int tag;
	private String message;

	public RequiredTagRule(int tag, String message) {
		super();
		this.tag = tag;
		this.message = message;
	}

	@Override
	public final void apply(TerminalRegistry registry) {
		if (!registry.has(tag)) {
			throw new IllegalArgumentException(message);
		}
	}

}
