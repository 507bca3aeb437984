/*
 * Computes the area of the union of integer rectangles {left, top, right, bottom} by sweeping
 * along y. Each rectangle opens at its top and closes at its bottom. The x edges are compressed to
 * indices, and a segment tree reports the covered x length between consecutive event rows. The sum
 * is reduced modulo 1000000007 and returned as an int.
 */
package com.dalveren.luban.common.lcp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 计算多个矩形 {left, top, right, bottom} 并集的面积（扫描线 + 线段树）
 */

public class RectangleUnionArea {

    public static int unionArea(ArrayList<int[]> rectangles) {
        if (rectangles.isEmpty()) {
            return 0;
        }
        // 1: 矩阵进行预处理
        int[][] events = new int[rectangles.size() * 2][];
        Set<Integer> treeXset = new HashSet<>();
        int e = 0;
        for (int[] rectangle : rectangles) {
            events[e++] = new int[] {rectangle[1], 1, rectangle[0], rectangle[2]};
            events[e++] = new int[] {rectangle[3], -1, rectangle[0], rectangle[2]};
            treeXset.add(rectangle[0]);
            treeXset.add(rectangle[2]);
        }
        // Only y is compared; events sharing a y need no order because each one after the first at
        // that y adds a zero-height strip.
        Arrays.sort(events, (a, b) -> compareByFirst(a, b));
        Integer[] treeXList = treeXset.toArray(new Integer[0]);
        Arrays.sort(treeXList);
        //2: 适用离散化 + 矩阵边压缩
        Map<Integer, Integer> treeXMap = new HashMap<>();
        for (int i = 0; i < treeXList.length; i++)
            treeXMap.put(treeXList[i], i);
        SegmentTree tree = new SegmentTree(0, treeXList.length - 1, treeXList);
        // Starting at the smallest y makes the first strip zero. Example: {0,0,2,2} and {1,1,3,3}
        // give strips 0, 2*1, 3*1 and 2*1, so the area is 7.
        int ret = events[0][0];
        long m = 1000000007L;
        long res = 0;
        // 上一次更新后被覆盖的 x 轴长度
        long coveredLength = 0;
        for (int[] event : events) {
            int y = event[0], side = event[1], x1 = event[2], x2 = event[3];
            res += coveredLength * (y - ret);
            coveredLength = tree.update(treeXMap.get(x1), treeXMap.get(x2), side);
            ret = y;
        }
        return (int) (res % m);
    }

    public static int compareByFirst(int[] a, int[] b) {
        return Integer.compare(a[0], b[0]);
    }

    /**
     * 线段树，记录离散化后的 x 区间被覆盖的长度
     */
    public static class SegmentTree {
        /**
         * l and r index the sorted x values; children span [l, m] and [m, r], sharing the middle
         * point so each node covers whole gaps.
         */
        public int l, r;
        public SegmentTree leftChild, rightChild;
        public Integer[] matrix;
        /**
         * cover counts updates that matched exactly this node's range, and size is the real x
         * length covered inside it.
         */
        public int cover;
        public long size;

        public SegmentTree(int l, int r, Integer[] matrix) {
            this.l = l;
            this.r = r;
            this.matrix = matrix;
            this.leftChild = null;
            this.rightChild = null;
            this.cover = 0;
            this.size = 0;
        }

        public SegmentTree getLeftChild() {
            if (null == leftChild) {
                leftChild = new SegmentTree(l, m(), matrix);
            }
            return leftChild;
        }

        public SegmentTree getRightChild() {
            if (null == rightChild) {
                rightChild = new SegmentTree(m(), r, matrix);
            }
            return rightChild;
        }

        public long update(int ql, int qr, int v) {
            // A zero-width range, including a rectangle whose left is not below its right, changes
            // nothing. For a unit node (r = l + 1), any non-empty query equals the whole node, so
            // the split branch is not reached there.
            if (ql >= qr) return 0;
            if (l == ql && r == qr) {
                cover += v;
            } else {
                getLeftChild().update(ql, Math.min(m(), qr), v);
                getRightChild().update(Math.max(m(), ql), qr, v);
            }
            if (cover > 0) {
                size = matrix[r] - matrix[l];
            } else {
                size = getLeftChild().size + getRightChild().size;
            }
            return size;
        }

        public int m() {
            return l + (r - l) / 2;
        }

    }

}
