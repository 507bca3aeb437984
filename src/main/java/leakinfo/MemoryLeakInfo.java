package leakinfo;

import taskinfo.TaskInfo;

/**
 * A confirmed leak as the leak monitor reports it: the leaked object's key, the zip of its heap
 * dump, and the memory in use when it was dumped (mapped bytes, used heap and its share of the max).
 */
public class MemoryLeakInfo extends TaskInfo {
    private String leakName = "";
    private String dumpPath = "";
    private long mappedBytes;
    private long usedMemory;
    private double usedPercent;

    public MemoryLeakInfo() {
        super("leak");
    }

    public String getLeakName() {
        return leakName;
    }

    public void setLeakName(String leakName) {
        this.leakName = leakName;
    }

    public String getDumpPath() {
        return dumpPath;
    }

    public void setDumpPath(String dumpPath) {
        this.dumpPath = dumpPath;
    }

    public long getMappedBytes() {
        return mappedBytes;
    }

    public void setMappedBytes(long mappedBytes) {
        this.mappedBytes = mappedBytes;
    }

    public long getUsedMemory() {
        return usedMemory;
    }

    public void setUsedMemory(long usedMemory) {
        this.usedMemory = usedMemory;
    }

    public double getUsedPercent() {
        return usedPercent;
    }

    public void setUsedPercent(double usedPercent) {
        this.usedPercent = usedPercent;
    }
}
