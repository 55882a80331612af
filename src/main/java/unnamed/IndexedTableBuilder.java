/*
 * Builds an IndexedTable from the open-addressing hash table held by a TableHolder. It scans each
 * group of eight control bytes to find the occupied slots. It collects their keys into a list and
 * maps each key to a ResolvedEntry, whose key is looked up through the build context's resolver.
 * Key 0 and the holder's index are added when the table lacks them, and then the list is sorted.
 */
package unnamed;

import java.util.Arrays;

public final class IndexedTableBuilder implements TableBuilder {
   public final TableHolder source;

   public IndexedTableBuilder(TableHolder source) {
      this.source = source;
   }

   @Override
   public final IndexedTable build(BuildContext buildContext) {
      TableHolder source = this.source;
      IntKeyTable table = source.table;
      GrowableIntList entries = new GrowableIntList(table.size + 2);
      IntKeyMap entryList = new IntKeyMap(table.size);
      int[] keyArray = table.keyArray;
      Object[] values = table.values;
      long[] controlArray = table.controlArray;
      // The scan runs over groups 0 through length-2 of the control array.
      int lastGroup = controlArray.length - 2;
      if (lastGroup >= 0) {
         int groupIndex = 0;
         while (true) {
            long controlWord = controlArray[groupIndex];
            // skip groups in which no slot is occupied
            if ((~controlWord << 7 & controlWord & 0x8080808080808080L) != -9187201950435737472L) {
               // the last group may hold fewer than 8 slots
               int slotsInGroup = 8 - (~(groupIndex - lastGroup) >>> 31);
               for (int slot = 0; slot < slotsInGroup; slot++) {
                  // a control byte below 0x80 marks an occupied slot
                  if ((0xffL & controlWord) < 128L) {
                     int slotIndex = (groupIndex << 3) + slot;
                     int key = keyArray[slotIndex];
                     Slot entry = (Slot) values[slotIndex];
                     entries.add(key);
                     entryList.put(key, new ResolvedEntry((Key) buildContext.resolver.get(entry.key), entry.value));
                  }

                  // Moves the next slot's control byte into the low eight bits.
                  controlWord >>= 8;
               }

               // A group with fewer than 8 slots can only be the last one, so the scan ends here.
               if (slotsInGroup != 8) {
                  break;
               }
            }

            if (groupIndex == lastGroup) {
               break;
            }
            groupIndex++;
         }
      }

      // insert 0 at the front of the entries
      if (!table.containsKey(0)) {
         int size = entries.size;
         if (size < 0) {
            Errors.throwIndexOutOfBounds("Index must be between 0 and size");
            return null;
         }
         entries.ensureCapacity(size + 1);
         int[] content = entries.content;
         int currentSize = entries.size;
         if (currentSize != 0) {
            // Moves the existing keys one place to the right to free index 0.
            ArrayUtils.copyInto(1, 0, currentSize, content, content);
         }
         content[0] = 0;
         entries.size++;
      }

      // The holder's own index is appended only when the table does not already contain it.
      if (!table.containsKey(source.index)) {
         entries.add(source.index);
      }

      int count = entries.size;
      if (count != 0) {
         int[] content = entries.content;
         content.getClass();
         // Sorting makes the final key order independent of both slot order and where 0 was
         // inserted.
         Arrays.sort(content, 0, count);
      }
      return new IndexedTable(entries, entryList, source.index, Defaults.EMPTY);
   }
}
