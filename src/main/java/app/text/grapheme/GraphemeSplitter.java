/*
 * Splits text into clusters, joining emoji sequences into one unit and making every other code
 * point its own cluster. The joined sequences are ZWJ chains, modifier, variation-selector and tag
 * runs, keycaps, and pairs from U+1F000–U+1F3FF. split creates a fresh ClusterBuilder, which walks
 * the text once with a UTF-16 cursor and an integer state. The builder appends code points to a
 * mutable InnerNode and moves it into its cluster list whenever a sequence ends. split then turns
 * each InnerNode into a Node whose length is its UTF-16 char count, so startIndex and length are
 * direct offsets into the input.
 */
package app.text.grapheme;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * GraphemeSplitter 分割
 */
public final class GraphemeSplitter {
    public static final GraphemeSplitter INSTANCE = new GraphemeSplitter();

    /**
     * Empty input yields an empty list, because the builder's loop exits before reading any char.
     */
    public final List<GraphemeSplitter.Node> split(CharSequence str) {
        Intrinsics.checkNotNullParameter(str, "str");
        ClusterBuilder builder = new ClusterBuilder();
        // Mask bit 2 makes processDefault ignore the 0 passed here and use str.length() as the
        // cluster limit. Every cluster holds at least one char, so that limit is reached only once
        // the whole string is consumed.
        ClusterBuilder.processDefault(builder, str, 0, 2, null);
        List<GraphemeSplitter.InnerNode> clusters = builder.getClusters();
        ArrayList<Node> nodes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(clusters, 10));

        for (GraphemeSplitter.InnerNode it : clusters) {
            Iterator<Integer> iterator = it.getCodePoints().iterator();
            // The cluster's UTF-16 length is the sum of charCount over its code points. For
            // example, U+1F44D then U+1F3FD gives 2 + 2 = 4. A lone surrogate counts as 1 because
            // codePointAt returns it as a value below 0x10000.
            int length = 0;

            while (iterator.hasNext()) {
                int codePoint = ((Number) iterator.next()).intValue();
                length += CodePoints.INSTANCE.charCount(codePoint);
            }

            // toList copies the builder's list, so the Node does not share the list the builder
            // appended to.
            nodes.add(new Node(it.getStartIndex(), length, it.isEmoji(), CollectionsKt.toList(it.getCodePoints())));
        }

        return nodes;
    }

    /**
     * startIndex and length are UTF-16 offsets into the input. isEmoji is set when the cluster
     * closed as an emoji sequence, and codePoints keeps the cluster's code points in order.
     */
    public static final class Node {
        public final int startIndex;
        public final int length;
        public final boolean isEmoji;
        public final List<Integer> codePoints;

        @Override
        public String toString() {
            // Each code point prints as lowercase hex without prefix or padding, with no limit on
            // how many are joined. For example, 128077 becomes 1f44d.
            return "Node(startIndex=" + this.startIndex + ", length=" + this.length + ", isEmoji=" + this.isEmoji + ", codePoint=" + CollectionsKt.joinToString(this.codePoints, ", ", "", "", -1, "...", new kotlin.jvm.functions.Function1<Object, String>() {
                @Override
                public final String invoke(Object it) {
                    return this.formatCodePoint(((Number) it).intValue());
                }

                public final String formatCodePoint(int it) {
                    return RadixEncoder.INSTANCE.toHexString(it);
                }
            }) + ")";
        }

        public final int getLength() {
            return this.length;
        }

        public final int getStartIndex() {
            return this.startIndex;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                Node node;
                if (other instanceof Node && this.startIndex == (node = (Node) other).startIndex && this.length == node.length && this.isEmoji == node.isEmoji && Intrinsics.areEqual(this.codePoints, node.codePoints)) {
                    return true;
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            int result = this.startIndex;
            result = result * 31 + this.length;
            int shifted = result * 31;
            boolean emoji = this.isEmoji;
            int emojiHash = emoji ? 1 : 0;
            result = shifted + emojiHash;
            result = result * 31 + (this.codePoints != null ? this.codePoints.hashCode() : 0);
            return result;
        }

        public Node(int startIndex, int length, boolean isEmoji, List<Integer> codePoint) {
            super();
            Intrinsics.checkNotNullParameter(codePoint, "codePoint");
            this.startIndex = startIndex;
            this.length = length;
            this.isEmoji = isEmoji;
            this.codePoints = codePoint;
        }
    }


    /**
     * Working cluster while scanning. startIndex is fixed at creation, while ClusterBuilder sets
     * isEmoji and fills the list until the node is flushed.
     */
    public static final class InnerNode {
        public final int startIndex;
        public boolean isEmoji;
        public final List<Integer> codePoints;

        public final void setEmoji(boolean isEmoji) {
            this.isEmoji = isEmoji;
        }

        public final boolean isEmoji() {
            return this.isEmoji;
        }

        public final List<Integer> getCodePoints() {
            return this.codePoints;
        }

        public final int getStartIndex() {
            return this.startIndex;
        }

        @Override
        public String toString() {
            return "InnerNode(startIndex=" + this.startIndex + ", isEmoji=" + this.isEmoji + ", codePoint=" + this.codePoints + ")";
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                GraphemeSplitter.InnerNode node;
                if (other instanceof GraphemeSplitter.InnerNode && this.startIndex == (node = (GraphemeSplitter.InnerNode) other).startIndex && this.isEmoji == node.isEmoji && Intrinsics.areEqual(this.codePoints, node.codePoints)) {
                    return true;
                }

                return false;
            } else {
                return true;
            }
        }

        @Override
        public int hashCode() {
            int result = this.startIndex;
            int shifted = result * 31;
            boolean emoji = this.isEmoji;
            int emojiHash = emoji ? 1 : 0;
            result = shifted + emojiHash;
            result = result * 31 + (this.codePoints != null ? this.codePoints.hashCode() : 0);
            return result;
        }

        public InnerNode(int startIndex, boolean isEmoji, List<Integer> codePoint) {
            super();
            Intrinsics.checkNotNullParameter(codePoint, "codePoint");
            this.startIndex = startIndex;
            this.isEmoji = isEmoji;
            this.codePoints = codePoint;
        }

        // 带默认参数的构造：mask 第 2 位使用默认 isEmoji，第 3 位使用新的空列表
        public InnerNode(int startIndex, boolean isEmoji, List<Integer> codePoint, int mask, DefaultConstructorMarker marker) {
            this(startIndex, (mask & 2) != 0 ? false : isEmoji, (mask & 4) != 0 ? new ArrayList<Integer>() : codePoint);
        }

    }

    /**
     * Keeps the cursor, the state and the partial cluster between steps, so one instance walks one
     * string once.
     */
    public static final class ClusterBuilder {
        /**
         * Tag characters U+E0020–U+E007F, added to extenders so they can follow an emoji inside
         * one cluster.
         */
        public static final IntRange TAG_RANGE = new IntRange(917536, 917631);
        /**
         * Skin-tone modifiers U+1F3FB–U+1F3FF. They also fall inside the isPictographBlock range,
         * so at the start of a cluster one opens state 257 instead of acting as an extender.
         */
        public static final Set<Integer> emojiModifiers = SetsKt.setOf(new Integer[]{127995, 127996, 127997, 127998, 127999});
        /**
         * The states are 0 outside a sequence, 1 after a pictographic code point, 257 after one
         * from U+1F000–U+1F3FF, 16 after a keycap base, 4097 after an extender and 65536 after a
         * ZWJ. Bit 0 is set in 1, 257 and 4097, and marks a cluster that closes as emoji.
         */
        public int state;
        /**
         * UTF-16 index of the next char to read. addCodePoint and popLastCodePoint keep it in step
         * with the code points in currentNode.
         */
        public int cursor;
        public int codePoint;
        /**
         * Holds U+FE0E, U+FE0F, U+20E3, the tag range and the skin-tone modifiers. Any of them
         * continues the current cluster after an emoji or keycap base.
         */
        public final Set<Integer> extenders;
        public final List<GraphemeSplitter.InnerNode> clusters;
        public GraphemeSplitter.InnerNode currentNode;

        public final int size() {
            return this.clusters.size();
        }

        public final List<GraphemeSplitter.InnerNode> getClusters() {
            return this.clusters;
        }


        /**
         * Covers U+1F400–U+1FFFF, U+231A–U+23FF, U+2460–U+24FF, U+2500–U+2FFF and U+3200–U+32FF,
         * plus the isLegacySymbol values. U+1F000–U+1F3FF is handled by isPictographBlock instead.
         */
        public final boolean isPictographic(int codePoint) {
            return 127488 <= codePoint && 131071 >= codePoint ? true : (8986 <= codePoint && 9215 >= codePoint ? true : (9312 <= codePoint && 9471 >= codePoint ? true : (9472 <= codePoint && 12287 >= codePoint ? true : (12800 <= codePoint && 13055 >= codePoint ? true : this.isLegacySymbol(codePoint)))));
        }

        /**
         * True for every code point 0–57, which covers control chars, space, punctuation and the
         * digits through '9', and for U+2190–U+21FF. Letters and other ASCII above '9' are
         * excluded.
         */
        public final boolean isKeycapBase(int codePoint) {
            return (0 <= codePoint && 57 >= codePoint ? true : 8592 <= codePoint && 8703 >= codePoint);
        }

        /**
         * Matches U+3030, ©, ® and ™.
         */
        public final boolean isLegacySymbol(int codePoint) {
            return codePoint == 12336 || codePoint == 169 || codePoint == 174 || codePoint == 8482;
        }

        public final boolean isPictographBlock(int codePoint) {
            return 126976 <= codePoint && 127487 >= codePoint;
        }

        public final void markEmoji() {
            this.currentNode.setEmoji(true);
        }

        /**
         * Advancing the cursor by the char count makes the next loop step read just past this code
         * point.
         */
        public final void addCodePoint() {
            this.currentNode.getCodePoints().add(this.codePoint);
            this.cursor += CodePoints.INSTANCE.charCount(this.codePoint);
        }

        /**
         * Undoes the last addCodePoint and moves the cursor back, so the removed code point is
         * read again on the next step. The list must not be empty.
         */
        public final void popLastCodePoint() {
            int removedCodePoint = this.currentNode.getCodePoints().remove(CollectionsKt.getLastIndex(this.currentNode.getCodePoints()));
            this.cursor -= CodePoints.INSTANCE.charCount(removedCodePoint);
        }

        /**
         * The state is always reset. An empty node stays current rather than being added, so no
         * empty cluster is emitted.
         */
        public final void flush() {
            this.state = 0;
            if (!this.currentNode.getCodePoints().isEmpty()) {
                this.clusters.add(this.currentNode);
                // Mask 6 selects both defaults, so the next cluster starts at the cursor with
                // isEmoji false and its own new list.
                this.currentNode = new GraphemeSplitter.InnerNode(this.cursor, false, null, 6, null);
            }
        }

        // 状态机：逐码点把 emoji 序列（ZWJ 连接、肤色修饰符、键帽等）合并为一个簇
        public final void process(CharSequence str, int maxClusters) {
            Intrinsics.checkNotNullParameter(str, "str");

            while (true) {
                if (this.cursor < str.length()) {
                    this.codePoint = CodePoints.INSTANCE.codePointAt(str, this.cursor);
                    int initialState = this.state;
                    if (initialState != 65536) {
                        if (initialState != 257) {
                            if (initialState != 16) {
                                // States 1 and 4097 land here. A ZWJ or an extender continues the
                                // emoji, and anything else closes it as emoji without consuming
                                // the code point, so the next step rereads it in state 0.
                                if ((initialState & 1) != 0) {
                                    if (8205 == this.codePoint) {
                                        this.state = 65536;
                                        this.addCodePoint();
                                    } else if (this.extenders.contains(this.codePoint)) {
                                        this.state = 4097;
                                        this.addCodePoint();
                                    } else {
                                        this.markEmoji();
                                        this.flush();
                                    }
                                } else if (this.isPictographBlock(this.codePoint)) {
                                    this.state = 257;
                                    this.addCodePoint();
                                } else if (this.isKeycapBase(this.codePoint)) {
                                    this.state = 16;
                                    this.addCodePoint();
                                } else if (this.isPictographic(this.codePoint)) {
                                    this.state = 1;
                                    this.addCodePoint();
                                } else {
                                    // Anything else becomes a one-code-point cluster with isEmoji
                                    // false, such as 'a' or a ZWJ with nothing before it.
                                    this.addCodePoint();
                                    this.flush();
                                }
                            } else if (this.extenders.contains(this.codePoint)) {
                                this.state = 4097;
                                this.addCodePoint();
                            } else {
                                // A keycap base without an extender closes as a non-emoji cluster,
                                // and the current code point is reread.
                                this.flush();
                            }
                        } else if (this.isPictographBlock(this.codePoint)) {
                            this.addCodePoint();
                            this.markEmoji();
                            this.flush();
                        } else if (this.extenders.contains(this.codePoint)) {
                            this.state = 4097;
                            this.addCodePoint();
                        } else {
                            // Closes the lone block code point as emoji and rereads the current
                            // one.
                            this.markEmoji();
                            this.flush();
                        }
                    } else if (this.isPictographic(this.codePoint)) {
                        this.state = 1;
                        this.addCodePoint();
                    } else {
                        // The trailing ZWJ is removed and the cursor moved back, and the cluster
                        // before it closes as emoji. The ZWJ is then reread in state 0 and becomes
                        // its own non-emoji cluster.
                        this.popLastCodePoint();
                        this.markEmoji();
                        this.flush();
                    }

                    // Once the cluster limit is reached the loop stops, and the block below
                    // flushes any partial cluster.
                    if (this.size() < maxClusters) {
                        continue;
                    }
                }

                // At the end of input or the limit, an open sequence is flushed, and marked emoji
                // when bit 0 is set. A cluster ending in ZWJ (state 65536) keeps the ZWJ and stays
                // non-emoji.
                int finalState = this.state;
                if (finalState != 0) {
                    if ((finalState & 1) != 0) {
                        this.markEmoji();
                    }

                    this.flush();
                }

                return;
            }
        }

        /**
         * Mask bit 2 replaces maxClusters with the string length. A limit of 0 or less reaching
         * process still runs one step on non-empty text before stopping.
         */
        public static void processDefault(GraphemeSplitter.ClusterBuilder builder, CharSequence str, int maxClusters, int mask, Object marker) {
            if ((mask & 2) != 0) {
                maxClusters = str.length();
            }

            builder.process(str, maxClusters);
        }

        public ClusterBuilder() {
            this.extenders = SetsKt.plus(SetsKt.plus(SetsKt.setOf(new Integer[]{65038, 65039, 8419}), ClusterBuilder.TAG_RANGE), ClusterBuilder.emojiModifiers);
            this.clusters = new ArrayList<>();
            this.currentNode = new GraphemeSplitter.InnerNode(0, false, null, 6, null);
        }

    }
}
