/*
 * Declares an abstract class that adds no members to base.CollectionHelpers.
 */
package app.collections;

public abstract class AbstractCollectionBase extends base.CollectionHelpers {
}
