/*
 * One check or adjustment applied to a terminal registry; implementations either add missing tags
 * or throw on invalid ones.
 */
package com.s.gu;

import com.zaldanix.model.TerminalRegistry;

public interface TagRule {
	void apply(TerminalRegistry registry);
}
