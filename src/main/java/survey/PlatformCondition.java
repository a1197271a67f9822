/*
 * Condition fixed at construction: satisfied only when the platform list contains "android".
 */
package survey;

import java.util.List;

public final class PlatformCondition extends BaseCondition {

	public PlatformCondition(List<String> platforms, ConditionListener listener) {
		super(listener);
		this.satisfied = platforms.contains("android");
	}

	@Override
	public void reset() {
		// Intentionally empty.
	}
}
