// Stand-in for a Kotlin standard library class (the collections helper facade that
// kotlin.collections' extension classes extend), under the package the files use.
package base;

public class CollectionHelpers {
}
