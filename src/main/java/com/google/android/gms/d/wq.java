/*
 * Builds read-only sets, and one kind of read-only map, from a fixed number of arguments. The
 * varargs set builder sends zero to four items to the matching fixed-size overload and builds a
 * backing set itself for five or more. Every result is wrapped as unmodifiable or comes from a
 * `Collections` factory, so callers cannot change it. Repeated items or keys collapse, so a result
 * can hold fewer entries than arguments were passed.
 */
package com.google.android.gms.d;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.ArraySet;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class wq {
   /**
    * Picks the builder by argument count, for example three items go to the three-argument
    * overload. Duplicates collapse, so a("x", "x", "y") yields a set of two.
    */
   public static <T> Set<T> a(T... items) {
      Object result;
      switch(items.length) {
      case 0:
         result = a();
         break;
      case 1:
         result = a(items[0]);
         break;
      case 2:
         result = a(items[0], items[1]);
         break;
      case 3:
         result = a(items[0], items[1], items[2]);
         break;
      case 4:
         result = a(items[0], items[1], items[2], items[3]);
         break;
      default:
         int length = items.length;
         Object backing;
         // Arrays of up to 32 items go to ArraySet and longer ones to HashSet; either is wrapped
         // read-only.
         if(length <= 32) {
            backing = new ArraySet(Arrays.asList((Object[])items));
         } else {
            backing = new HashSet(Arrays.asList((Object[])items));
         }

         result = Collections.unmodifiableSet((Set)backing);
      }

      return (Set)result;
   }

   /**
    * Copies six key/value pairs into an `ArrayMap` sized for six. A repeated key keeps the later
    * value, so the map can hold fewer than six entries.
    */
   public static <K, V> Map<K, V> a(K key1, V value1, K key2, V value2, K key3, V value3, K key4, V value4, K key5, V value5, K key6, V value6) {
      ArrayMap map = new ArrayMap(6);
      map.put(key1, value1);
      map.put(key2, value2);
      map.put(key3, value3);
      map.put(key4, value4);
      map.put(key5, value5);
      map.put(key6, value6);
      return Collections.unmodifiableMap(map);
   }

   public static <T> Set<T> a() {
      return Collections.emptySet();
   }

   public static <T> Set<T> a(T item) {
      return Collections.singleton(item);
   }

   /**
    * The capacity only pre-sizes the set, and equal arguments collapse, so a("x", "x") gives a
    * one-element set.
    */
   public static <T> Set<T> a(T first, T second) {
      ArraySet set = new ArraySet(2);
      set.add(first);
      set.add(second);
      return Collections.unmodifiableSet(set);
   }

   public static <T> Set<T> a(T first, T second, T third) {
      ArraySet set = new ArraySet(3);
      set.add(first);
      set.add(second);
      set.add(third);
      return Collections.unmodifiableSet(set);
   }

   public static <T> Set<T> a(T first, T second, T third, T fourth) {
      ArraySet set = new ArraySet(4);
      set.add(first);
      set.add(second);
      set.add(third);
      set.add(fourth);
      return Collections.unmodifiableSet(set);
   }
}
