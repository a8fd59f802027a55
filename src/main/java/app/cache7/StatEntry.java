package app.cache7;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import support.text.TextEncoding;

/**
 * Row for the stat table. codec is stored under "k" and updateTime under "v", masked.
 */
public final class StatEntry {
    public static final XorCodec CODEC = new XorCodec((byte) 0);
    public String module = "";
    public String codec = "";
    public String updateTime = "";

    public long source;
    public int action;

    public StatEntry(AppStatusTable extension, String msgName, long mtid) {
        // The key is prefix plus message name, e.g. prefix "p_" and name "m" give "p_m".
        this.codec = extension.getPrefix() + msgName;
        this.updateTime = String.valueOf(extension.getVersion());

        this.action = 0;
        this.source = mtid;
        this.module = msgName;
    }

    public StatEntry(PurchaseTicketProvider nameProvider, String msgName, long mtid) {
        this.codec = nameProvider.getKey();
        this.updateTime = nameProvider.getValue();

        this.action = nameProvider.getAction();
        this.source = mtid;
        this.module = msgName;
    }

    /**
     * Returns Object's default identity form, not the field values.
     */
    @Override
    public final String toString() {
        return super.toString();
    }

    public static final class ParcelablePair implements android.os.Parcelable {
        public static final PairCreator CREATOR = new PairCreator((byte) 0);

        public final String key;
        public final String value;

        public ParcelablePair(String key, String value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Must read in the same order writeToParcel writes: key, then value.
         */
        public ParcelablePair(android.os.Parcel parcel) {
            this.key = parcel.readString();
            this.value = parcel.readString();
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(android.os.Parcel parcel, int flags) {
            parcel.writeString(this.key);
            parcel.writeString(this.value);
        }

        public static final class PairCreator implements Parcelable.Creator {
            public PairCreator() {
            }

            /**
             * The byte argument is ignored. This constructor only forwards to the no-argument one.
             */
            public PairCreator(byte marker) {
                this();
            }

            @Override
            public final Object createFromParcel(Parcel parcel) {
                return new ParcelablePair(parcel);
            }

            @Override
            public final Object[] newArray(int size) {
                return new ParcelablePair[size];
            }
        }
    }

    // The stored names (SqliteCacheStore): key k, module name m_n, value v.
    public final String getKey() { return codec; }
    public final String getName() { return module; }
    public final String getValue() { return updateTime; }

    public final ContentValues toContentValues() {
        ContentValues entry = new ContentValues();
        entry.put("k", this.codec);
        // The bytes are masked before storing. XorCodec.decode reverses this, because XOR with the
        // same value twice restores the input.
        byte[] data = this.updateTime.getBytes(TextEncoding.DEFAULT);
        XorCodec.xorInPlace(data);
        entry.put("v", data);
        entry.put("a", this.action);
        entry.put("ut", this.source);
        entry.put("m_n", ModuleRecord.Codec.encode(this.module));
        return entry;
    }

    // Masks stored values by XOR-ing every byte with 0x78.
    public static final class XorCodec {
        public XorCodec() {
        }

        public XorCodec(byte marker) {
            this();
        }

        /**
         * 120 is 0x78, e.g. 0x31 ^ 0x78 = 0x49, and 0x49 ^ 0x78 = 0x31. The caller's array is
         * changed and also returned.
         */
        public static byte[] xorInPlace(byte[] data) {
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (data[i] ^ (byte) 120);
            }
            return data;
        }

        /**
         * The passed array is unmasked in place, so a caller needing the raw bytes must pass a
         * copy.
         */
        public static String decode(byte[] data) {
            xorInPlace(data);
            return new String(data, TextEncoding.DEFAULT);
        }
    }
}
