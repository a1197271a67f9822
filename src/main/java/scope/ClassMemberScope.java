/*
 * Declares no members of its own and only extends BaseScope.
 */
package scope;

public interface ClassMemberScope extends BaseScope {
}
