package com.dalveren.luban.common.model.common;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class DataOuterClassTest {

    @Test
    public void dataWritesMetricAndCommonAsNestedMessagesLeavingUnsetFieldsOut() {
        DataOuterClass.Metric metric = DataOuterClass.Metric.newBuilder()
                .setEventType(1017)
                .setDimension0("a")
                .setExtra(null)
                .build();
        DataOuterClass.CommonInfo common = DataOuterClass.CommonInfo.newBuilder()
                .setIsRoot(true)
                .setBundleId(null)
                .build();

        byte[] bytes = DataOuterClass.Data.newBuilder().setMetric(metric).setCommon(common).build().toByteArray();

        // field 1 (metric, 6 bytes): eventType varint 1017 as field 1, dimension0 "a" as field 2;
        // field 2 (common, 3 bytes): isRoot is the 33rd field of CommonInfo.
        assertArrayEquals(new byte[] {
                0x0a, 6, 0x08, (byte) 0xf9, 0x07, 0x12, 1, 'a',
                0x12, 3, (byte) 0x88, 0x02, 1}, bytes);
    }
}
