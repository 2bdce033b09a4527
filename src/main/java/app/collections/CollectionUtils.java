package app.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import checks.NullChecks;
import lists.EmptyListHolder;

public abstract class CollectionUtils extends AbstractCollectionBase {
    /**
     * Copies every element into a new list. Zero elements return the shared EmptyListHolder.EMPTY,
     * one returns a singleton list, and two or more return the filled ArrayList itself.
     */
    public static List toList(ObjectCollection objectcollection) {
        ArrayList list = new ArrayList();

        for (Iterator iterator = objectcollection.iterator(); iterator.hasNext(); list.add(iterator.next())) {
        }
        int i = list.size();
        switch (i) {
            case 0:
                return EmptyListHolder.EMPTY;

            case 1:
                List singleton = Collections.singletonList(list.get(0));
                NullChecks.checkNotNull(singleton, "singletonList(element)");
                return singleton;

            default:
                return list;
        }
    }

    public CollectionUtils() {
    }

}
