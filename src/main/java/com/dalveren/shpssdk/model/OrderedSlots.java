/*
 * Holds six public int slots compared by value; equals and hashCode both cover first through
 * fifth, so sixth takes no part in equality or hashing.
 */
package com.dalveren.shpssdk.model;

import com.dalveren.shpssdk.annotation.RenamedMember;

public class OrderedSlots {

    @RenamedMember(name = "O0")
    public int first;
    @RenamedMember(name = "O1")
    public int second;
    @RenamedMember(name = "O2")
    public int third;
    @RenamedMember(name = "O3")
    public int fourth;
    @RenamedMember(name = "O4")
    public int fifth;
    @RenamedMember(name = "O5")
    public int sixth;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        OrderedSlots that = (OrderedSlots) o;
        // Checks the same five fields that hashCode folds, so equal objects always hash equally.
        return first == that.first &&
                second == that.second &&
                third == that.third &&
                fourth == that.fourth &&
                fifth == that.fifth;
    }

    /**
     * Folds the first five slots with the usual 31 multiplier, starting from 1.
     */
    @Override
    public int hashCode() {
        // With all slots 0 the result is 31^5 = 28629151; setting only first to 1 gives 32 * 31^4
        // = 29552672.
        int result = 1;
        int[] slots = new int[]{first, second, third, fourth, fifth};
        for (int slot : slots) {
            result = 31 * result + slot;
        }
        return result;
    }
}
