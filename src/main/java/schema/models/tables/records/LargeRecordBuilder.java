/*
 * Serializes a 47-slot FlatBuffers table. Each add helper writes one field into a table already
 * opened with startTable, using addLong, addInt, addShort, addBoolean or addOffset by slot. The
 * createIntVector and createShortVector helpers build arrays whose returned offsets can then be
 * stored in offset slots. createLargeRecord wraps the whole sequence: it opens the table, writes
 * every slot and closes it, returning the table offset. Vectors, strings and child tables must be
 * finished before the table is opened, because the builder rejects nested construction.
 */
package schema.models.tables.records;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

public final class LargeRecordBuilder extends Table {
  /**
   * Offset slots take a value returned by an earlier build call; 0 is the default, so passing 0
   * leaves the slot absent.
   */
  public static void addIntSlot6(FlatBufferBuilder builder, int value) { builder.addOffset(6, value, 0); }
  public static void addIntSlot1(FlatBufferBuilder builder, int value) { builder.addOffset(1, value, 0); }
  /**
   * Booleans equal to false are skipped unless the builder forces defaults, so a reader sees false
   * either way.
   */
  public static void addBoolSlot29(FlatBufferBuilder builder, boolean value) { builder.addBoolean(29, value, false); }
  /**
   * Slot 30 holds a plain 32-bit scalar written with addInt rather than an offset; zero is
   * skipped.
   */
  public static void addIntSlot30(FlatBufferBuilder builder, int value) { builder.addInt(30, value, 0); }
  public static void addIntSlot13(FlatBufferBuilder builder, int value) { builder.addOffset(13, value, 0); }
  public static void addIntSlot45(FlatBufferBuilder builder, int value) { builder.addOffset(45, value, 0); }
  public static void addIntSlot17(FlatBufferBuilder builder, int value) { builder.addOffset(17, value, 0); }
  /**
   * 64-bit slot; a value of 0L is left out and the reader falls back to zero.
   */
  public static void addLongSlot9(FlatBufferBuilder builder, long value) { builder.addLong(9, value, 0L); }
  public static void addBoolSlot46(FlatBufferBuilder builder, boolean value) { builder.addBoolean(46, value, false); }
  public static void addIntSlot7(FlatBufferBuilder builder, int value) { builder.addInt(7, value, 0); }
  public static void addIntSlot14(FlatBufferBuilder builder, int value) { builder.addOffset(14, value, 0); }
  public static void addIntSlot36(FlatBufferBuilder builder, int value) { builder.addOffset(36, value, 0); }
  public static void addIntSlot33(FlatBufferBuilder builder, int value) { builder.addOffset(33, value, 0); }
  public static void addIntSlot32(FlatBufferBuilder builder, int value) { builder.addOffset(32, value, 0); }
  public static void addBoolSlot26(FlatBufferBuilder builder, boolean value) { builder.addBoolean(26, value, false); }
  public static void addIntSlot8(FlatBufferBuilder builder, int value) { builder.addOffset(8, value, 0); }
  /**
   * Elements are pushed from last to first because the builder writes back to front, so data[0]
   * ends at the lowest address and reads as element 0: {5, 6} gives a length-2 vector of 5 then 6.
   * An empty array yields a zero-length vector, and a null array throws.
   */
  public static int createIntVectorA(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static void addBoolSlot25(FlatBufferBuilder builder, boolean value) { builder.addBoolean(25, value, false); }
  public static void addIntSlot12(FlatBufferBuilder builder, int value) { builder.addOffset(12, value, 0); }
  public static void addIntSlot19(FlatBufferBuilder builder, int value) { builder.addOffset(19, value, 0); }
  /**
   * 16-bit slot; a value of 0 is skipped.
   */
  public static void addShortSlot20(FlatBufferBuilder builder, short value) { builder.addShort(20, value, 0); }
  public static void addLongSlot18(FlatBufferBuilder builder, long value) { builder.addLong(18, value, 0L); }
  public static void addIntSlot15(FlatBufferBuilder builder, int value) { builder.addInt(15, value, 0); }
  public static void addLongSlot10(FlatBufferBuilder builder, long value) { builder.addLong(10, value, 0L); }
  public static void addIntSlot22(FlatBufferBuilder builder, int value) { builder.addOffset(22, value, 0); }
  public static void addIntSlot43(FlatBufferBuilder builder, int value) { builder.addOffset(43, value, 0); }
  public static void addBoolSlot28(FlatBufferBuilder builder, boolean value) { builder.addBoolean(28, value, false); }
  public static void addIntSlot31(FlatBufferBuilder builder, int value) { builder.addOffset(31, value, 0); }
  public static void addBoolSlot24(FlatBufferBuilder builder, boolean value) { builder.addBoolean(24, value, false); }
  /**
   * Closes the table opened by startTable, writes its vtable and returns the table's offset, which
   * can be used as a root or as another table's field.
   */
  public static int endLargeRecord(FlatBufferBuilder builder) {
    return builder.endTable();
  }
  public static void addIntSlot5(FlatBufferBuilder builder, int value) { builder.addOffset(5, value, 0); }
  public static void addIntSlot40(FlatBufferBuilder builder, int value) { builder.addOffset(40, value, 0); }
  public static void addLongSlot2(FlatBufferBuilder builder, long value) { builder.addLong(2, value, 0L); }
  public static void addIntSlot42(FlatBufferBuilder builder, int value) { builder.addOffset(42, value, 0); }
  public static void addIntSlot4(FlatBufferBuilder builder, int value) { builder.addOffset(4, value, 0); }
  /**
   * Uses the same reverse fill as createIntVectorA, with 2-byte elements and 2-byte alignment.
   */
  public static int createShortVector(FlatBufferBuilder builder, short[] data) { builder.startVector(2, data.length, 2); for (int i = data.length - 1; i >= 0; i--) builder.addShort(data[i]); return builder.endVector(); }
  public static void addIntSlot39(FlatBufferBuilder builder, int value) { builder.addOffset(39, value, 0); }
  public static void addShortSlot3(FlatBufferBuilder builder, short value) { builder.addShort(3, value, 0); }
  public static void addShortSlot44(FlatBufferBuilder builder, short value) { builder.addShort(44, value, 0); }
  public static void addIntSlot0(FlatBufferBuilder builder, int value) { builder.addOffset(0, value, 0); }
  /**
   * Has the same layout as createIntVectorA; the two differ only in name.
   */
  public static int createIntVectorB(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static void addIntSlot11(FlatBufferBuilder builder, int value) { builder.addOffset(11, value, 0); }
  public static void addLongSlot37(FlatBufferBuilder builder, long value) { builder.addLong(37, value, 0L); }
  public static void addShortSlot41(FlatBufferBuilder builder, short value) { builder.addShort(41, value, 0); }
  /**
   * Each of the 47 arguments maps to the slot with the same number; offset-typed arguments must
   * come from builds finished before this call.
   */
  public static int createLargeRecord(FlatBufferBuilder builder, int slot0, int slot1, long slot2, short slot3, int slot4, int slot5, int slot6, int slot7, int slot8, long slot9, long slot10, int slot11, int slot12, int slot13, int slot14, int slot15, int slot16, int slot17, long slot18, int slot19, short slot20, int slot21, int slot22, int slot23, boolean slot24, boolean slot25, boolean slot26, boolean slot27, boolean slot28, boolean slot29, int slot30, int slot31, int slot32, int slot33, int slot34, int slot35, int slot36, long slot37, long slot38, int slot39, int slot40, short slot41, int slot42, int slot43, short slot44, int slot45, boolean slot46) {
    // Must come before every add call; 47 sizes the vtable so that slot indices 0 through 46 are
    // valid.
    builder.startTable(47);
    // Fields go in by size: 8-byte longs first, then 4-byte ints and offsets, then 2-byte shorts,
    // and 1-byte booleans last. This way each value lands aligned with little padding between
    // them; the order changes only the layout, not what readers see.
    LargeRecordBuilder.addLongSlot38(builder, slot38);
    LargeRecordBuilder.addLongSlot37(builder, slot37);
    LargeRecordBuilder.addLongSlot18(builder, slot18);
    LargeRecordBuilder.addLongSlot10(builder, slot10);
    LargeRecordBuilder.addLongSlot9(builder, slot9);
    LargeRecordBuilder.addLongSlot2(builder, slot2);
    // Offsets and 4-byte scalars share this block and are added from the highest slot down.
    LargeRecordBuilder.addIntSlot45(builder, slot45);
    LargeRecordBuilder.addIntSlot43(builder, slot43);
    LargeRecordBuilder.addIntSlot42(builder, slot42);
    LargeRecordBuilder.addIntSlot40(builder, slot40);
    LargeRecordBuilder.addIntSlot39(builder, slot39);
    LargeRecordBuilder.addIntSlot36(builder, slot36);
    LargeRecordBuilder.addIntSlot35(builder, slot35);
    LargeRecordBuilder.addIntSlot34(builder, slot34);
    LargeRecordBuilder.addIntSlot33(builder, slot33);
    LargeRecordBuilder.addIntSlot32(builder, slot32);
    LargeRecordBuilder.addIntSlot31(builder, slot31);
    LargeRecordBuilder.addIntSlot30(builder, slot30);
    LargeRecordBuilder.addIntSlot23(builder, slot23);
    LargeRecordBuilder.addIntSlot22(builder, slot22);
    LargeRecordBuilder.addIntSlot21(builder, slot21);
    LargeRecordBuilder.addIntSlot19(builder, slot19);
    LargeRecordBuilder.addIntSlot17(builder, slot17);
    LargeRecordBuilder.addIntSlot16(builder, slot16);
    LargeRecordBuilder.addIntSlot15(builder, slot15);
    LargeRecordBuilder.addIntSlot14(builder, slot14);
    LargeRecordBuilder.addIntSlot13(builder, slot13);
    LargeRecordBuilder.addIntSlot12(builder, slot12);
    LargeRecordBuilder.addIntSlot11(builder, slot11);
    LargeRecordBuilder.addIntSlot8(builder, slot8);
    LargeRecordBuilder.addIntSlot7(builder, slot7);
    LargeRecordBuilder.addIntSlot6(builder, slot6);
    LargeRecordBuilder.addIntSlot5(builder, slot5);
    LargeRecordBuilder.addIntSlot4(builder, slot4);
    LargeRecordBuilder.addIntSlot1(builder, slot1);
    LargeRecordBuilder.addIntSlot0(builder, slot0);
    // Shorts follow the 4-byte block.
    LargeRecordBuilder.addShortSlot44(builder, slot44);
    LargeRecordBuilder.addShortSlot41(builder, slot41);
    LargeRecordBuilder.addShortSlot20(builder, slot20);
    LargeRecordBuilder.addShortSlot3(builder, slot3);
    // Booleans come last as the smallest fields.
    LargeRecordBuilder.addBoolSlot46(builder, slot46);
    LargeRecordBuilder.addBoolSlot29(builder, slot29);
    LargeRecordBuilder.addBoolSlot28(builder, slot28);
    LargeRecordBuilder.addBoolSlot27(builder, slot27);
    LargeRecordBuilder.addBoolSlot26(builder, slot26);
    LargeRecordBuilder.addBoolSlot25(builder, slot25);
    LargeRecordBuilder.addBoolSlot24(builder, slot24);
    // Seals the table; the result is what a parent table or a finish call takes.
    return LargeRecordBuilder.endLargeRecord(builder);
  }
  /**
   * This helper is declared after createLargeRecord but is called from it; Java resolves static
   * methods regardless of declaration order.
   */
  public static void addIntSlot35(FlatBufferBuilder builder, int value) { builder.addOffset(35, value, 0); }
  public static void addBoolSlot27(FlatBufferBuilder builder, boolean value) { builder.addBoolean(27, value, false); }
  public static void addIntSlot16(FlatBufferBuilder builder, int value) { builder.addOffset(16, value, 0); }
  /**
   * A third copy of the 4-byte vector builder, with the same reverse fill.
   */
  public static int createIntVectorC(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addInt(data[i]); return builder.endVector(); }
  public static void addIntSlot23(FlatBufferBuilder builder, int value) { builder.addOffset(23, value, 0); }
  public static void addIntSlot34(FlatBufferBuilder builder, int value) { builder.addOffset(34, value, 0); }
  public static void addIntSlot21(FlatBufferBuilder builder, int value) { builder.addOffset(21, value, 0); }
  /**
   * Slot 38 is one of the six 64-bit fields that createLargeRecord writes first.
   */
  public static void addLongSlot38(FlatBufferBuilder builder, long value) { builder.addLong(38, value, 0L); }
}
