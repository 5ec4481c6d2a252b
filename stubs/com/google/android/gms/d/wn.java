// Stand-in for the small set class of a closed library that wq builds its sets with: it hands the
// work to the support collections package's ArraySet.
package com.google.android.gms.d;

import android.support.v4.util.ArraySet;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

public class wn<E> extends AbstractSet<E> {
   private final ArraySet<E> set;

   public wn(int capacity) {
      set = new ArraySet<E>(capacity);
   }

   public wn(Collection<E> items) {
      set = new ArraySet<E>(items);
   }

   @Override
   public boolean add(E item) {
      return set.add(item);
   }

   @Override
   public Iterator<E> iterator() {
      return set.iterator();
   }

   @Override
   public int size() {
      return set.size();
   }
}
