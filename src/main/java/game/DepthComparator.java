package game;

import java.util.Comparator;

public final class DepthComparator implements Comparator {
   public int compare(Object first, Object second) {
      Actor firstActor = (Actor)first;
      Actor secondActor = (Actor)second;
      // Sorts by ascending posZ; equal depths give 0, so they keep their order.
      return Float.compare(firstActor.posZ, secondActor.posZ);
   }
}
