package com.s.gt;

import com.s.model.Identifier;
import java.util.Objects;

/**
 * Ordered key: (a, b) and (b, a) are different pairs.
 */
public final class RoutePair {
	private Identifier source;
	private Identifier target;

	public RoutePair(Identifier SOURCE, Identifier TARGET) {
		source = SOURCE;
		target = TARGET;
	}

	@Override
	public final boolean equals(Object obj) {
		if (obj instanceof RoutePair) {
			RoutePair obj2 = (RoutePair) obj;
			// Addresses match by identity, so lookups need the very same Identifier instances.
			return obj2.source == source && obj2.target == target;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return Objects.hash(source, target);
	}
}
