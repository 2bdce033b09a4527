package app.collections;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

public abstract class CollectionUtils extends AbstractCollectionBase {
    /**
     * Copies every element into a new list. Zero elements return the shared EmptyList.INSTANCE,
     * one returns a singleton list, and two or more return the filled ArrayList itself.
     */
    public static List toList(Sequence sequence) {
        ArrayList list = new ArrayList();

        for (Iterator iterator = sequence.iterator(); iterator.hasNext(); list.add(iterator.next())) {
        }
        int i = list.size();
        switch (i) {
            case 0:
                return EmptyList.INSTANCE;

            case 1:
                List singleton = Collections.singletonList(list.get(0));
                Intrinsics.checkNotNullExpressionValue(singleton, "singletonList(element)");
                return singleton;

            default:
                return list;
        }
    }

    public CollectionUtils() {
    }

}
